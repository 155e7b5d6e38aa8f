/*
 * Sends a confession to OfficeAffairsApi.releaseExpress through HttpManager and reports the
 * outcome to the view. Every request is handed the same CompositeDisposable, which cancelRequest
 * clears.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession;

import android.text.TextUtils;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 发布表白: 内容为空时不发请求
 */
public class ReleaseConfessionPresenter implements ReleaseConfessionContract.Presenter {

    public ReleaseConfessionContract.View view;
    public OfficeAffairsApi officeAffairsApi;
    public HttpManager httpManager;
    /**
     * Created with the presenter and passed to every request. clear() in cancelRequest empties it
     * but leaves it usable for later requests.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ReleaseConfessionPresenter(ReleaseConfessionContract.View view, OfficeAffairsApi officeAffairsApi, HttpManager httpManager) {
        this.view = view;
        this.officeAffairsApi = officeAffairsApi;
        this.httpManager = httpManager;
        // Runs after all fields are assigned, so the view may call back into this presenter at
        // once.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        compositeDisposable.clear();
    }

    @Override
    public void release(String title, String textContent, String emotionType) {
        // TextUtils.isEmpty is true for both null and "", so missing content stops here with no
        // request. The title is not checked.
        if (TextUtils.isEmpty(textContent)) {
            view.showEmptyContent();
            return;
        }
        // The message passed to onSuccess goes straight to the view, which shows it and closes the
        // screen.
        httpManager.request(officeAffairsApi.releaseExpress(title, textContent, emotionType), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                view.releaseSuccess(msg);
            }

            @Override
            public void onError(String errMsg) {
                view.releaseFailure(errMsg);
            }
        });
    }
}
