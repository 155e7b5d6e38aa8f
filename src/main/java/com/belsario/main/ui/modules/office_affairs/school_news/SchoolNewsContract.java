/*
 * Pairs the campus news page with its presenter. getNewsTab requests the column list, and the page
 * is told the outcome through the success callback with the columns or the error callback with a
 * message.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

import java.util.List;

/**
 * 校园新闻栏目
 */
public interface SchoolNewsContract {

    interface View extends BaseView<SchoolNewsPresenter> {
        void getNewsTabSucess(List<NewsTabInfo> data);

        void getNewsTabErr(String errMsg);
    }

    interface Presenter extends BasePresenter {
        void getNewsTab();
    }
}
