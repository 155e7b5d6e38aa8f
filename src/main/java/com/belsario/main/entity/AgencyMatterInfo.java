/*
 * Holds one to-do entry's title and time as strings, with read-only getters.
 */
package com.belsario.main.entity;

/**
 * 待办事宜
 */
public class AgencyMatterInfo {
	public String title;
	public String time;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}
}
