/*
 * Turns a main button into a toggle for a radial menu: each click opens or closes it. Opening adds
 * every sub view to the activity's content container at points spaced evenly along an arc around
 * the main button's centre, and closing removes them again. open and close update the open flag
 * and then notify the optional listener; both return early when the menu is already in the
 * requested state, so repeated calls do nothing. isOnButton tests a raw touch against the main
 * button and any sub view currently attached.
 */
package com.belsario.core.view.circlefloating;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击主按钮时, 子按钮沿圆弧(起止角度, 0 度向右, 顺时针)展开在主按钮周围; 再点击收起
 */
public class FloatingActionMenu {

	public interface MenuStateChangeListener {
		void onMenuOpened(FloatingActionMenu menu);

		void onMenuClosed(FloatingActionMenu menu);
	}

	private final Activity activity;
	private final View mainButton;
	private final List<View> subActionViews;
	private final int startAngle;
	private final int endAngle;
	private MenuStateChangeListener stateChangeListener;
	/**
	 * True between a completed open() and the next close(); the click listener reads it to choose
	 * which one to call.
	 */
	private boolean open;

	FloatingActionMenu(Builder builder) {
		activity = builder.activity;
		mainButton = builder.mainButton;
		subActionViews = builder.subActionViews;
		startAngle = builder.startAngle;
		endAngle = builder.endAngle;
		// Replaces any click listener the main button already had.
		mainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (open) {
					close(true);
				} else {
					open(true);
				}
			}
		});
	}

	public void setStateChangeListener(MenuStateChangeListener listener) {
		stateChangeListener = listener;
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * 触摸点是否落在主按钮或已展开的子按钮上
	 */
	public boolean isOnButton(MotionEvent event) {
		// A copy, so adding the main button leaves the shared sub view list unchanged.
		List<View> buttons = new ArrayList<>(subActionViews);
		buttons.add(mainButton);
		int[] location = new int[2];
		for (View button : buttons) {
			// Closed sub views have no parent and are skipped, so they never count as hits.
			if (button.getParent() != null) {
				button.getLocationOnScreen(location);
				// Both sides are screen coordinates: the raw event position against
				// getLocationOnScreen, with the right and bottom edges excluded.
				if (event.getRawX() >= location[0] && event.getRawX() < location[0] + button.getWidth()
						&& event.getRawY() >= location[1] && event.getRawY() < location[1] + button.getHeight()) {
					return true;
				}
			}
		}
		return false;
	}

	public void open(boolean animated) {
		if (open) {
			return;
		}
		ViewGroup content = FloatingActionButton.contentOf(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		// A 100dp radius and 40dp sub views; at density 2 that is 200 px and 80 px.
		int radius = (int) (100 * density);
		int size = (int) (40 * density);
		// getLeft and getTop are relative to the main button's parent, while the margins below are
		// relative to the content container, so the two line up when the main button is a direct
		// child of that container, as FloatingActionButton.Builder attaches it; the button must
		// already be laid out.
		float centerX = mainButton.getLeft() + mainButton.getWidth() / 2f;
		float centerY = mainButton.getTop() + mainButton.getHeight() / 2f;
		int count = subActionViews.size();
		for (int i = 0; i < count; i++) {
			// Angles are spread evenly from start to end: 180 to 270 with three sub views gives
			// 180, 225 and 270 degrees. A single sub view sits at startAngle, and the count check
			// avoids dividing by zero. Because screen y grows downward, 90 degrees is below the
			// centre and 270 above it.
			double angle = Math.toRadians(startAngle + (count > 1 ? (endAngle - startAngle) * i / (count - 1.0) : 0));
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
			// The margins put the sub view's centre on the circle: with centre (500, 800), radius
			// 200, size 80 and 180 degrees, left is 500 - 200 - 40 = 260 and top is 800 - 40 =
			// 760.
			params.leftMargin = (int) (centerX + radius * Math.cos(angle) - size / 2f);
			params.topMargin = (int) (centerY + radius * Math.sin(angle) - size / 2f);
			// Each sub view has to be without a parent here, since adding one still attached
			// elsewhere throws.
			content.addView(subActionViews.get(i), params);
		}
		// The flag is set after the views are added, so the listener sees a fully open menu.
		open = true;
		if (stateChangeListener != null) {
			stateChangeListener.onMenuOpened(this);
		}
	}

	public void close(boolean animated) {
		if (!open) {
			return;
		}
		for (View view : subActionViews) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		open = false;
		if (stateChangeListener != null) {
			stateChangeListener.onMenuClosed(this);
		}
	}

	public static class Builder {
		private final Activity activity;
		private View mainButton;
		private final List<View> subActionViews = new ArrayList<>();
		/**
		 * The default arc runs from 180 degrees (left) to 270 degrees (up).
		 */
		private int startAngle = 180;
		private int endAngle = 270;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setStartAngle(int startAngle) {
			this.startAngle = startAngle;
			return this;
		}

		public Builder setEndAngle(int endAngle) {
			this.endAngle = endAngle;
			return this;
		}

		/**
		 * The order of addition is the order along the arc, with the first view at startAngle.
		 */
		public Builder addSubActionView(View view) {
			subActionViews.add(view);
			return this;
		}

		/**
		 * Required: the menu constructor calls setOnClickListener on this view, so build() without
		 * attachTo fails with a NullPointerException.
		 */
		public Builder attachTo(View mainButton) {
			this.mainButton = mainButton;
			return this;
		}

		public FloatingActionMenu build() {
			// The menu keeps this builder's list itself, so views added to the builder after
			// build() also become part of the menu.
			return new FloatingActionMenu(this);
		}
	}
}
