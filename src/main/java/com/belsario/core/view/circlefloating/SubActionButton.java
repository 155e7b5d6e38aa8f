/*
 * A FrameLayout styled by FloatingActionButton.decorate, so it gets the same oval background,
 * border and padding as the main button. It sets no size and is not attached anywhere;
 * FloatingActionMenu gives it 40dp layout params and adds it when opening.
 */
package com.belsario.core.view.circlefloating;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 悬浮菜单展开后的子按钮
 */
public class SubActionButton extends FrameLayout {

	SubActionButton(Activity activity, int theme, View content) {
		super(activity);
		FloatingActionButton.decorate(this, theme, content);
	}

	public static class Builder {
		private final Activity activity;
		/**
		 * Defaults to 0, the value of THEME_LIGHT, so an unset theme gives the white fill.
		 */
		private int theme;
		private View content;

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

		public SubActionButton build() {
			return new SubActionButton(activity, theme, content);
		}
	}
}
