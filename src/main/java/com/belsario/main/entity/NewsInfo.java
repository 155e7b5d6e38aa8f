/*
 * Read-only holder for a news item's title, time and page url.
 */
package com.belsario.main.entity;

/**
 * 一条新闻: 标题、发布时间、页面地址
 */
public class NewsInfo {
	public String title;
	public String time;
	public String url;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}
}
