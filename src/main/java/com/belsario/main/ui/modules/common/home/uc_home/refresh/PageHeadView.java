/*
 * Page header that hides and shows by shifting its top margin with signs opposite to
 * ContentHeadView's. It passes the negated hide step while hiding and the positive show step while
 * showing, and each call does nothing once that direction has finished.
 */
package com.belsario.main.ui.modules.common.home.uc_home.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class PageHeadView extends MoveView {

    public PageHeadView(Context context) {
        super(context);
    }

    public PageHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void onHideAnimation(float percent) {
        if (isHideFinish()) {
            return;
        }
        updateMarginTop(-getHideMoveStep(percent));
    }

    public synchronized void onShowAnimation(float percent) {
        if (isShowFinish()) {
            return;
        }
        updateMarginTop(getShowMoveStep(percent));
    }
    

}
