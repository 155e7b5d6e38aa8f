/*
 * Loads pages of find-page portal items. Each request goes through HttpManager with this
 * presenter's CompositeDisposable, and the result is handed straight to the view's loadSuccess or
 * loadFailure. cancelRequest clears those disposables.
 */
package com.belsario.main.ui.modules.common.home.find;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.SchoolPortalApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 发现页面: 分页取门户条目
 */
public class FindPresenter implements FindContract.Presenter {

    /**
     * Receives results and, through the constructor, this presenter itself.
     */
    public FindContract.View view;
    public SchoolPortalApi schoolPortalApi;
    public HttpManager httpManager;
    /**
     * Collects the subscriptions HttpManager creates for requests, so cancelRequest can end them
     * together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FindPresenter(FindContract.View view, SchoolPortalApi schoolPortalApi, HttpManager httpManager) {
        this.view = view;
        this.schoolPortalApi = schoolPortalApi;
        this.httpManager = httpManager;
        // Gives the view this presenter, which FindFragment.loadData uses.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        // clear disposes the pending requests, but the container stays usable for later loadData
        // calls.
        compositeDisposable.clear();
    }

    @Override
    public void loadData(int start, int size) {
        // The view is passed to HttpManager along with the request, and the callback forwards the
        // outcome to it.
        httpManager.request(schoolPortalApi.getFindPortalList(start, size), compositeDisposable, view, new CallBackListener<ResponseListInfo<MyPortalItemInfo>>() {
            @Override
            public void onSuccess(ResponseListInfo<MyPortalItemInfo> data) {
                // BaseListFragment decides whether to replace or append, based on its own
                // start_page.
                view.loadSuccess(data);
            }

            @Override
            public void onError(String errMsg) {
                // BaseListFragment clears its loading flag and shows this message.
                view.loadFailure(errMsg);
            }
        });
    }
}
