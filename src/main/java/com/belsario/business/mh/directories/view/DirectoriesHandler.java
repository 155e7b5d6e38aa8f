/*
 * On message 1, reloads both saved lists from preferences, putting the follows into searchResults
 * and the recents into filteredContacts. It then clears the adapter and adds both lists; other
 * messages are ignored.
 */
package com.belsario.business.mh.directories.view;

import android.os.Handler;
import android.os.Message;

import com.belsario.business.mh.directories.controller.DirectoriesFun;

/**
 * 消息 1: 重新读取关注与最近联系人, 两组展开显示
 */
class DirectoriesHandler extends Handler {

	private final DirectoriesActivity activity;

	DirectoriesHandler(DirectoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.searchResults = DirectoriesFun.getSaved(activity, DirectoriesFun.KEY_FOLLOWS);
			activity.filteredContacts = DirectoriesFun.getSaved(activity, DirectoriesFun.KEY_RECENTS);
			activity.adapter.clearAll();
			activity.adapter.addItems(activity.searchResults, activity.filteredContacts);
		}
	}
}
