/*
 * Describes one picture with a name, a path and a count, all strings, along with getters, setters
 * and a debug toString.
 */
package com.belsario.main.entity;

/** 
* @description 帖子图片实体类
*/

public class HobbyPicInfo {
	public String photoName;//帖子图片名字
	public String photoPath;//帖子图片路径
	/**
	 * Kept as a string, so a count of 3 is stored as "3" and callers must parse it before doing
	 * arithmetic.
	 */
	public String photoNumber;//帖子图片数量
	
	public String getPhotoName() {
		return photoName;
	}

	public String getPhotoNumber() {
		return photoNumber;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public void setPhotoNumber(String photoNumber) {
		this.photoNumber = photoNumber;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	@Override
	public String toString() {
		return "HobbyPicInfo{photoName='" + photoName + "', photoPath='"
				+ photoPath + "', photoNumber='" + photoNumber + "'}";
	}
	
}
