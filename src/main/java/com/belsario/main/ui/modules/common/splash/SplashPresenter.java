/*
 * Sends the install report and tells the view how to go on. On success the view first stores the
 * install mark and then opens home; on error it only opens home.
 */
package com.belsario.main.ui.modules.common.splash;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.CommonApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 启动页: 上报安装量后进入首页, 上报失败也进入首页
 */
public class SplashPresenter implements SplashContract.Presenter {

    public SplashContract.View view;
    public CommonApi commonApi;
    public HttpManager httpManager;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public SplashPresenter(SplashContract.View view, CommonApi commonApi, HttpManager httpManager) {
        this.view = view;
        this.commonApi = commonApi;
        this.httpManager = httpManager;
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        compositeDisposable.clear();
    }

    @Override
    public void countInstall() {
        // The string in the response is not used; only whether the call succeeded matters.
        httpManager.request(commonApi.install(), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The mark is stored before leaving. Only this success path writes it.
                view.onInstallCounted();
                view.openHome();
            }

            @Override
            public void onError(String errMsg) {
                // No mark is written on error, so the next launch reports again.
                view.openHome();
            }
        });
    }
}
