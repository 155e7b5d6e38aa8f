/*
 * Pairs the order detail view and presenter. loaddata fetches one order by id, and the view
 * receives either the detail or an error message.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import com.belsario.main.entity.OrderDetailInfo;
import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

/**
 * 订单详情
 */
public interface OrderDetailContract {

    interface View extends BaseView<OrderDetailPresenter> {
        void getDetailSucess(OrderDetailInfo orderDetailInfo);

        void getDetailErr(String error);
    }

    interface Presenter extends BasePresenter {
        void loaddata(String orderId);
    }
}
