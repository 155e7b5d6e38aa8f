/*
 * Loads one order's detail and passes the outcome to its view. The constructor registers the
 * presenter with the view through setPresenter, so the view must be able to accept it at
 * construction time. loaddata tracks its request in compositeDisposable, and cancelRequest clears
 * every pending request.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.OrderDetailInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 订单详情
 */
public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    public OrderDetailContract.View view;
    public PersonalAffairsApi personalAffairsApi;
    public HttpManager httpManager;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public OrderDetailPresenter(OrderDetailContract.View view, PersonalAffairsApi personalAffairsApi, HttpManager httpManager) {
        this.view = view;
        this.personalAffairsApi = personalAffairsApi;
        this.httpManager = httpManager;
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        // clear disposes all tracked requests but leaves the container usable, so loaddata can
        // still be called afterwards.
        compositeDisposable.clear();
    }

    @Override
    public void loaddata(String orderId) {
        // The view is also handed to httpManager. Success is forwarded to getDetailSucess and
        // failure to getDetailErr.
        httpManager.request(personalAffairsApi.getOrderDetail(orderId), compositeDisposable, view, new CallBackListener<OrderDetailInfo>() {
            @Override
            public void onSuccess(OrderDetailInfo data) {
                view.getDetailSucess(data);
            }

            @Override
            public void onError(String errMsg) {
                view.getDetailErr(errMsg);
            }
        });
    }
}
