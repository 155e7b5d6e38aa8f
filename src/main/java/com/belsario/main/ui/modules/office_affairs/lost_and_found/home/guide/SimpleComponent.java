/*
 * Supplies the guide layer's view and a fixed pair of offsets, 0 and 10, through the guide
 * Component interface.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.belsario.main.R;
import com.belsario.main.ui.modules.guide.Component;

/**
 * "+" 按钮的引导说明
 */
public class SimpleComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Passing a null root means the layout_ attributes on the layout's root are not applied on
        // inflation.
        return inflater.inflate(R.layout.layer_lost_and_found_guide, null);
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
