/*
 * Loads found items page by page, or by title search, through OfficeAffairsApi and HttpManager.
 * Both entry points funnel into request(), which sends the call and routes the result to
 * getDataSuccess or loadFailure on the view. All requests share one CompositeDisposable, which
 * cancelRequest clears.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.LostAndFoundItemInfo;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import com.belsario.main.entity.Response;

/**
 * 已找回列表: 分页加载与按标题搜索
 */
public class LostedAndFoundedPresenter implements LostedAndFoundedContract.Presenter {

    public LostedAndFoundedContract.View view;
    public OfficeAffairsApi officeAffairsApi;
    public HttpManager httpManager;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LostedAndFoundedPresenter(LostedAndFoundedContract.View view, OfficeAffairsApi officeAffairsApi, HttpManager httpManager) {
        this.view = view;
        this.officeAffairsApi = officeAffairsApi;
        this.httpManager = httpManager;
        // Fields are assigned first, so the view can use this presenter as soon as setPresenter
        // returns.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        // clear() disposes held subscriptions but keeps the container usable, so later loads still
        // work.
        compositeDisposable.clear();
    }

    @Override
    public void loadData(int start, int size, int isover, String appToken) {
        // Arguments go through unchanged, with no paging math or validation here.
        request(officeAffairsApi.getLossObjectList(start, size, isover, appToken));
    }

    @Override
    public void loadSearchData(int start, int size, String title, int isover, String userId, String appToken) {
        request(officeAffairsApi.searchLossObject(start, size, title, isover, userId, appToken));
    }

    /**
     * Shared path for list and search. Both API calls yield the same response type, so one
     * callback handles either and the view cannot tell which request answered.
     */
    private void request(Observable<Response<ResponseListInfo<LostAndFoundItemInfo>>> call) {
        httpManager.request(call, compositeDisposable, view, new CallBackListener<ResponseListInfo<LostAndFoundItemInfo>>() {
            @Override
            public void onSuccess(ResponseListInfo<LostAndFoundItemInfo> data) {
                view.getDataSuccess(data);
            }

            @Override
            public void onError(String errMsg) {
                // Failure text goes to loadFailure from BaseListView rather than to a method of
                // this contract.
                view.loadFailure(errMsg);
            }
        });
    }
}
