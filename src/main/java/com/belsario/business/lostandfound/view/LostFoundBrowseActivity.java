/*
 * Shows lost-and-found lists on two tabs, unreceived ("0") and received ("1"). Each tab is a
 * LostFoundListFragment placed in lf_frame. The received fragment is created on the first switch
 * to it, and after that both fragments are hidden and shown rather than replaced. searchType
 * follows the selected tab and is what the search screen receives. A floating menu is built 200 ms
 * after onCreate. Its sub-buttons close the menu and then post a delayed message to the handler. A
 * touch anywhere outside the menu also closes it.
 */
package com.belsario.business.lostandfound.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.lostandfound.controller.LostAndFoundBrowseFun;
import com.belsario.core.view.circlefloating.FloatingActionButton;
import com.belsario.core.view.circlefloating.FloatingActionMenu;
import com.belsario.core.view.circlefloating.SubActionButton;

/**
 * 失物查看activity
 * 
 * 
 */
public class LostFoundBrowseActivity extends LostAndFoundBrowseFun implements
		View.OnClickListener {
	private TextView tvUnreceive;
	private TextView tvReceived;

	/**
	 * Both fragments share lf_frame; only one is visible at a time.
	 */
	private LostFoundListFragment fragmentUnreceived; // 未领
	private LostFoundListFragment fragmentReceived; // 已领
	private ImageButton lfBack;

	ImageView fabContent;

	/**
	 * "0" or "1", matching the type passed to the fragment of the tab on screen.
	 */
	String searchType;

	FloatingActionMenu floatMenu;
	
	/**
	 * Builds the floating menu; posted from onCreate with a delay, so floatMenu stays null until
	 * it runs.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			initFloatingActionButton();
		}
	};

	/**
	 * Message codes for the handler below; SHOW_LIST and SHOW_EDIT are received but do nothing.
	 */
	private final int CLOSE_MENU = 11;
	private final int SHOW_LIST = 12;
	private final int SHOW_EDIT = 13;
	private final int SHOW_SEARCH = 14;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CLOSE_MENU:
				floatMenu.close(true);
				break;
			case SHOW_LIST:
				break;
			case SHOW_EDIT:

				break;
			case SHOW_SEARCH:

				// Reads searchType when the message is handled, which is 500 ms after the click,
				// so it reflects the tab shown at that moment.
				UIHelper.gotoLostFoundListSearchActivity(
						LostFoundBrowseActivity.this, searchType);

				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lost_fount_browse);

		lfBack = (ImageButton) findViewById(R.id.lf_back);
		lfBack.setOnClickListener(this);

		tvUnreceive = (TextView) findViewById(R.id.lf_unreceive);
		tvReceived = (TextView) findViewById(R.id.lf_received);

		tvUnreceive.setOnClickListener(this);
		tvReceived.setOnClickListener(this);

		// Starts on the unreceived tab.
		searchType = "0";

		// The first argument is the tab type; the two empty strings are passed as the remaining
		// arguments.
		fragmentUnreceived = new LostFoundListFragment("0", "", "");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.lf_frame, fragmentUnreceived).commit();

		// The menu is built after a 200 ms delay rather than inline; onDestroy removes this
		// runnable if it is still pending.
		handler.postDelayed(runnable, 200);
	}

	@SuppressLint("NewApi")
	final void initFloatingActionButton() {
		fabContent = new ImageView(this);
		fabContent.setBackgroundResource(R.drawable.flmore);
		// The main button sits in the bottom-right corner and shows fabContent, which the state
		// listener rotates.
		FloatingActionButton rightLowerButton = new FloatingActionButton.Builder(
				this).setTheme(FloatingActionButton.THEME_LIGHT)
				.setContentView(fabContent)
				.setPosition(FloatingActionButton.POSITION_BOTTOM_RIGHT)
				.build();

		SubActionButton.Builder rightLowerSubBuilder = new SubActionButton.Builder(this)
				.setTheme(FloatingActionButton.THEME_LIGHTER);

		ImageView fllist = new ImageView(this);
		ImageView fledit = new ImageView(this);
		ImageView flsearch = new ImageView(this);

		fllist.setBackgroundResource(R.drawable.fllist);
		fledit.setBackgroundResource(R.drawable.fledit);
		flsearch.setBackgroundResource(R.drawable.flsearch);

		// One builder is reused, with a new content view set before each build. The tags 1 to 3
		// are what onClick switches on.
		SubActionButton button1 = rightLowerSubBuilder.setContentView(fllist).build();
		button1.setTag(1);
		button1.setOnClickListener(this);

		SubActionButton button2 = rightLowerSubBuilder.setContentView(fledit).build();
		button2.setTag(2);
		button2.setOnClickListener(this);

		SubActionButton button3 = rightLowerSubBuilder.setContentView(flsearch).build();
		button3.setTag(3);
		button3.setOnClickListener(this);

		// The angles 180 to 270 fan the three sub-buttons out to the left and upward from the
		// corner button.
		floatMenu = new FloatingActionMenu.Builder(this).setStartAngle(180)
				.setEndAngle(270).addSubActionView(button1)
				.addSubActionView(button2).addSubActionView(button3)
				.attachTo(rightLowerButton).build();

		// Listen menu open and close events to animate the button content
		floatMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
					@Override
					public void onMenuOpened(FloatingActionMenu menu) {
						// Rotate the icon of rightLowerButton 45 degrees
						// clockwise
						PropertyValuesHolder pvhR = PropertyValuesHolder
								.ofFloat(View.ROTATION, 45);
						// Turns the icon to 45 degrees when the menu opens; closing animates it
						// back to 0.
						ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(
								fabContent, pvhR);
						animation.start();
					}

					@Override
					public void onMenuClosed(FloatingActionMenu menu) {
						// Rotate the icon of rightLowerButton 45 degrees
						// counter-clockwise
						PropertyValuesHolder pvhR = PropertyValuesHolder
								.ofFloat(View.ROTATION, 0);
						ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(
								fabContent, pvhR);
						animation.start();
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The back button, the two tab labels and the menu sub-buttons all share this listener;
		// anything that is not one of the three ids is treated as a sub-button.
		if (v.getId() == R.id.lf_back) {
			finish();
		} else if (v.getId() == R.id.lf_received) {

			// The selected tab is disabled and drawn in the top-bar color, so tapping it again
			// does nothing.
			tvReceived.setEnabled(false);
			tvReceived.setTextColor(getResources().getColor(R.color.color_topbar));
			tvUnreceive.setEnabled(true);
			tvUnreceive.setTextColor(getResources().getColor(R.color.color_white));
			// First visit to the received tab: add its fragment. Later visits: show the existing
			// one.
			if (fragmentReceived == null) {
				fragmentReceived = new LostFoundListFragment("1", "", "");
				getSupportFragmentManager().beginTransaction()
						.hide(fragmentUnreceived)
						.add(R.id.lf_frame, fragmentReceived).commit();
			} else {
				getSupportFragmentManager().beginTransaction()
						.hide(fragmentUnreceived).show(fragmentReceived)
						.commit();
			}

			searchType = "1";

		} else if (v.getId() == R.id.lf_unreceive) {

			tvReceived.setEnabled(true);
			tvReceived.setTextColor(getResources().getColor(R.color.color_white));
			tvUnreceive.setEnabled(false);
			tvUnreceive.setTextColor(getResources().getColor(R.color.color_topbar));
			// Hides the received fragment and shows the unreceived one.
			getSupportFragmentManager().beginTransaction()
					.hide(fragmentReceived).show(fragmentUnreceived).commit();
			searchType = "0";

		} else {
			// The menu is closed at once, and the chosen action is posted 500 ms later.
			handler.sendEmptyMessage(CLOSE_MENU);

			// Every view reaching this branch must carry an Integer tag, or the cast fails.
			switch ((Integer) v.getTag()) {
			case 1:
				handler.sendEmptyMessageDelayed(SHOW_LIST, 500);
				break;
			case 2:
				handler.sendEmptyMessageDelayed(SHOW_EDIT, 500);
				break;
			case 3:
				handler.sendEmptyMessageDelayed(SHOW_SEARCH, 500);
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending menu-building runnable and any delayed messages so none run after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		this.floatMenu = null;
		this.handler = null;
		this.fragmentUnreceived = null;
		this.fragmentReceived = null;
	}

	/**
	 * 点击空白隐藏菜单
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the start of a touch is checked; moves and lifts pass straight through.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			hideMenu(v, ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Closes the menu only when it exists, is open, and neither the focused view nor the touch
	 * point belongs to a menu button.
	 */
	private void hideMenu(View v, MotionEvent event) {
		// When the focused view or the touched point is a menu button, the menu is left open for
		// that button's own click.
		if (v instanceof FloatingActionButton || v instanceof SubActionButton
				|| (floatMenu != null && floatMenu.isOnButton(event))) {

		} else {
			// the menu is built with a delay after onCreate
			if (floatMenu != null && floatMenu.isOpen()) {
				// Closes through the handler, in the same way as a sub-button click.
				handler.sendEmptyMessage(CLOSE_MENU);
			}
		}
	}
}
