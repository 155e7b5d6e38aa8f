/*
 * Describes one hobby circle: display text, counts kept as strings, a subscription flag and a list
 * of HobbyCircleNormalItemInfo entries. It implements Serializable without a serialVersionUID, so
 * the JVM derives one from the class shape, and the list is serialized along with it.
 */
package com.belsario.main.entity;

import java.io.Serializable;
import java.util.List;

/** 
* @description 爱好圈圈详情列表实体类
*/

public class HobbyCircleListInfo implements Serializable {
	public String circleTitle;//圈子主题
	/**
	 * Counts are stored as strings, so no arithmetic or range check happens here.
	 */
	public String invitationNumber;//帖子数量
	public String personNumber;//成员数量
	/**
	 * Capitalised field name. Its accessors are getPicPath and setPicPath, and the setter can
	 * assign it without this. because the parameter name differs in case.
	 */
	public String PicPath;//圈子图标
	public String hobbyName;//爱好名称
	public String descrive;//圈子描述
	/**
	 * Holds the caller's list reference and may be null until it is set.
	 */
	public List<HobbyCircleNormalItemInfo> circleInfo;//圈子基本信息集合
	public boolean isovered;//是否订阅
	
	public List<HobbyCircleNormalItemInfo> getCircleInfo() {
		return circleInfo;
	}
	public String getCircleTitle() {
		return circleTitle;
	}
	public String getDescrive() {
		return descrive;
	}
	public String getHobbyName() {
		return hobbyName;
	}
	public String getInvitationNumber() {
		return invitationNumber;
	}
	public String getPersonNumber() {
		return personNumber;
	}
	public String getPicPath() {
		return PicPath;
	}
	/**
	 * The getter name doubles the is prefix because the field name itself starts with is.
	 */
	public boolean isIsovered() {
		return isovered;
	}
	public void setCircleInfo(List<HobbyCircleNormalItemInfo> circleInfo) {
		this.circleInfo = circleInfo;
	}
	public void setCircleTitle(String circleTitle) {
		this.circleTitle = circleTitle;
	}
	public void setDescrive(String descrive) {
		this.descrive = descrive;
	}
	public void setHobbyName(String hobbyName) {
		this.hobbyName = hobbyName;
	}
	public void setInvitationNumber(String invitationNumber) {
		this.invitationNumber = invitationNumber;
	}
	public void setIsovered(boolean isovered) {
		this.isovered = isovered;
	}
	public void setPersonNumber(String personNumber) {
		this.personNumber = personNumber;
	}
	public void setPicPath(String picPath) {
		PicPath = picPath;
	}
	/**
	 * Leaves isovered out of the output and prints the list through each element's own toString.
	 */
	@Override
	public String toString() {
		return "HobbyCircleListInfo{circleTitle='" + circleTitle
				+ "', invitationNumber='" + invitationNumber + "', personNumber='"
				+ personNumber + "', PicPath='" + PicPath + "', hobbyName='"
				+ hobbyName + "', descrive='" + descrive + "', circleInfo="
				+ circleInfo + "}";
	}
	
}
