/*
 * Pairs the detail screen's view and presenter. The presenter's submit takes a record id and a
 * name, and reports back through the view's progress, success, failure and message callbacks,
 * which end in finish.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

/**
 * 失物招领，我丢失的，我捡的详情页面
 */

public interface MyreleasedDetailContract {
    interface View extends BaseView<MyReleasedDetailPresenter> {
       void  submit();
        void showProgress(String text);
        void hideProgress();
        void  submitFailure(String msg);
        void  submitSuccess();
        String getLossuser();
        void getDataSuccess(String msg);//只返回接口文字
        void finish();
    }

    interface Presenter extends BasePresenter {
        void  submit(String id,String lossuser);
    }
}
