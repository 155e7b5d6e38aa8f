/*
 * Holds one comment: an id plus strings for the commenter's name, time, picture and text. Plain
 * getters and setters cover the public fields, and toString prints all five for debugging.
 */
package com.belsario.main.entity;

/** 
* @description 详情评论实体类
*/

public class HobbyDiscussInfo {
	/**
	 * Stored as text; no format is imposed here.
	 */
	public String id;
	public String discussUserName;//用户名称
	public String discussTime;//评论时间
	public String discussUserPic;//用户头像
	public String discussContent;//评论的内容
	
	public String getDiscussContent() {
		return discussContent;
	}
	public String getDiscussTime() {
		return discussTime;
	}
	public String getDiscussUserName() {
		return discussUserName;
	}
	public String getDiscussUserPic() {
		return discussUserPic;
	}
	public String getId() {
		return id;
	}
	public void setDiscussContent(String discussContent) {
		this.discussContent = discussContent;
	}
	public void setDiscussTime(String discussTime) {
		this.discussTime = discussTime;
	}
	public void setDiscussUserName(String discussUserName) {
		this.discussUserName = discussUserName;
	}
	public void setDiscussUserPic(String discussUserPic) {
		this.discussUserPic = discussUserPic;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Quotes each value, so a null field prints as 'null' inside the quotes.
	 */
	@Override
	public String toString() {
		return "HobbyDiscussInfo{id='" + id + "', discussUserName='"
				+ discussUserName + "', discussTime='" + discussTime
				+ "', discussUserPic='" + discussUserPic + "', discussContent='"
				+ discussContent + "'}";
	}
	
}
