/*
 * Holds one picture path; it is Serializable so it can go into an Intent or Bundle.
 */
package com.belsario.main.entity;

import java.io.Serializable;

/**
 * 表白墙图片
 */
public class ExpressPicEntity implements Serializable {
	public String picturePath;

	public String getPicturePath() {
		return picturePath;
	}
}
