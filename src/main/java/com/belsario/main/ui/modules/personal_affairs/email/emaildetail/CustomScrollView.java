/*
 * Extends ScrollView with one optional listener that receives every scroll position change, with
 * the new and previous offsets.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置告诉监听者的 ScrollView
 */
public class CustomScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public ScrollViewListener scrollViewListener;

    /**
     * This is the only constructor, the one used when inflating the view from a layout.
     */
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class handles the change first and the listener is told afterwards. With no
        // listener set, the change is simply not forwarded.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
