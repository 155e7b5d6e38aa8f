/*
 * Scrolls the department path view fully to the right, so the newest, deepest entry is in sight.
 */
package com.belsario.business.mh.directories.view;

import android.view.View;

/**
 * 部门路径更新后滚到最右, 显示当前一级
 */
class DepPostRunnable implements Runnable {

	private final DepListActivity activity;

	DepPostRunnable(DepListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(View.FOCUS_RIGHT);
	}
}
