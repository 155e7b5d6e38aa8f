/*
 * Lists the device's local contacts in a vertical RecyclerView with a sticky index header, and
 * opens a contact's detail page on tap. onCreate wires the list, its adapter, a gray divider and
 * ContactsScrollListener, then starts a ContactsLoader over the content resolver. onContactsLoaded
 * hands the result to the adapter and shows the first contact's index letter in the sticky header.
 * onContactClick copies the contact's fields into extras for ContactDetailActivity.
 */
package com.belsario.business.mh.directories.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.archives.business.archives.view.custom.ListDivider;
import com.belsario.business.mh.directories.controller.ContactsLoader;
import com.belsario.business.mh.directories.controller.DirectoriesFun;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.view.adapter.ContactItemListener;
import com.belsario.business.mh.directories.listener.OnContactClickListener;
import com.belsario.business.mh.directories.view.adapter.ContactAdapter;

import java.util.ArrayList;

public class ContactsLocalActivity extends DirectoriesFun implements
		View.OnClickListener, OnContactClickListener, ContactItemListener {

	private ImageButton backButton;
	RecyclerView recyclerView;
	private ContactAdapter contactAdapter;
	private ArrayList<Contact> contacts;
	TextView stickyIndex;
	View headerView;
	View footerView;
	View stickyView;
	String selectedLetter;
	int scrollOffset;
	int scrollDelta;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout_contactslocal);
		init();

		backButton = (ImageButton) findViewById(R.id.contactslocal_back);
		backButton.setOnClickListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.contactslocal_recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		
		stickyView = findViewById(R.id.contactlocal_sticky);
		stickyIndex = (TextView) stickyView.findViewById(R.id.msticky_index);

		
		contactAdapter = new ContactAdapter(this);
		contactAdapter.setListener(this);
		recyclerView.setAdapter(contactAdapter);

		ListDivider decoration = new ListDivider(
				LinearLayoutManager.VERTICAL, 20, 20);
		decoration.setDividerHeight(1);
		// Divider with a height of 1, drawn in the light gray background colour between rows.
		decoration.setDividerColor(getResources().getColor(R.color.color_bg_gray1));
		recyclerView.addItemDecoration(decoration);
		setupScrollListener();
		// Loading starts only after the adapter is attached, so onContactsLoaded always has an
		// adapter to fill.
		runLoader(new ContactsLoader(getContentResolver(),this));
	}
	private void setupScrollListener() {
		recyclerView.setOnScrollListener(new ContactsScrollListener(this));
	}
	
	@Override
	public void onClick(View view) {
		if (R.id.contactslocal_back == view.getId()) {
			backView();
		}
	}

	@Override
	public void onContactsLoaded(ArrayList<Contact> contacts) {
		this.contacts = contacts;
		contactAdapter.addContacts(this.contacts);
		// An empty result leaves the sticky header in its layout visibility.
		if (this.contacts.size() > 0) {
			stickyView.setVisibility(View.VISIBLE);
			// Seeds the sticky header with the first row's letter; the scroll listener handles
			// later changes.
			stickyIndex.setText(this.contacts.get(0).indexLetter);
		}
	}

	
	
	@Override
	public void onContactClick(int position, Contact contact) {
		// Only set fields are copied, and "is" is never put, so ContactDetailActivity takes its
		// extras path. A contact without an id reads back as -1 there and gets an initials avatar.
		// Department and email are not passed, so those rows stay hidden.
		Bundle extras = new Bundle();
		if (contact.contactId != -1) {
			extras.putInt("contactId", contact.contactId);
		}
		if (contact.name != null) {
			extras.putString("name", contact.name);
		}
		if (contact.photoId != null) {
			extras.putLong("photoID", contact.photoId);
		}
		if (contact.phone != null) {
			extras.putString("phone", contact.phone);
		}
		showActivity(this, ContactDetailActivity.class, extras);

	}
}
