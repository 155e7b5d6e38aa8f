/*
 * QtDesignActivity implements it, storing the step and showing the button only at step 2.
 */
package com.belsario.questionnaire.view.custom;

/**
 * 按当前步骤设置标题栏右上角的按钮
 */
public interface RightTopTVInterface {
	void setRightTopTV(int step);
}
