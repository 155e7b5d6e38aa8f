/*
 * Holds one lost-and-found notice as the server sends it, with its pictures embedded. State flags
 * such as flag and isover are strings, so they must be compared as "0" or "1" and not as numbers.
 * username and lossuser are different people: lossuser is empty until a claimant is recorded.
 */
package com.belsario.main.entity;

import java.util.ArrayList;

/**
 * 失物招领信息: flag 0 丢失 / 1 拾到, isover 0 未找回 / 1 已找回, lossuser 为领取人或拾取人,
 * username 为发布人的用户名, name 为联系人
 */
public class LostAndFoundItemInfo {
	public String id;
	public String isover;
	public String title;
	public String timecreatestr;
	public String place;
	public String username;
	public String lossuser;
	public String flag;
	public String name;
	public String content;
	public String telephone;
	public String qq;
	/**
	 * Null when the server sends no picture list, so callers check before iterating.
	 */
	public ArrayList<LossObjectPictureEntity> pictures;

	public String getId() {
		return id;
	}

	public String getIsover() {
		return isover;
	}

	public String getTitle() {
		return title;
	}

	public String getTimecreatestr() {
		return timecreatestr;
	}

	public String getPlace() {
		return place;
	}

	public String getUsername() {
		return username;
	}

	public String getLossuser() {
		return lossuser;
	}

	public String getFlag() {
		return flag;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getQq() {
		return qq;
	}

	public ArrayList<LossObjectPictureEntity> getPictures() {
		return pictures;
	}
}
