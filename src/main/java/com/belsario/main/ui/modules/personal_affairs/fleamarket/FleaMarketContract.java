/*
 * Defines the presenter and view roles for the flea market list screen. The presenter requests
 * listings, category sorts and campus names, and the view declares the callbacks for list data,
 * sorts, campus names and failures.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket;

import com.belsario.main.entity.FleaInfo;
import com.belsario.main.entity.FleaSort;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;

import java.util.List;
import java.util.Map;

public interface FleaMarketContract {
    interface Presenter extends BasePresenter {
        /**
         * 获取跳蚤市场列表
         * @param params 构造参数
         */
        void getFleaList(Map<String,String> params);

        /**
         * 获取类型
         */
        void getFleaSort();

        /**
         * 得到校区名称
         */
        void getSchoolName();

    }

    interface View extends BaseListView<FleaMarketPresenter, FleaInfo> {

        void inject();

        /**
         * Builds the request map passed to getFleaList from filter values such as the sort,
         * campus, price range and keyword.
         */
        Map<String,String> buildParams(String title,String sort,String campusId,String priceLow,String priceHigh,String lostType,String timeSort,String keyword);

        void getDataFailed(String msg);

        void getListDataSuccess(ResponseListInfo<FleaInfo> data);

        void getSortData(List<FleaSort> list);

        void getSchoolName(List<FleaSort> sortList);
    }

}
