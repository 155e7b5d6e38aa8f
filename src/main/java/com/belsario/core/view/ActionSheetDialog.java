/*
 * Builds a sheet of text rows inside a dialog at the bottom of the screen. builder must be called
 * first, because it creates the dialog and the layout that every other method uses. addSheetItem
 * then appends rows, and show adds the cancel row last and displays the dialog. A click on a row
 * calls its listener with the row's number and closes the dialog.
 */
package com.belsario.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.R;

/**
 * 底部弹出的操作表: 各项从 1 开始编号, 最后是取消
 */
public class ActionSheetDialog {

	public enum SheetItemColor {
		/**
		 * Each value holds a color string that addSheetItem passes to Color.parseColor.
		 */
		Blue("#037BFF"), Red("#FD4A2E");

		private final String color;

		SheetItemColor(String color) {
			this.color = color;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private final Context context;
	private Dialog dialog;
	private LinearLayout sheet;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(0xFFFFFFFF);
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(sheet);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
		// The number comes from the rows already added, so the first item gets 1 and the second
		// gets 2; the cancel row is added only in show.
		final int which = sheet.getChildCount() + 1;
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(18);
		item.setGravity(Gravity.CENTER);
		// Padding values are raw pixels.
		item.setPadding(0, 30, 0, 30);
		item.setTextColor(android.graphics.Color.parseColor(color.color));
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(which);
				// The listener runs before the dialog closes.
				dialog.dismiss();
			}
		});
		sheet.addView(item);
		return this;
	}

	public void show() {
		TextView cancel = new TextView(context);
		cancel.setText(R.string.cancel);
		cancel.setTextSize(18);
		cancel.setGravity(Gravity.CENTER);
		cancel.setPadding(0, 30, 0, 30);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		sheet.addView(cancel);
		dialog.show();
	}
}
