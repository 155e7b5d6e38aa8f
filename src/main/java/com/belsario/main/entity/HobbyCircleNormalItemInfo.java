/*
 * Holds one item shown in a hobby circle: text fields, a photo list and two int counters. It is
 * Serializable, like the HobbyCircleListInfo that holds it in a list, and exposes its public
 * fields through plain getters and setters.
 */
package com.belsario.main.entity;

import java.io.Serializable;
import java.util.List;

/** 
* @description 爱好圈圈中的item信息
*/

public class HobbyCircleNormalItemInfo implements Serializable {
	public String id;//帖子ID
	public String name;//圈子名称
	public String time;//创建时间
	public String headerPicPath;//头像路径
	public String describe;//帖子内容描述
	/**
	 * List of HobbyPicInfo, stored by reference; it may be null until set.
	 */
	public List<HobbyPicInfo> photoList;//图片信息集合
	/**
	 * These counters are ints starting at 0, unlike the string counts in HobbyCircleListInfo;
	 * nothing here stops them from going negative.
	 */
	public int startNumber;//点赞人数
	public int discussNumber;//评论人数
	
	public String getDescribe() {
		return describe;
	}
	public int getDiscussNumber() {
		return discussNumber;
	}
	public String getHeaderPicPath() {
		return headerPicPath;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public List<HobbyPicInfo> getPhotoList() {
		return photoList;
	}
	public int getStartNumber() {
		return startNumber;
	}
	public String getTime() {
		return time;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setDiscussNumber(int discussNumber) {
		this.discussNumber = discussNumber;
	}
	public void setHeaderPicPath(String headerPicPath) {
		this.headerPicPath = headerPicPath;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhotoList(List<HobbyPicInfo> photoList) {
		this.photoList = photoList;
	}
	public void setStartNumber(int startNumber) {
		this.startNumber = startNumber;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * Prints every field, rendering photoList through HobbyPicInfo.toString for each element, or
	 * as null when it is unset.
	 */
	@Override
	public String toString() {
		return "HobbyCircleNormalItemInfo{id='" + id + "', name='" + name
				+ "', time='" + time + "', headerPicPath='" + headerPicPath
				+ "', describe='" + describe + "', photoList=" + photoList
				+ ", startNumber=" + startNumber + ", discussNumber="
				+ discussNumber + "}";
	}
	
}
