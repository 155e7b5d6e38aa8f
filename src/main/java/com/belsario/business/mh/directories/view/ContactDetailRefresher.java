/*
 * Adds the contact shown on the detail page to the recent list. It uses the same snapshot as the
 * page's handler, so the entry matches earlier ones.
 */
package com.belsario.business.mh.directories.view;

import com.belsario.business.mh.directories.controller.DirectoriesFun;

/**
 * 拨号时把联系人记入最近联系人
 */
class ContactDetailRefresher implements Runnable {

	private final ContactDetailActivity activity;

	ContactDetailRefresher(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DirectoriesFun.addRecent(activity, ContactDetailHandler.contactOf(activity));
	}
}
