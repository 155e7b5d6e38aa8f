/*
 * Searches the school directory by name. A search box and a list are built in code. Every edit of
 * the box sends the trimmed text to the searchContacts web service through connect, and the
 * contacts that come back replace the list in a DepartmentAdapter. An empty box clears the list
 * without any request, and picking a row is passed on to handleItemSelected.
 */
package com.belsario.business.mh.directories.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belsario.business.mh.directories.controller.DirectoriesFun;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.data.Department;
import com.belsario.business.mh.directories.view.adapter.DepartmentAdapter;
import com.belsario.core.webservice.BaseWebService;

import java.util.ArrayList;

/**
 * 按姓名搜索学校通讯录
 */
public class OfficeSearchActivity extends DirectoriesFun implements DepartmentAdapter.OnDepartmentClickListener {

	private DepartmentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText input = new EditText(this);
		input.setHint("搜索姓名");
		layout.addView(input);
		RecyclerView recyclerView = new RecyclerView(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is created with true as its second argument and this activity as its
		// listener, so row picks arrive in onItemSelected.
		adapter = new DepartmentAdapter(this, true);
		adapter.setListener(this);
		recyclerView.setAdapter(adapter);
		layout.addView(recyclerView);
		setContentView(layout);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming makes text of only spaces count as empty, so it clears the list.
				search(s.toString().trim());
			}
		});
	}

	private void search(final String name) {
		if (name.isEmpty()) {
			adapter.setData(new ArrayList<Contact>(), null);
			return;
		}
		// Each edit sends its own request. A normal reply is turned into contacts by contacts and
		// shown, and an error reply goes to onLoadError.
		connect(this, new BaseWebService() {
			@Override
			public void taskexecute(String result, boolean isError) throws Exception {
				if (isError) {
					onLoadError(result);
				} else {
					adapter.setData(contacts(result), null);
				}
			}
		}, "searchContacts", "name", name);
	}

	@Override
	public void onItemSelected(Department office, Contact person) {
		handleItemSelected(office, person);
	}
}
