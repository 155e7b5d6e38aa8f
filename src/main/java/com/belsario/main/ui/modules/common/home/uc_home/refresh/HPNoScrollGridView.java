/*
 * Grid measured at the full height of its content that draws divider lines over its cells.
 * onMeasure passes a very large AT_MOST height. After the children are drawn, dispatchDraw strokes
 * row bottoms and column separators, with positions sized from one cell's width.
 */
package com.belsario.main.ui.modules.common.home.uc_home.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class HPNoScrollGridView extends GridView {
    public Context mContext;

    public HPNoScrollGridView(Context context) {
        super(context);
        mContext = context;
    }

    public HPNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HPNoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is passed as AT_MOST Integer.MAX_VALUE >> 2 (small enough to fit beside the mode
        // bits of a MeasureSpec), so the grid takes the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#60345345"));
        int top;
        int bottom;
        int left;
        int right;
        View cellView = null;
        // 每行四格：画行底线和格间竖线
        for (int i = 0; i < count / 4; i++) {
            // The second cell of row i is the row's reference. Every line uses that cell's top,
            // bottom and width, so all cells are taken to share its size.
            cellView = getChildAt(i * 4 + 1);
            top = cellView.getTop();
            bottom = cellView.getBottom();
            left = 0;
            right = cellView.getWidth() * 4;
            canvas.drawLine(left, bottom, right, bottom, paint);
            // Vertical separators at 1, 2 and 3 cell widths; full rows get no line at the left
            // edge.
            for (int j = 1; j < 4; j++) {
                left = cellView.getWidth() * j;
                right = cellView.getWidth() * j;
                canvas.drawLine(left, bottom, right, top, paint);
            }
        }
        // Draws the last row, full or partial. With 10 children, the loop draws two full rows and
        // child 9 is drawn here; with 0 children, getChildAt gives null and nothing is drawn. Here
        // j starts at 0, which adds a line at x = 0.
        cellView = getChildAt(count - 1);
        if (cellView != null) {
            top = cellView.getTop();
            bottom = cellView.getBottom();
            left = 0;
            right = cellView.getWidth() * 4;
            canvas.drawLine(left, bottom, right, bottom, paint);
            for (int j = 0; j < 4; j++) {
                left = cellView.getWidth() * j;
                right = cellView.getWidth() * j;
                canvas.drawLine(left, bottom, right, top, paint);
            }
        }

    }
}
