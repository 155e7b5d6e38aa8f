/*
 * Changes only how the list's height is measured.
 */
package com.belsario.questionnaire.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行、自身不滚动的列表(放在对话框或滚动视图中)
 */
public class NsListView extends ListView {

	public NsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST size this large makes ListView add up the heights of all rows; >> 2 keeps the
		// value within the size bits of MeasureSpec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
