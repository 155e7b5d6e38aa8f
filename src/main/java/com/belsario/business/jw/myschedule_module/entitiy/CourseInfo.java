/*
 * Holds a term's timetable from the server: start and end dates as text and the list of lessons.
 * It has no setters, so it is filled only by deserialization.
 */
package com.belsario.business.jw.myschedule_module.entitiy;

import java.util.ArrayList;

/**
 * 服务端返回的学期课表: 开始、结束日期(yyyy/MM/dd)与课程列表
 */
public class CourseInfo {
	private String startDate;
	private String endDate;
	private ArrayList<LessonInfo> lessonList;

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public ArrayList<LessonInfo> getLessonList() {
		return lessonList;
	}
}
