/*
 * Entry screen for the organization directory. It builds a single root Department labelled with
 * the organization name, or the fallback name, or a fixed default when both are empty. It then
 * starts loadDepartments. onDepartmentsLoaded stores the top-level departments, and onDataLoaded
 * reveals the list and fills it with contacts. The organizations row opens DepListActivity only
 * after the department list has arrived. Item taps are passed to handleItemSelected.
 */
package com.belsario.business.mh.directories.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.R;
import com.belsario.business.mh.directories.controller.DirectoriesFun;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.data.Department;
import com.belsario.business.mh.directories.view.adapter.DepartmentAdapter;
import com.belsario.core.util.AppUtil;
import com.belsario.vote.business.vote.view.custom.LoadingView;

import java.util.ArrayList;

public class OfficeContactsActivity extends DirectoriesFun implements
		View.OnClickListener, DepartmentAdapter.OnDepartmentClickListener {

	private RecyclerView recyclerView;
	private DepartmentAdapter orgAdapter;
	private ArrayList<Department> organizations;
	private TextView myOrgLabel;
	private Department rootDepartment;
	private LoadingView loadingView;
	private ArrayList<Department> topDepartments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_office_contacts);

		// Search is not offered on this screen.
		findViewById(R.id.office_search).setVisibility(View.GONE);
		findViewById(R.id.organizations).setOnClickListener(this);
		ImageButton backButton = (ImageButton) findViewById(R.id.office_back);
		backButton.setOnClickListener(this);

		myOrgLabel = (TextView) findViewById(R.id.myorganization);
		String orgLabel = AppUtil.getOrgName(this);
		if (TextUtils.isEmpty(orgLabel)) {
			orgLabel = AppUtil.getOrgFallbackName(this);
			if (TextUtils.isEmpty(orgLabel)) {
				orgLabel = "组织架构";
			}
		}
		// The root entry is built locally from the label rather than loaded, and becomes the title
		// and first crumb of DepListActivity.
		rootDepartment = new Department("-1", "-1", orgLabel);
		organizations = new ArrayList<Department>();
		organizations.add(rootDepartment);
		setupRecycler();
	}

	private void setupRecycler() {
		loadingView = (LoadingView) findViewById(R.id.office_loading);
		recyclerView = (RecyclerView) findViewById(R.id.office_recycler);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		orgAdapter = new DepartmentAdapter(this, true);
		orgAdapter.setListener(this);
		recyclerView.setAdapter(orgAdapter);
		// Loading starts only once the adapter is attached.
		loadDepartments();
	}

	@Override
	protected void onDepartmentsLoaded(ArrayList<Department> departments) {
		super.onDepartmentsLoaded(departments);
		// A non-null list is what enables the organizations row in onClick.
		this.topDepartments = departments;
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onLoadError(String msg) {
		super.onLoadError(msg);
		// On error the loading view is hidden; topDepartments stays null, so the organizations row
		// keeps showing the failure toast.
		loadingView.setVisibility(View.GONE);
	};

	@Override
	protected void onDataLoaded(Department department,
			ArrayList<Contact> contacts, ArrayList<Department> sections) {
		super.onDataLoaded(department, contacts, sections);
		loadingView.setVisibility(View.GONE);
		findViewById(R.id.office_recycler).setVisibility(View.VISIBLE);
		findViewById(R.id.wodebumen).setVisibility(View.VISIBLE);
		myOrgLabel.setVisibility(View.VISIBLE);
		// The department passed to onDataLoaded is shown as the user's own department label.
		myOrgLabel.setText(department.getName());
		findViewById(R.id.org_line).setVisibility(View.VISIBLE);
		// The adapter receives the loaded contacts, with null as its second argument.
		orgAdapter.setData(contacts, null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.organizations) {
			// Shown both while departments are still loading and after a load error.
			if (topDepartments == null) {
				String msg = "组织架构获取失败";
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			} else {
				Bundle extras = new Bundle();
				// Only the single-root list is passed, not topDepartments; DepListActivity reads
				// index 0 as its root.
				extras.putParcelableArrayList("officeDep", organizations);
				showActivity(this, DepListActivity.class, extras);
			}
		} else if (v.getId() == R.id.office_back) {
			finish();
		}

	}

	@Override
	public void onItemSelected(Department department, Contact contact) {
		handleItemSelected(department, contact);
	}
}
