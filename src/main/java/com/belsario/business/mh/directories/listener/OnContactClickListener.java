/*
 * Callback for a tap on a contact row, giving its position and the contact.
 */
package com.belsario.business.mh.directories.listener;

import com.belsario.business.mh.directories.data.Contact;

/**
 * 点击联系人
 */
public interface OnContactClickListener {
	void onContactClick(int position, Contact contact);
}
