/*
 * Describes one campus map entry with a campus, a name, a description and an ordered ArrayList of
 * LongAndLat points.
 */
package com.belsario.main.entity;

import java.util.ArrayList;

/** 
* @description 类描述:校园地图
*/

public class SchoolMapInfo {
	public String affCampus;
	public String description;
	public String name;
	/**
	 * Stored by reference; it may be null until setPointList is called.
	 */
	public ArrayList<LongAndLat> pointList;
	
	public String getAffCampus() {
		return affCampus;
	}
	public String getDescription() {
		return description;
	}
	public String getName() {
		return name;
	}
	public ArrayList<LongAndLat> getPointList() {
		return pointList;
	}
	public void setAffCampus(String affCampus) {
		this.affCampus = affCampus;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPointList(ArrayList<LongAndLat> pointList) {
		this.pointList = pointList;
	}
	/**
	 * Prints only name and pointList, and calls pointList.toString() directly, so pointList must
	 * be non-null before this is used.
	 */
	@Override
	public String toString() {
		return "SchoolMapInfo{name='" + name + "', pointList="
				+ pointList.toString() + "}";
	}
}
