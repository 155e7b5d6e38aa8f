/*
 * Breadcrumb navigation through a department tree. The "officeDep" extra supplies the starting
 * list, and its first entry is the root shown in the title and the first fragment. DepFragment
 * reports drill-downs through addDepartment, which appends the level and rebuilds every crumb.
 * Tapping an earlier crumb or pressing back removes levels. Each level removed from the list is
 * paired with one fragment pop, which keeps the list and the fragment back stack in step.
 */
package com.belsario.business.mh.directories.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.mh.directories.data.Department;

import java.util.ArrayList;

public class DepListActivity extends FragmentActivity implements
		View.OnClickListener, DepFragment.OnDepartmentAddListener {

	private LinearLayout subtitleLayout;
	HorizontalScrollView scrollView;
	private ArrayList<Department> departments;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_office_frame);
		subtitleLayout = (LinearLayout) findViewById(R.id.office_subtitle);
		scrollView = (HorizontalScrollView) findViewById(R.id.office_scroll);
		// Requires a non-empty list under "officeDep"; index 0 is the root level.
		departments = getIntent().getExtras().getParcelableArrayList(
				"officeDep");

		TextView title = (TextView) findViewById(R.id.office_title);
		Department rootLevel = departments.get(0);
		title.setText(rootLevel.getName());
		ImageButton search = (ImageButton) findViewById(R.id.office_search);
		search.setOnClickListener(this);
		ImageButton back = (ImageButton) findViewById(R.id.office_back);
		back.setOnClickListener(this);

		// A null argument only draws the crumbs for the existing list.
		addDepartment(null);
		DepFragment fragment = DepFragment
				.newInstance(rootLevel);
		// The root fragment is not added to the back stack, so pressing back at the root finishes
		// the activity.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.office_frame, fragment).commit();
	}

	@Override
	public void addDepartment(Department department) {
		if (scrollView.getVisibility() != View.VISIBLE) {
			scrollView.setVisibility(View.VISIBLE); 
		}

		// if department not null, add department to line
		if (department != null) {
			departments.add(department);
		}

		// update subtitle
		subtitleLayout.removeAllViews();
		for (int i = 0; i < departments.size(); i++) {
			TextView tv = new TextView(this);
			tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			tv.setTextSize(16);
			tv.setText(departments.get(i).getName());
			tv.setTag(i); // click TextView to get position of department
			tv.setOnClickListener(this);
			// Every crumb except the last gets an arrow and the link colour; the last one, the
			// current level, is gray.
			if (i!=departments.size()-1) {
				Drawable nav_up = getResources().getDrawable(
						R.drawable.contact4_03);
				// setCompoundDrawables draws using the drawable's own bounds, so they are set to
				// 30×30 first.
				nav_up.setBounds(0, 0, 30, 30);
				tv.setCompoundDrawables(null, null, nav_up, null);
				tv.setTextColor(getResources().getColor(R.color.homepagetopbar));
			}else {
				tv.setTextColor(getResources().getColor(R.color.color_gray_light));
			}
			subtitleLayout.addView(tv);
		}
		// Posted so it runs after this call returns and after the new crumbs have been added.
		handler.post(new DepPostRunnable(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.office_back) {
			onBackPressed();
			return;
		}
		if (v.getId() == R.id.office_search) {
			Intent searchIntent = new Intent(this,
					OfficeSearchActivity.class);
			startActivity(searchIntent);
			this.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			return;
		}
		// Example: with crumbs 0 to 3, tapping crumb 1 runs the loop twice, removing two levels
		// and popping two fragments. Tapping the last crumb does nothing.
		int startIndex = (Integer) v.getTag();
		int currentIndex = departments.size() - 1;
		while (currentIndex > startIndex) {
			currentIndex--;
			removeLastDepartment();
			addDepartment(null);
			getSupportFragmentManager().popBackStack();
		}
	}

	private void removeLastDepartment() {
		// The root entry is never removed.
		if (departments.size() > 1) {
			departments.remove(departments.size() - 1);
		}
	}

	@Override
	public void onBackPressed() {
		// super pops one fragment, or finishes the activity at the root, where
		// removeLastDepartment does nothing.
		super.onBackPressed();
		removeLastDepartment();
		addDepartment(null);
	}
}
