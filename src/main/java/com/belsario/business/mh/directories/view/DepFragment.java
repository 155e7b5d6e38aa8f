/*
 * Shows one department level. On creation it builds a RecyclerView in code, asks the web service
 * for the given department's sub-departments and people, and fills the adapter when the reply
 * arrives. Tapping a department tells the host activity and pushes a new instance for that
 * department onto the back stack, and tapping a person opens the detail page.
 */
package com.belsario.business.mh.directories.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belsario.R;
import com.belsario.business.mh.directories.controller.DirectoriesFun;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.data.Department;
import com.belsario.business.mh.directories.view.adapter.DepartmentAdapter;
import com.belsario.core.webservice.BaseWebService;
import com.google.gson.JsonParser;

/**
 * 一级部门: 下级部门与本部门人员. 点部门进入下一级(可返回), 点人员打开详情
 */
public class DepFragment extends Fragment implements DepartmentAdapter.OnDepartmentClickListener {

	/**
	 * Host activities must implement this, because onItemSelected casts getActivity to it.
	 */
	public interface OnDepartmentAddListener {
		void addDepartment(Department department);
	}

	private DepartmentAdapter adapter;

	public static DepFragment newInstance(Department department) {
		DepFragment fragment = new DepFragment();
		Bundle args = new Bundle();
		args.putParcelable("department", department);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecyclerView recyclerView = new RecyclerView(getActivity());
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new DepartmentAdapter(getActivity(), true);
		adapter.setListener(this);
		recyclerView.setAdapter(adapter);
		Department department = getArguments().getParcelable("department");
		DirectoriesFun.connect(getActivity(), new BaseWebService() {
			@Override
			public void taskexecute(String result, boolean isError) throws Exception {
				// A reply can arrive after the fragment was removed, when getActivity may be null,
				// so such replies are dropped.
				if (!isAdded()) {
					return;
				}
				if (isError) {
					Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
				} else {
					// The contacts and departments come from the same reply object, with the
					// contacts array re-serialized for DirectoriesFun.contacts.
					adapter.setData(DirectoriesFun.contacts(JsonParser.parseString(result)
							.getAsJsonObject().get("contacts").toString()), DirectoriesFun.departments(result));
				}
			}
		}, "getDepartments", "departmentid", department.getId());
		return recyclerView;
	}

	@Override
	public void onItemSelected(Department office, Contact person) {
		if (office != null) {
			((OnDepartmentAddListener) getActivity()).addDepartment(office);
			// addToBackStack lets Back return to the previous level. The host is told about the
			// new department before the swap.
			getFragmentManager().beginTransaction().replace(R.id.office_frame, newInstance(office))
					.addToBackStack(null).commit();
		} else if (person != null) {
			DirectoriesFun.showContact(getActivity(), person);
		}
	}
}
