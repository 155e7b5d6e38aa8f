/*
 * Holds a carousel entry's title and image address as strings.
 */
package com.belsario.main.entity;

/**
 * 首页轮播图
 */
public class BannerInfo {
	public String title;
	public String imageUrl;

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

}
