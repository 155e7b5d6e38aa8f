/*
 * Content panel that moves by its top margin with the same signs as ContentHeadView, and decides
 * when a drag is taken away from its children. The two offsets measure its distance from the
 * inherited stop margins.
 */
package com.belsario.main.ui.modules.common.home.uc_home.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ContentView extends TouchMoveView {

    public ContentView(Context context) {
        super(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Current top margin minus the show stop margin, e.g. margin 300 with stop 100 gives 200;
     * getShowOffset is the mirror, hide stop minus current margin.
     */
    public int getHideOffset() {
        return getMarginTop() - mShowStopMarginTop;
    }

    public int getShowOffset() {
        return mHideStopMarginTop - getMarginTop();
    }

    public synchronized void onHideAnimation(float percent) {
        if (isHideFinish()) {
            return;
        }
        updateMarginTop(getHideMoveStep(percent));
    }

    public synchronized void onShowAnimation(float percent) {
        if (isShowFinish()) {
            return;
        }
        updateMarginTop(-getShowMoveStep(percent));
    }
    /**
     * Touch-down point. Only ACTION_DOWN sets it, so every move is measured from the down point,
     * and ACTION_UP resets it to 0.
     */
    public int lastX = 0;
    public int lastY = 0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(M_ViewPager.mIs==false)return false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean isTouch = false;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // A move is left to the children only while it stays under 10 px on both axes and
                // within 150 ms of the down. A 5 px move after 80 ms is not intercepted; the same
                // move after 200 ms is.
                if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10
                        && ev.getEventTime() - ev.getDownTime() < 150) {
                    isTouch = false;
                } else {
                    isTouch = true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                lastX = 0;
                lastY = 0;
                break;
            default:
                break;
        }

        return isTouch;
    }
}
