/*
 * Drawable that paints a filled circle in a given color with white text centered on it. The
 * Builder collects font size, typeface and upper-casing, and buildRound creates a drawable from
 * those settings. Settings are copied into the paints at build time, so later Builder changes do
 * not affect drawables already built.
 */
package com.belsario.main.ui.widget.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 圆形底色上的文字(如名字的首字)
 */
public class TextDrawable extends Drawable {

    public final String text;
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Builder builder, String text, int color) {
        // text must not be null, since it is read here. Upper-casing uses the default locale.
        this.text = builder.toUpperCase ? text.toUpperCase() : text;
        shapePaint.setColor(color);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.font);
        textPaint.setTextSize(builder.fontSize);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        // The radius is half the shorter side, so bounds that are not square still get a whole
        // circle at their center.
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, shapePaint);
        // Offsetting by half of descent plus ascent centers the glyphs vertically. For example,
        // ascent -28 and descent 7 put the baseline 10.5 px below the center.
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter apply to the circle only. The text keeps its own paint.
        shapePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        /**
         * Size in pixels as passed to Paint.setTextSize; the default is 30.
         */
        int fontSize = 30;
        Typeface font = Typeface.DEFAULT;
        boolean toUpperCase;

        /**
         * beginConfig and endConfig return the same builder and only serve a chained call style.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder toUpperCase() {
            this.toUpperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
