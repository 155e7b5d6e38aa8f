/*
 * Supplies one explanation view for a guide; Guide places it below the target, with offsets in dp.
 */
package com.belsario.main.ui.modules.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的说明视图, 显示在目标下方, 右端与目标对齐, 再按偏移(dp)移动
 */
public interface Component {

    View getView(LayoutInflater inflater);

    int getXOffset();

    int getYOffset();
}
