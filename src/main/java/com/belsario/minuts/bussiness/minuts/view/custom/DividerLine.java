/*
 * Draws a horizontal line of size pixels under every row of a RecyclerView, inset by the parent's
 * padding plus left and right.
 */
package com.belsario.minuts.bussiness.minuts.view.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行间的分隔线, 左右留出边距
 */
public class DividerLine extends RecyclerView.ItemDecoration {

	private final int left;
	private final int right;
	private final Paint paint = new Paint();
	private int size = 1;

	/**
	 * @param orientation 1 为竖直列表(行间横线)
	 */
	public DividerLine(int orientation, int left, int right) {
		this.left = left;
		this.right = right;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Reserves size pixels under each item, the last one included, so onDraw has room to
		// paint.
		outRect.set(0, 0, 0, size);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// Example: width 720, no padding, left 16 and right 16 give a line from x 16 to x 704.
			c.drawRect(parent.getPaddingLeft() + left, child.getBottom(),
					parent.getWidth() - parent.getPaddingRight() - right, child.getBottom() + size, paint);
		}
	}
}
