/*
 * Links the confession-wall list view with its presenter. loadData fetches a page filtered by
 * keyword and emotion type, and the view gets either getDataSuccess or the failure callback
 * inherited from BaseListView.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import com.belsario.main.entity.ExpressEntity;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;

/**
 * 表白墙
 */
public interface ConfessionContract {

    interface View extends BaseListView<ConfessionPresenter, ExpressEntity> {
        void getDataSuccess(ResponseListInfo<ExpressEntity> info);
    }

    interface Presenter extends BasePresenter {
        void loadData(String keyword, String emotionType, int start, int size);
    }
}
