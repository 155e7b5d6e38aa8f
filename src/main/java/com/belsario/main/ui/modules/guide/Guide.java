/*
 * Shows a guide overlay: a dimmed mask over the whole window with a rounded hole over the target
 * view, plus explanation views placed below it. show measures the target once, builds a MaskView
 * holding the components and adds it to the decor view. dismiss removes the mask, and a finger
 * lift on the mask also dismisses. Settings are read from the GuideBuilder each time show or
 * onDraw runs, so changes to the builder made after createGuide still take effect.
 */
package com.belsario.main.ui.modules.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 引导层: 半透明遮罩盖住页面, 目标视图处留出圆角高亮, 说明视图显示在目标下方; 点击遮罩关闭
 */
public class Guide {

    private final GuideBuilder config;
    private boolean shouldCheckLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** true 时按目标在窗口中的位置计算高亮区域, 否则按在屏幕中的位置 */
    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public boolean isShowing() {
        // Being attached to a parent means showing. dismiss relies on this, so a second call does
        // nothing and onDismiss fires only once.
        return mask != null && mask.getParent() != null;
    }

    public void show(Activity activity) {
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        if (shouldCheckLocInWindow) {
            config.targetView.getLocationInWindow(location);
        } else {
            config.targetView.getLocationOnScreen(location);
        }
        int padding = config.highTargetPadding;
        // The target grows by the padding on every side. For example, location (100, 200), size
        // 50x40 and padding 10 give the rectangle (90, 190, 160, 250).
        Rect target = new Rect(location[0] - padding, location[1] - padding,
                location[0] + config.targetView.getWidth() + padding, location[1] + config.targetView.getHeight() + padding);
        mask = new MaskView(activity, target);
        float density = activity.getResources().getDisplayMetrics().density;
        for (Component component : config.components) {
            View view = component.getView(LayoutInflater.from(activity));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The view's right end lines up with the target's right edge and then moves by the dp
            // offset. For example, right 160, width 200 and offset 0 give -40, which is clamped to
            // 0 so the view starts at the left edge.
            params.leftMargin = Math.max(0, target.right - view.getMeasuredWidth() + (int) (component.getXOffset() * density));
            // The view's top sits just below the target. For example, bottom 250 with yOffset 8 at
            // density 2 gives 266.
            params.topMargin = target.bottom + (int) (component.getYOffset() * density);
            mask.addView(view, params);
        }
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) mask.getParent()).removeView(mask);
            if (config.listener != null) {
                config.listener.onDismiss();
            }
        }
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final RectF target;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect target) {
            super(context);
            this.target = new RectF(target);
            // ViewGroups skip onDraw by default; this turns it on so the mask and the hole get
            // painted.
            setWillNotDraw(false);
            // A software layer gives the view its own bitmap, so CLEAR erases pixels to
            // transparent and the page shows through.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // alpha goes into the top byte with zero RGB, so 150 gives 0x96000000, a translucent
            // black. The value must stay within 0–255; for example, 256 shifts out to 0.
            canvas.drawColor(config.alpha << 24);
            if (!config.overlayTarget) {
                // Children are drawn after onDraw, so the explanation views are not cut by the
                // hole.
                canvas.drawRoundRect(target, config.highTargetCorner, config.highTargetCorner, clear);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            // With outsideTouchable off, every touch is consumed. With it on, only gestures that
            // start inside the target are kept. Others return false on ACTION_DOWN and go to the
            // views below, and since the mask then gets no ACTION_UP for that gesture, they do not
            // dismiss.
            return !config.outsideTouchable || target.contains(event.getX(), event.getY());
        }
    }
}
