/*
 * Hosts the schedule screen: it reuses or adds a MyScheduleFragment in the content frame, then
 * creates the presenter, which binds itself to that fragment.
 */
package com.belsario.business.jw.myschedule_module.myschedule;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.belsario.R;
import com.belsario.main.common.utils.ActivityUtils;

public class MyScheduleActivity extends FragmentActivity {
	private MyScheduleFragment fragment;
	private FragmentManager manager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_schedule);
		// The order matters: initViews needs the fragment manager from initVariables, and
		// initPresenter needs the fragment that initViews found or created.
		initVariables();
		initViews();
		initPresenter();
	}

	private void initVariables() {
		manager = getSupportFragmentManager();
	}

	private void initViews() {
		// After the activity is recreated, the manager has already restored the fragment, so it is
		// looked up first and added only when absent.
		fragment = (MyScheduleFragment) manager.findFragmentById(R.id.content_frame);
		if (fragment == null) {
			fragment = MyScheduleFragment.newInstance();
			ActivityUtils.addFragmentToActivity(manager, fragment, R.id.content_frame);
		}
	}
	private void initPresenter() {
		new MySchedulePresenter(fragment);
	}

	public void onBackClick(View view) {
		this.finish();
	}
	
	@Override
	public void onBackPressed() {
		// A back press first closes an open option picker; only when none is showing does it leave
		// the screen.
		if (fragment.optionPickerViewIsShowing()) {
			fragment.dismissOptionPickerView();
		} else {
			super.onBackPressed();
		}
	}

}
