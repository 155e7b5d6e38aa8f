/*
 * Keeps one shared in-memory list of contacts, created empty and lazily through getInstance;
 * callers can read it, replace it wholesale or empty it.
 */
package com.belsario.contact.cache;

import com.belsario.contact.business.contact.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人cache管理类
 * 
 */
public class ContactCache {

	private static ContactCache instance = null;
	private List<Contact> contacts = null;

	public ContactCache(){
		this.contacts = new ArrayList<Contact>();
	}

	/**
	 * 获取对象
	 */
	public static ContactCache getInstance() {
		if (instance == null) {
			instance = new ContactCache();
		}
		return instance;
	}

	public List<Contact> getContacts() {
		return contacts;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}


	/**
	 * 清除联系人缓存
	 */
	public void clear() {
		// Empties whichever list is currently held, including one passed to setContacts, rather
		// than creating a new one.
		contacts.clear();

	}

}
