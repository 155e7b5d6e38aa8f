/*
 * Links the found-items list view, which receives paged ResponseListInfo results, with a presenter
 * that loads or searches pages.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.entity.LostAndFoundItemInfo;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;

/**
 * 已找回列表
 */
public interface LostedAndFoundedContract {

    interface View extends BaseListView<LostedAndFoundedPresenter, LostAndFoundItemInfo> {
        void getDataSuccess(ResponseListInfo<LostAndFoundItemInfo> data);
    }

    interface Presenter extends BasePresenter {
        /**
         * start and size page the list, and isover passes straight to the API.
         */
        void loadData(int start, int size, int isover, String appToken);

        /**
         * Search adds a title filter and a userId to the same paging arguments.
         */
        void loadSearchData(int start, int size, String title, int isover, String userId, String appToken);
    }
}
