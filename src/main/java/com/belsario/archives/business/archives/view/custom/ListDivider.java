/*
 * Draws a thin divider after every RecyclerView child and reserves room for it. getItemOffsets
 * adds dividerHeight below each item in a vertical list, or to its right otherwise. onDraw then
 * paints a rect into that gap with the shared paint, inset by the two padding values.
 */
package com.belsario.archives.business.archives.view.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线: 左右留边的细线
 */
public class ListDivider extends RecyclerView.ItemDecoration {

	private final int orientation;
	private final int paddingLeft;
	private final int paddingRight;
	private int dividerHeight = 1;
	private final Paint paint = new Paint();

	public ListDivider(int orientation, int paddingLeft, int paddingRight) {
		this.orientation = orientation;
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
	}

	public void setDividerHeight(int dividerHeight) {
		this.dividerHeight = dividerHeight;
	}

	public void setDividerColor(int color) {
		paint.setColor(color);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, dividerHeight);
		} else {
			outRect.set(0, 0, dividerHeight, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (orientation == LinearLayoutManager.VERTICAL) {
				// Example: a child bottom of 100 and a height of 1 give a rect from y 100 to 101.
				// It spans the parent's inner width minus paddingLeft and paddingRight.
				c.drawRect(parent.getPaddingLeft() + paddingLeft, child.getBottom(),
						parent.getWidth() - parent.getPaddingRight() - paddingRight, child.getBottom() + dividerHeight, paint);
			} else {
				// In a horizontal list the two padding values inset the line from the child's top
				// and bottom instead of its sides.
				c.drawRect(child.getRight(), child.getTop() + paddingLeft, child.getRight() + dividerHeight,
						child.getBottom() - paddingRight, paint);
			}
		}
	}
}
