/*
 * A dialog that shows one message with cancel and OK buttons, laid out in code when the dialog is
 * created. Clicks go to onClick, which tells the two buttons apart by comparing with okButton and
 * passes them to the listener if one is set.
 */
package com.belsario.core.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框: 一行提示, 确定与取消
 */
public class NoticeDialog extends Dialog implements View.OnClickListener {

	public interface OnNoticeDialogOnClickListener {
		void OnNoticeDialogOkClick();

		void OnNoticeDialogCancelClick();
	}

	private final String message;
	private OnNoticeDialogOnClickListener listener;
	/**
	 * Kept as a field because onClick needs it to tell OK from cancel.
	 */
	private Button okButton;

	public NoticeDialog(Context context, int theme, String message) {
		super(context, theme);
		this.message = message;
	}

	public void setOnNoticeDialogOnClickListener(OnNoticeDialogOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 40, 40, 20);
		layout.setBackgroundColor(0xFFFFFFFF);
		TextView text = new TextView(getContext());
		text.setText(message);
		text.setTextSize(16);
		text.setTextColor(0xFF333333);
		layout.addView(text);
		LinearLayout buttons = new LinearLayout(getContext());
		// Gravity END pushes the buttons to the trailing side, cancel first and then OK.
		buttons.setGravity(Gravity.END);
		Button cancelButton = new Button(getContext());
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		buttons.addView(cancelButton);
		okButton = new Button(getContext());
		okButton.setText("确定");
		okButton.setOnClickListener(this);
		buttons.addView(okButton);
		layout.addView(buttons);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// With no listener, either button just closes the dialog. With a listener, the dialog is
		// not closed here, so the listener must dismiss it when needed.
		if (listener == null) {
			dismiss();
		} else if (v == okButton) {
			listener.OnNoticeDialogOkClick();
		} else {
			listener.OnNoticeDialogCancelClick();
		}
	}
}
