/*
 * Loads the school news tab list for its view. getNewsTab sends the OfficeAffairsApi request
 * through HttpManager together with the CompositeDisposable and the view. The callback routes a
 * failure message to getNewsTabErr and a successful tab list to getNewsTabSucess.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SchoolNewsPresenter implements SchoolNewsContract.Presenter{

    public HttpManager httpManager;
    public OfficeAffairsApi officeAffairsApi;
    public CompositeDisposable compositeDisposable;
    public SchoolNewsContract.View view;

    public SchoolNewsPresenter(HttpManager httpManager, OfficeAffairsApi officeAffairsApi, SchoolNewsContract.View view) {
        this.httpManager = httpManager;
        this.officeAffairsApi = officeAffairsApi;
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        // Runs last, so the view receives a presenter whose fields are already assigned.
        view.setPresenter(this);
    }

    @Override
    public void getNewsTab() {
        // The same compositeDisposable, created in the constructor, is passed along on every call
        // to getNewsTab.
        httpManager.request(officeAffairsApi.getNewsTab("YOUR_APP_KEY")
                , compositeDisposable
                , view
                , new CallBackListener<List<NewsTabInfo>>() {
                    @Override
                    public void onError(String msg) {
                        view.getNewsTabErr(msg);
                    }

                    @Override
                    public void onSuccess(List<NewsTabInfo> response) {
                        view.getNewsTabSucess(response);
                    }
                });
    }

    @Override
    public void cancelRequest() {

    }
}
