/*
 * Holds one comment's author name, text and time, all kept as strings.
 */
package com.belsario.main.entity;

/**
 * 表白的一条评论
 */
public class DiscussEntity {
	public String userName;
	public String content;
	public String time;

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
