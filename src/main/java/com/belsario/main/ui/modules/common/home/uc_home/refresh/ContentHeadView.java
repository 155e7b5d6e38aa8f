/*
 * Header view whose top margin is shifted by the inherited MoveView steps. While hiding it passes
 * the hide step to updateMarginTop as a positive value, and while showing it passes the negated
 * show step. Each call does nothing once that direction has finished.
 */
package com.belsario.main.ui.modules.common.home.uc_home.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class ContentHeadView extends MoveView {

    public ContentHeadView(Context context) {
        super(context);
    }

    public ContentHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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


}
