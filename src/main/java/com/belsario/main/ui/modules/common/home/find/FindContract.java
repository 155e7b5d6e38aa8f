/*
 * MVP contract for the find page: a paged list view of portal items, and a presenter that loads
 * one page at a time.
 */
package com.belsario.main.ui.modules.common.home.find;

import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;

/**
 * 发现页面
 */
public interface FindContract {

    /**
     * Adds nothing to BaseListView. It fixes the presenter type to FindPresenter and the items to
     * MyPortalItemInfo.
     */
    interface View extends BaseListView<FindPresenter, MyPortalItemInfo> {
    }

    interface Presenter extends BasePresenter {
        /**
         * start is the 1-based page number from BaseListFragment, and size is the page length.
         */
        void loadData(int start, int size);
    }
}
