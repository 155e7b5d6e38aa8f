/*
 * Reads phone numbers from the device contacts off the main thread and turns each row into a
 * Contact with a cleaned number and an index letter. It then sorts the list by that letter and
 * hands it to the listener on the main thread in onPostExecute.
 */
package com.belsario.business.mh.directories.controller;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.view.adapter.ContactItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 在后台读取手机通讯录中的电话, 按排序键的首字母分组后交给 ContactItemListener
 */
public class ContactsLoader extends AsyncTask<Void, Void, ArrayList<Contact>> {

	private final ContentResolver resolver;
	private final ContactItemListener listener;

	public ContactsLoader(ContentResolver resolver, ContactItemListener listener) {
		this.resolver = resolver;
		this.listener = listener;
	}

	@Override
	protected ArrayList<Contact> doInBackground(Void... params) {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		Cursor cursor = resolver.query(Phone.CONTENT_URI, new String[]{Phone.CONTACT_ID,
				Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.SORT_KEY_PRIMARY}, null, null,
				Phone.SORT_KEY_PRIMARY);
		if (cursor == null) {
			// A null cursor yields an empty list, so the listener is still called.
			return contacts;
		}
		try {
			while (cursor.moveToNext()) {
				Contact contact = new Contact();
				contact.contactId = cursor.getInt(0);
				contact.name = cursor.getString(1) == null ? "" : cursor.getString(1);
				// Keeps only digits and plus signs, so +86 138-0000 becomes +861380000.
				contact.phone = cursor.getString(2) == null ? null : cursor.getString(2).replaceAll("[^0-9+]", "");
				contact.photoId = cursor.getLong(3);
				contact.indexLetter = indexLetter(cursor.getString(4));
				contacts.add(contact);
			}
		} finally {
			cursor.close();
		}
		Collections.sort(contacts, new Comparator<Contact>() {
			@Override
			public int compare(Contact a, Contact b) {
				// Swapping # for ~ moves the # group after Z, because ~ sorts above the letters
				// and # below them. The sort is stable, so the query's sort-key order survives
				// within each letter.
				return a.indexLetter.replace('#', '~').compareTo(b.indexLetter.replace('#', '~'));
			}
		});
		return contacts;
	}

	@Override
	protected void onPostExecute(ArrayList<Contact> contacts) {
		listener.onContactsLoaded(contacts);
	}

	/**
	 * 排序键(中文环境下为拼音)的首字母, 不是字母时为 "#"(排在最后)
	 */
	static String indexLetter(String sortKey) {
		// Example: zhang gives Z, 1abc gives #, and a null or empty key gives #.
		String letter = sortKey == null || sortKey.isEmpty() ? "#" : sortKey.substring(0, 1).toUpperCase();
		return letter.matches("[A-Z]") ? letter : "#";
	}
}
