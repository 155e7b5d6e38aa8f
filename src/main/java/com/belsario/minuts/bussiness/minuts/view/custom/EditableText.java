/*
 * An EditText that stores a copy of the old text in an OperationManager before every change;
 * undo() swaps that text back and moves the cursor to its end.
 */
package com.belsario.minuts.bussiness.minuts.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可撤销的输入框: 每次修改前记下内容(含图片)
 */
public class EditableText extends EditText {

	private final OperationManager operations = new OperationManager();
	/**
	 * True only while undo runs its own setText, so a restore is not recorded as a new step.
	 */
	private boolean restoring;

	public EditableText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (!restoring) {
					// SpannableStringBuilder copies the text with its spans, so the snapshot keeps
					// images and is not affected by later edits.
					operations.record(new SpannableStringBuilder(s));
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 清空撤销记录
	 */
	public void clear() {
		operations.clear();
	}

	/**
	 * 回到上一次修改前的内容
	 */
	public void undo() {
		CharSequence previous = operations.undo(new SpannableStringBuilder(getText()));
		if (previous != null) {
			restoring = true;
			setText(previous);
			setSelection(previous.length());
			restoring = false;
		}
	}

	public void clearRe() {
		operations.clearRedo();
	}
}
