/*
 * Draws the given letters spread evenly down its height. While a finger is down or moving over it,
 * the view reports the letter under the finger to the listener. Drawing and touch handling share
 * the letter array, so both split the height into the same number of equal cells.
 */
package com.belsario.contact.business.contact.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 侧边字母索引条: 竖排显示字母, 触摸到的字母报给监听器
 */
public class LetterIndexListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onLetterTouched(String letter);
    }

    private String[] letters = new String[0];
    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 12 scaled pixels, so it follows the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // For example, a height of 520 with 26 letters gives cells of 20, and letter i is centered
        // at 20 * i + 10. Adding a third of the text size moves the baseline down so the glyph
        // sits roughly centered.
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0 || getHeight() == 0) {
            return false;
        }
        // The touch height is mapped to a cell: y = 250 over height 520 with 26 letters gives
        // 12.5, which is cut to 12. A touch below the view gives an index past the end and is
        // ignored.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index >= 0 && index < letters.length && listener != null
                && event.getAction() != MotionEvent.ACTION_UP) {
            listener.onLetterTouched(letters[index]);
        }
        // Returning true keeps move events coming for the rest of the gesture, even when no letter
        // was reported.
        return true;
    }
}
