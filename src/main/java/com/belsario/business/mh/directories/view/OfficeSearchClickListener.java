/*
 * Click handler that opens OfficeSearchActivity, using the given DirectoriesActivity both as the
 * starting context and as the launcher.
 */
package com.belsario.business.mh.directories.view;

import android.view.View;

/**
 * 通讯录首页的搜索按钮
 */
class OfficeSearchClickListener implements View.OnClickListener {

	private final DirectoriesActivity activity;

	OfficeSearchClickListener(DirectoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showActivity(activity, OfficeSearchActivity.class);
	}
}
