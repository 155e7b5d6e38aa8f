/*
 * Callback that receives the list of contacts once reading them has finished.
 */
package com.belsario.business.mh.directories.view.adapter;

import com.belsario.business.mh.directories.data.Contact;

import java.util.ArrayList;

/**
 * 手机通讯录读取完成
 */
public interface ContactItemListener {
	void onContactsLoaded(ArrayList<Contact> contacts);
}
