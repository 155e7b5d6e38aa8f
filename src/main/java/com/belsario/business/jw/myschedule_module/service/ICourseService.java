/*
 * Fetches a user's school timetable for a given date and reports the CourseDetailInfo, or a
 * failure message, through the listener.
 */
package com.belsario.business.jw.myschedule_module.service;

import android.content.Context;

import com.belsario.business.jw.myschedule_module.entitiy.CourseDetailInfo;
import com.belsario.business.jw.myschedule_module.listener.CallBackListener;

/**
 * 课表服务
 */
public interface ICourseService {
	void getSchoolCourse(Context context, String username, String currentDate, CallBackListener<CourseDetailInfo> listener);
}
