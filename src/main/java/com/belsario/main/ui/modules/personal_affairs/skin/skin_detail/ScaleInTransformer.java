/*
 * Page transformer that shrinks pages by their distance from the centre. Position 0 gives scale 1
 * and ±0.5 gives 0.925, while ±1 or beyond stays at MIN_SCALE, 0.85.
 */
package com.belsario.main.ui.modules.personal_affairs.skin.skin_detail;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 分页切换效果: 当前页正常大小, 两侧的页缩小
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
