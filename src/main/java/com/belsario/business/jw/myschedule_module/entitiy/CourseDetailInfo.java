/*
 * Holds the schedule details passed to the view: the term's total week count, the week that the
 * queried date falls in, the start date string and the lesson list, all filled in by
 * CourseServiceImpl from the server's course info.
 */
package com.belsario.business.jw.myschedule_module.entitiy;

import java.util.ArrayList;

public class CourseDetailInfo {
    private long totalWeeks;// 总周数
    private long currentWeek;// 当前周
    private String startDate;// 开学时间
    /**
     * This list is stored and returned as the same object, not as a copy.
     */
    private ArrayList<LessonInfo> LessonList;

    public long getTotalWeeks() {
        return totalWeeks;
    }

    public void setTotalWeeks(long totalWeeks) {
        this.totalWeeks = totalWeeks;
    }

    public long getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(long currentWeek) {
        this.currentWeek = currentWeek;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public ArrayList<LessonInfo> getLessonList() {
        return LessonList;
    }

    public void setLessonList(ArrayList<LessonInfo> lessonList) {
        this.LessonList = lessonList;
    }
}
