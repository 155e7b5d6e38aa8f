/*
 * Search page for lost-and-found titles. The back button closes it, and an empty or blank keyword
 * shows a hint toast. Any other keyword replaces the frame with a fresh list fragment filtered by
 * that title.
 */
package com.belsario.business.lostandfound.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belsario.R;
import com.belsario.business.lostandfound.controller.LostAndFoundBrowseFun;

/**
 * 按标题搜索失物招领
 */
public class LostFoundListSearchActivity extends LostAndFoundBrowseFun implements View.OnClickListener {

	EditText etKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lost_found_search);
		etKeyword = (EditText) findViewById(R.id.lfs_keyword);
		findViewById(R.id.lfs_search).setOnClickListener(this);
		findViewById(R.id.lfs_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lfs_back) {
			finish();
		} else if (TextUtils.isEmpty(etKeyword.getText().toString().trim())) {
			Toast.makeText(this, R.string.lfs_keyword_hint, Toast.LENGTH_SHORT).show();
		} else {
			// A new fragment per search restarts paging at page 1. The type comes from the extra
			// set by UIHelper, and no user filter is passed.
			getSupportFragmentManager().beginTransaction().replace(R.id.lfs_frame,
					new LostFoundListFragment(getIntent().getStringExtra("type"), etKeyword.getText().toString().trim(), "")).commit();
		}
	}
}
