/*
 * Directory home screen: a sectioned list built from getCategories and shown through
 * DirectoryAdapter. Every resume sends message 1 to DirectoriesHandler. onItemClick routes by
 * section. Section 1 opens office contacts, local contacts or a web page. Section 2 opens a
 * contact's detail page. Section 3 swaps the adapter's front or back items.
 */
package com.belsario.business.mh.directories.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belsario.R;
import com.belsario.archives.business.archives.view.custom.ListDivider;
import com.belsario.business.mh.directories.controller.DirectoriesFun;
import com.belsario.business.mh.directories.data.CategoryItem;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.view.adapter.DirectoryAdapter;
import com.belsario.business.mh.directories.view.adapter.OnDirectoryClickListener;
import com.belsario.core.util.AppUtil;
import com.belsario.main.ui.modules.web.WebActivity;

import java.util.ArrayList;

public class DirectoriesActivity extends DirectoriesFun implements
		OnDirectoryClickListener {

	private RecyclerView recyclerView;
	DirectoryAdapter adapter;
	ArrayList<Contact> searchResults;
	ArrayList<Contact> filteredContacts;
	private ArrayList<CategoryItem> sections;

	@SuppressLint("HandlerLeak")
	Handler handler = new DirectoriesHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout_directories);

		recyclerView = (RecyclerView) findViewById(R.id.dire_recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);

		sections = getCategories();
		adapter = new DirectoryAdapter(sections);
		adapter.setListener(this);
		recyclerView.setAdapter(adapter);

		ListDivider decoration = new ListDivider(
				LinearLayoutManager.VERTICAL, 20, 20);
		decoration.setDividerHeight(1);
		decoration.setDividerColor(getResources().getColor(R.color.color_bg_gray1));
		recyclerView.addItemDecoration(decoration);
		findViewById(R.id.dir_office_search).setOnClickListener(
				new OfficeSearchClickListener(this));
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, including the first one after onCreate.
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onItemClick(int position, int parentPosition) {
		switch (parentPosition) {
		case 1:
			if (position == 0) {
				showActivity(this, OfficeContactsActivity.class);
			} else if (position == 1) {
				showActivity(this, ContactsLocalActivity.class);
			} else if (position == 2) {
				// 黄页
				String oaAddress = AppUtil.getBaseUrl(this);
				String httpUrl = oaAddress + "/zftal-mobile/txl/txl_index.html";
				Bundle bundle = new Bundle();
				bundle.putString("url", httpUrl);
				bundle.putString("title", "黄页");
				showActivity(this, WebActivity.class, bundle);
			}
			break;
		case 2:
			// The adapter position is first mapped to a data index before the contact is read; a
			// null entry opens nothing.
			Contact contact = adapter.getDisplayItems().get(
					adapter.getDataPosition(position));
			if (contact == null) {
				return;
			}
			// Unlike the local list, department and email are passed too, so the detail page can
			// show those rows. Without "is" it uses its extras path.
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
			if (contact.department != null) {
				extras.putString("department", contact.department);
			}
			if (contact.email != null) {
				extras.putString("email", contact.email);
			}
			showActivity(this, ContactDetailActivity.class, extras);
			break;
		case 3:
			// Position 3 puts searchResults in front; any other position sets filteredContacts as
			// the back items.
			if (position == 3) {
				adapter.setFrontItems(searchResults);
			} else {
				adapter.setBackItems(filteredContacts);
			}
			break;
		default:
			break;
		}
	}
}
