/*
 * Holds a lost-and-found picture path and its title; Serializable so lists of it can go into a
 * Bundle.
 */
package com.belsario.main.entity;

import java.io.Serializable;

/**
 * 失物招领图片
 */
public class LossObjectPictureEntity implements Serializable {
	public String picturePath;
	public String title;

	public String getPicturePath() {
		return picturePath;
	}

	public String getTitle() {
		return title;
	}
}
