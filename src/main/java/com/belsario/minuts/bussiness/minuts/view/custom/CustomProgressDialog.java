/*
 * A dialog built in code that shows a frame-animated image beside a message; the animation runs
 * from show().
 */
package com.belsario.minuts.bussiness.minuts.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 等待框: 帧动画与一行提示
 */
public class CustomProgressDialog extends Dialog {

	private final ImageView image;

	public CustomProgressDialog(Context context, String message, int animRes) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		image = new ImageView(context);
		// animRes must name an animation-list drawable, because show() casts the background to
		// AnimationDrawable.
		image.setBackgroundResource(animRes);
		layout.addView(image);
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(20, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
	}

	@Override
	public void show() {
		// Starting after super.show() means the drawable is on a visible window when the animation
		// begins.
		super.show();
		((AnimationDrawable) image.getBackground()).start();
	}
}
