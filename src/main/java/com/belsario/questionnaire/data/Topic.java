/*
 * A row of the qt table, filled by QnDbUtil.qtQuery; getQt_type turns the numeric type into a
 * display name.
 */
package com.belsario.questionnaire.data;

/**
 * 问卷中的一道题; qt_type: 8 单选, 16 多选, 12 填空, 24 打分
 */
public class Topic {
	public int qt_id;
	public String qt_name;
	public int qn_id;
	public int qt_maxsel;
	public String qt_selection;
	public int qt_type;

	public int getQt_id() {
		return qt_id;
	}

	public String getQt_name() {
		return qt_name;
	}

	public int getQn_id() {
		return qn_id;
	}

	/**
	 * 题型名称
	 */
	public String getQt_type() {
		switch (qt_type) {
		case 8:
			return "单选题";
		case 16:
			return "多选题";
		case 12:
			return "填空题";
		// Every other code, 24 and unknown codes alike, shows as a scoring question.
		default:
			return "打分题";
		}
	}
}
