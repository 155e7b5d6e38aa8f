/*
 * One class meeting within a given week: weekday number, course name, location and period number.
 * All are set by the constructor and exposed through getters only.
 */
package com.belsario.business.jw.myschedule_module.entitiy;

/**
 * 某周的一节课: 星期(1 周一 … 7 周日)、课程名称、地点、节次
 */
public class WeekOfCourseInfo {
	private int week;
	private String courseName;
	private String courseLocation;
	private int number;

	public WeekOfCourseInfo(int week, String courseName, String courseLocation, int number) {
		this.week = week;
		this.courseName = courseName;
		this.courseLocation = courseLocation;
		this.number = number;
	}

	public int getWeek() {
		return week;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCourseLocation() {
		return courseLocation;
	}

	public int getNumber() {
		return number;
	}
}
