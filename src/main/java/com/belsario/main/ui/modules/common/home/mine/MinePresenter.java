/*
 * Loads pages of the logged-in user's portal items from PersonalAffairsApi.getMinePortalList. Each
 * request goes through HttpManager with this presenter's CompositeDisposable, and the outcome is
 * passed straight to the view. cancelRequest clears the pending subscriptions.
 */
package com.belsario.main.ui.modules.common.home.mine;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 个人页面: 分页取登录用户的门户条目
 */
public class MinePresenter implements MineContract.Presenter {

    public MineContract.View view;
    /**
     * The only API loadData uses.
     */
    public PersonalAffairsApi personalAffairsApi;
    /**
     * Stored from the constructor. loadData does not use it.
     */
    public PersonalAffairsApi noEncodePersonalAffairsApi;
    public HttpManager httpManager;
    /**
     * Collects the subscriptions of in-flight requests so cancelRequest can dispose them together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MinePresenter(MineContract.View view, PersonalAffairsApi personalAffairsApi, PersonalAffairsApi noEncodePersonalAffairsApi, HttpManager httpManager) {
        this.view = view;
        this.personalAffairsApi = personalAffairsApi;
        this.noEncodePersonalAffairsApi = noEncodePersonalAffairsApi;
        this.httpManager = httpManager;
        // Gives the view this presenter, so MineFragment.loadData can reach it once the
        // constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        // Disposes pending requests, and the container still accepts later ones.
        compositeDisposable.clear();
    }

    @Override
    public void loadData(int start, int size) {
        // The view is handed to HttpManager with the request. The callback passes success data or
        // the error text back to it.
        httpManager.request(personalAffairsApi.getMinePortalList(start, size), compositeDisposable, view, new CallBackListener<ResponseListInfo<MyPortalItemInfo>>() {
            @Override
            public void onSuccess(ResponseListInfo<MyPortalItemInfo> data) {
                // BaseListFragment replaces or appends the rows based on its own start_page.
                view.loadSuccess(data);
            }

            @Override
            public void onError(String errMsg) {
                // BaseListFragment clears loading and shows the message as a toast.
                view.loadFailure(errMsg);
            }
        });
    }
}
