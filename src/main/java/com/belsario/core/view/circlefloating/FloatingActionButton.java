/*
 * Builds a 56dp circular button and adds it on top of the activity's content view, in the
 * bottom-right or top-left corner. The Builder collects theme, inner view and position, and
 * build() both constructs the button and attaches it, so a built button is already in the view
 * tree. decorate() is shared with SubActionButton so both get the same oval background, border and
 * padding. contentOf() returns the container that FloatingActionMenu also adds its sub views to.
 */
package com.belsario.core.view.circlefloating;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮在页面角上的圆形按钮, 放在 Activity 的内容区上层
 */
public class FloatingActionButton extends FrameLayout {

	public static final int THEME_LIGHT = 0;
	public static final int THEME_LIGHTER = 2;
	public static final int POSITION_BOTTOM_RIGHT = 4;

	FloatingActionButton(Activity activity, int theme, View content, int position) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		// 56dp converted to pixels and truncated, e.g. 168 px at density 3.
		int size = (int) (56 * density);
		decorate(this, theme, content);
		LayoutParams params = new LayoutParams(size, size,
				position == POSITION_BOTTOM_RIGHT ? Gravity.BOTTOM | Gravity.RIGHT : Gravity.TOP | Gravity.LEFT);
		// The 16dp gap is set on the right and bottom edges only.
		params.setMargins(0, 0, (int) (16 * density), (int) (16 * density));
		setLayoutParams(params);
	}

	/**
	 * 圆形背景(按主题取色)与居中的内容
	 */
	static void decorate(FrameLayout button, int theme, View content) {
		float density = button.getResources().getDisplayMetrics().density;
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.OVAL);
		// Only THEME_LIGHTER picks the grey fill; THEME_LIGHT and every other value give white.
		background.setColor(theme == THEME_LIGHTER ? 0xFFF5F5F5 : 0xFFFFFFFF);
		// The border width is the density truncated to whole pixels, e.g. 2 px at density 2.75.
		background.setStroke((int) density, 0xFFBDBDBD);
		button.setBackground(background);
		// The 10dp padding on every side shrinks the area the MATCH_PARENT content fills.
		int padding = (int) (10 * density);
		button.setPadding(padding, padding, padding, padding);
		// The content becomes the only child; a view that already has a parent makes addView
		// throw.
		button.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	static ViewGroup contentOf(Activity activity) {
		// This is the frame that holds the activity's own layout; floating buttons and sub views
		// are added here so they draw over it.
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	public static class Builder {
		private final Activity activity;
		private int theme = THEME_LIGHT;
		private View content;
		private int position = POSITION_BOTTOM_RIGHT;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTheme(int theme) {
			this.theme = theme;
			return this;
		}

		public Builder setContentView(View content) {
			this.content = content;
			return this;
		}

		public Builder setPosition(int position) {
			this.position = position;
			return this;
		}

		public FloatingActionButton build() {
			FloatingActionButton button = new FloatingActionButton(activity, theme, content, position);
			// Attaching here changes the view tree, so build() has to run on the main thread.
			contentOf(activity).addView(button);
			return button;
		}
	}
}
