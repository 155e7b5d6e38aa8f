/*
 * Pairs the school live list view with its presenter. The view shows pages of
 * SportEvaluationListBean and is told when a load succeeds. The presenter loads a page given its
 * start and length as strings.
 */
package com.belsario.main.ui.modules.school_circle;

import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.modules.office_affairs.sport_evaluation.bean.SportEvaluationListBean;

public interface SchoolLiveContract {

    interface View extends BaseListView<SchoolLivePresenter,SportEvaluationListBean> {
        // 获取数据成功
        void getDataSuccess();
    }

    interface Presenter extends BasePresenter {

        void loadData(String page_start,String page_length);
        void loadMoreItem();
        void loadSerachData();
    }
}
