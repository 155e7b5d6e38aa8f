/*
 * Holds a class's name and its institute name as plain public fields with read-only accessors.
 */
package com.belsario.main.ui.modules.office_affairs.sport_evaluation.bean;

/**
 * 列表中的一个班级(校园生活中作为兴趣圈展示): 名称与所属学院
 */
public class SportEvaluationListBean {
    public String name;
    public String instituteName;

    public String getName() {
        return name;
    }

    public String getInstituteName() {
        return instituteName;
    }
}
