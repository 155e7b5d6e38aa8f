/*
 * Links the not-found list view, which receives paged ResponseListInfo results, with a presenter
 * that loads pages or searches by title.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found;

import com.belsario.main.entity.LostAndFoundItemInfo;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;

/**
 * 未找回列表
 */
public interface NotFoundContract {

    interface View extends BaseListView<NotFoundPresenter, LostAndFoundItemInfo> {
        void getDataSuccess(ResponseListInfo<LostAndFoundItemInfo> data);
    }

    interface Presenter extends BasePresenter {
        /**
         * start and size page the list, while isover and appToken go to the API unchanged.
         */
        void loadData(int start, int size, int isover, String appToken);

        void loadSearchData(int start, int size, String title, int isover, String userId, String appToken);
    }
}
