/*
 * Holds one wall post from the server, with its picture list embedded. Every scalar field is a
 * string, so emotionType is compared as text and not as a number.
 */
package com.belsario.main.entity;

import java.util.ArrayList;

/**
 * 表白墙的一条表白: emotionType 0 帅锅 / 1 小仙女, userId 为发布人
 */
public class ExpressEntity {
	public String expressId;
	public String title;
	public String textContent;
	public String emotionType;
	public String time;
	public String userId;
	/**
	 * A list of Serializable picture entries; it stays null unless the server data filled it.
	 */
	public ArrayList<ExpressPicEntity> picList;

	public String getExpressId() {
		return expressId;
	}

	public String getTitle() {
		return title;
	}

	public String getTextContent() {
		return textContent;
	}

	public String getTime() {
		return time;
	}

	public String getUserId() {
		return userId;
	}

	public ArrayList<ExpressPicEntity> getPicList() {
		return picList;
	}
}
