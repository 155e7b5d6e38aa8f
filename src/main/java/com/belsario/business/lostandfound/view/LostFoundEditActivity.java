/*
 * A form for publishing a lost-item notice ("0") or a found-item notice ("1"), with "1" as the
 * default. Intent extras can prefill the three text fields and pick the type; the type is picked
 * by simulating a tap on its toggle, so hints and _type change together. On submit, the three
 * fields are checked in order and the submit button is disabled. The handler then shows a progress
 * dialog, and a SubmitLostFoundConn is sent. Its callback shows the result as a toast and, 500 ms
 * later, dismisses the dialog, re-enables the button and closes the screen. Tapping outside the
 * focused EditText hides the keyboard.
 */
package com.belsario.business.lostandfound.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.R;
import com.belsario.business.lostandfound.controller.LostAndFoundBrowseFun;
import com.belsario.business.lostandfound.data.PublishData;
import com.belsario.business.lostandfound.protocol.ConnResultInterface;
import com.belsario.business.lostandfound.protocol.SubmitLostFoundConn;
import com.belsario.main.common.utils.DbHelper;

/**
 * 新建失物查找
 * 
 * 
 */
public class LostFoundEditActivity extends LostAndFoundBrowseFun implements
		View.OnClickListener {
	private TextView lfeFind;
	private TextView lfeGet;
	private ImageButton ibBack;
	/**
	 * Sent to the server as the flag of the new notice.
	 */
	private String _type = "1"; // 0表示寻物，1表示招领
	private EditText etTitle;
	private EditText etPlace;
	private EditText etContent;

	TextView tvSubmit;
	private String title;
	private String flag;
	private String content;
	private String place;

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lostfound_edit);

		// Missing extras give null, which the isEmpty checks below treat as "no prefill".
		title = getIntent().getStringExtra("title");
		flag = getIntent().getStringExtra("flag");
		content = getIntent().getStringExtra("content");
		place = getIntent().getStringExtra("place");

		// Puts the initial focus on lfe_focus instead of the first EditText.
		findViewById(R.id.lfe_focus).requestFocus();

		lfeFind = (TextView) findViewById(R.id.lfe_find);
		lfeGet = (TextView) findViewById(R.id.lfe_get);
		lfeFind.setOnClickListener(this);
		lfeGet.setOnClickListener(this);

		ibBack = (ImageButton) findViewById(R.id.lfe_ib_back);
		ibBack.setOnClickListener(this);

		tvSubmit = (TextView) findViewById(R.id.lfe_submit);

		etTitle = (EditText) findViewById(R.id.lfe_title);
		etPlace = (EditText) findViewById(R.id.lfe_place);
		etContent = (EditText) findViewById(R.id.lfe_content);

		// These hints match the default type "1".
		etTitle.setHint("招领信息");
		etPlace.setHint("招领地点");
		etContent.setHint("拾到信息");

		tvSubmit.setOnClickListener(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.lfe_submiting));

		if (!TextUtils.isEmpty(title)) {
			etTitle.setText(title);
		}

		if (!TextUtils.isEmpty(place)) {
			etPlace.setText(place);
		}

		if (!TextUtils.isEmpty(content)) {
			etContent.setText(content);
		}

		// "1" selects found; any other non-empty value selects lost; a missing flag keeps the
		// default.
		if (!TextUtils.isEmpty(flag)) {
			if ("1".equals(flag)) {
				lfeGet.performClick();
			} else {
				lfeFind.performClick();
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (R.id.lfe_find == v.getId()) {
			lfeFind.setBackgroundColor(getResources().getColor(R.color.color_topbar));
			lfeFind.setTextColor(getResources().getColor(R.color.white));
			lfeGet.setBackgroundColor(getResources().getColor(R.color.white));
			lfeGet.setTextColor(getResources().getColor(R.color.color_topbar));
			etTitle.setHint("寻物信息");
			etPlace.setHint("丢失地点");
			etContent.setHint("丢失信息");
			_type = "0";
		} else if (R.id.lfe_ib_back == v.getId()) {
			finish();
		} else if (R.id.lfe_get == v.getId()) {
			lfeFind.setBackgroundColor(getResources().getColor(R.color.white));
			lfeFind.setTextColor(getResources().getColor(R.color.color_topbar));
			lfeGet.setBackgroundColor(getResources().getColor(R.color.color_topbar));
			lfeGet.setTextColor(getResources().getColor(R.color.white));
			etTitle.setHint("招领信息");
			etPlace.setHint("招领地点");
			etContent.setHint("拾到信息");
			_type = "1";
		} else if (R.id.lfe_submit == v.getId()) {

			// The first empty field among title, place and content shows its own toast and stops
			// the submit.
			if (TextUtils.isEmpty(etTitle.getText().toString())) {

				Toast.makeText(LostFoundEditActivity.this,
						R.string.lfe_titleplease, Toast.LENGTH_SHORT).show();

			} else if (TextUtils.isEmpty(etPlace.getText().toString())) {
				Toast.makeText(LostFoundEditActivity.this,
						R.string.lfe_placeplease, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(etContent.getText().toString())) {
				Toast.makeText(LostFoundEditActivity.this, "请输入详情",
						Toast.LENGTH_SHORT).show();
			} else {

				// Stays unclickable until message 2 runs, which stops a second submit while one is
				// in flight.
				tvSubmit.setClickable(false);

				PublishData pData = new PublishData();

				pData.setFlag(_type);
				pData.setTitle(etTitle.getText().toString());
				pData.setPlace(etPlace.getText().toString());
				pData.setContent(etContent.getText().toString());
				pData.setPulishuser(DbHelper.getUserId(LostFoundEditActivity.this));

				// Message 1 shows the progress dialog before the request starts.
				handler.sendEmptyMessage(1);

				new SubmitLostFoundConn(LostFoundEditActivity.this, pData,
						new ConnResultInterface<String>() {

							@Override
							public void onConnResponse(String result) {
								Toast.makeText(LostFoundEditActivity.this,
										result, Toast.LENGTH_SHORT).show();

								// Runs for success and error messages alike, so the screen closes
								// 500 ms after any reply.
								handler.sendEmptyMessageDelayed(2, 500);

							}
						});
			}
		}

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:
				progressDialog.show();
				break;

			// Dismisses the dialog, re-enables submit and closes the activity.
			case 2:
				progressDialog.dismiss();
				tvSubmit.setClickable(true);
				finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// v is dereferenced only when isShouldHideInput returned true, which needs a non-null
			// EditText.
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Returns true only when the focused view is an EditText and the touch lies outside its
		// window bounds. For example, a field at (20,100) that is 200 by 50 spans x 20 to 220; a
		// touch at x 250 hides the keyboard. Points exactly on an edge count as outside because
		// the comparisons are strict.
		boolean res = false;
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				res = false;
			} else {
				res = true;
			}
		}
		return res;
	}

	/**
	 * 隐藏键盘的方法
	 */
	private void hideSoftInput(IBinder token) {
		// A view that is not attached to a window gives a null token, and nothing is done.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
