package com.umeng.socialize.shareboard;

import android.view.Gravity;

/**
 * Stand-in for Umeng Share 6.x's share board settings.
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = Gravity.CENTER;
    public static final int SHAREBOARD_POSITION_BOTTOM = Gravity.BOTTOM;
    public static final int BG_SHAPE_NONE = 0;

    int position = SHAREBOARD_POSITION_BOTTOM;
    boolean cancelButtonVisible;

    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    /**
     * Ignored; in Umeng's config this sets the shape drawn behind each platform's icon.
     */
    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }
}
