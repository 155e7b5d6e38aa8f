/*
 * Plain holder for the fields of a lost-and-found post, plus parser, which pulls the message out
 * of a server reply.
 */
package com.belsario.business.lostandfound.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布失物招领的内容: flag 0 寻物 / 1 招领
 */
public class PublishData {
	private String flag;
	private String title;
	private String place;
	private String content;
	private String pulishuser;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPulishuser() {
		return pulishuser;
	}

	public void setPulishuser(String pulishuser) {
		this.pulishuser = pulishuser;
	}

	/**
	 * 服务端返回 {"message": "..."}, 取出提示信息
	 */
	public static String parser(String result) {
		try {
			// getString throws JSONException both for non-JSON text and for a missing message key,
			// and either way the raw reply is returned. So {"message":"ok"} gives ok, while plain
			// text comes back unchanged.
			return new JSONObject(result).getString("message");
		} catch (JSONException e) {
			return result;
		}
	}
}
