/*
 * Loads confession-wall pages for the view. loadData forwards the keyword, emotion type and paging
 * values to the API unchanged and sends back the result or the error message. The presenter keeps
 * no list state, so each page goes to the view just as it arrives.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.ExpressEntity;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 表白墙: 分页加载, 按关键字与情感类型搜索
 */
public class ConfessionPresenter implements ConfessionContract.Presenter {

    public ConfessionContract.View view;
    public OfficeAffairsApi officeAffairsApi;
    public HttpManager httpManager;
    /**
     * Holds every request that loadData starts. cancelRequest disposes them all, and the container
     * stays usable afterwards.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ConfessionPresenter(ConfessionContract.View view, OfficeAffairsApi officeAffairsApi, HttpManager httpManager) {
        this.view = view;
        this.officeAffairsApi = officeAffairsApi;
        this.httpManager = httpManager;
        // Registers with the view so the view can call loadData.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        compositeDisposable.clear();
    }

    @Override
    public void loadData(String keyword, String emotionType, int start, int size) {
        httpManager.request(officeAffairsApi.getExpressList(keyword, emotionType, start, size), compositeDisposable, view,
                new CallBackListener<ResponseListInfo<ExpressEntity>>() {
                    @Override
                    public void onSuccess(ResponseListInfo<ExpressEntity> data) {
                        view.getDataSuccess(data);
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Errors go to loadFailure, which comes from BaseListView rather than from
                        // this contract.
                        view.loadFailure(errMsg);
                    }
                });
    }
}
