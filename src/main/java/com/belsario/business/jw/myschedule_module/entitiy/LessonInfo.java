/*
 * Holds one lesson as read from the server, with four text fields and no setters. The week and
 * period fields stay comma-separated text for callers to split.
 */
package com.belsario.business.jw.myschedule_module.entitiy;

/**
 * 一门课: 课程名称、上课地点、上课周次("1,2,3")、上课节次("星期_节次", 逗号分隔)
 */
public class LessonInfo {
	private String kcmc;
	private String skdd;
	private String skzc;
	private String skjc;

	public String getKcmc() {
		return kcmc;
	}

	public String getSkdd() {
		return skdd;
	}

	public String getSkzc() {
		return skzc;
	}

	public String getSkjc() {
		return skjc;
	}
}
