/*
 * Implemented by QtDesignActivity; bundle may be null for every step except step 4.
 */
package com.belsario.questionnaire.view.custom;

import android.os.Bundle;

/**
 * 设计页的步骤切换: 2 题目列表, 3 选择题型, 4 编辑题目(bundle 中有 q_type)
 */
public interface FmgSkipListener {
	void SkipFragment(Bundle bundle, int step);
}
