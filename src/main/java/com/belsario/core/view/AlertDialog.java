/*
 * Builds a simple dialog with an optional title and a row of buttons. builder must run first to
 * create the dialog and its layouts; setTitle and the button methods then add views, and show
 * displays it.
 */
package com.belsario.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题加两个按钮的对话框; 点按钮后关闭
 */
public class AlertDialog {

	private final Context context;
	private Dialog dialog;
	private LinearLayout layout;
	private LinearLayout buttons;

	public AlertDialog(Context context) {
		this.context = context;
	}

	public AlertDialog builder() {
		dialog = new Dialog(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 30, 40, 20);
		buttons = new LinearLayout(context);
		// The button row is added before any title, so setTitle inserts at index 0 to stay above
		// it.
		layout.addView(buttons);
		dialog.setContentView(layout);
		return this;
	}

	public AlertDialog setTitle(String title) {
		TextView text = new TextView(context);
		text.setText(title);
		text.setTextSize(18);
		layout.addView(text, 0);
		return this;
	}

	public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		// Positive and negative buttons are built the same way, so their order in the row is the
		// order of the calls.
		return addButton(text, listener);
	}

	public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		return addButton(text, listener);
	}

	private AlertDialog addButton(String text, final View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs, so the listener sees it already
				// dismissed.
				dialog.dismiss();
				listener.onClick(v);
			}
		});
		buttons.addView(button);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
