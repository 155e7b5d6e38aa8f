/*
 * MVP contract for the personal page: a paged list view of portal items and a presenter that loads
 * one page at a time.
 */
package com.belsario.main.ui.modules.common.home.mine;

import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;

/**
 * 个人页面
 */
public interface MineContract {

    /**
     * Fixes the presenter type to MinePresenter and the items to MyPortalItemInfo, and adds no
     * methods.
     */
    interface View extends BaseListView<MinePresenter, MyPortalItemInfo> {
    }

    interface Presenter extends BasePresenter {
        /**
         * start is the 1-based page number and size is the page length.
         */
        void loadData(int start, int size);
    }
}
