package com.belsario.main.ui.modules.common.home.uc_home.refresh;

import android.view.View;

/**
 * Implementers must supply all three callbacks; none has a default body.
 */
public interface RefreshableHelper {
    /**
     * 刷新状态变化时回调
     * @param refreshable 刷新头视图
     * @param state 当前刷新状态
     */
    void onRefreshStateChanged(View refreshable, int state);

    /**
     * 获取到刷新高度时回调
     * @param height 刷新头高度
     */
    boolean onInitRefreshHeight(int height);

    View onInitRefreshHeaderView();
}
