/*
 * Fetches school live list pages for the view. loadData passes a PersonalAffairsApi call to
 * HttpManager together with the view and a shared CompositeDisposable, then forwards the outcome
 * to loadSuccess or loadFailure. The constructor registers the presenter on the view, so the view
 * holds it as soon as it is built. cancelRequest clears the disposable set, which drops pending
 * requests but leaves the set usable for later loads.
 */
package com.belsario.main.ui.modules.school_circle;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;
import com.belsario.main.ui.modules.office_affairs.sport_evaluation.bean.SportEvaluationListBean;

import io.reactivex.disposables.CompositeDisposable;

public class SchoolLivePresenter implements SchoolLiveContract.Presenter {

    public SchoolLiveContract.View view;
    public PersonalAffairsApi mPersonalAffairsApi;
    public HttpManager httpManager;
    public CompositeDisposable compositeDisposable;

    public SchoolLivePresenter(SchoolLiveContract.View view, PersonalAffairsApi mPersonalAffairsApi, HttpManager httpManager) {
        this.view = view;
        this.httpManager = httpManager;
        this.mPersonalAffairsApi = mPersonalAffairsApi;
        // One CompositeDisposable per presenter collects every request, so cancelRequest can stop
        // them all together.
        this.compositeDisposable = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        compositeDisposable.clear();
    }

    @Override
    public void loadData(String page_start, String page_length) {

        // The page start and length go to getEvaluationClassList unchanged as strings; the
        // callbacks only forward the message or the list response to the view.
        httpManager.request(mPersonalAffairsApi.getEvaluationClassList(page_start,page_length),
                compositeDisposable, view, new CallBackListener<ResponseListInfo<SportEvaluationListBean>>() {
                    @Override
                    public void onError(String msg) {
                        view.loadFailure(msg);
                    }

                    @Override
                    public void onSuccess(ResponseListInfo<SportEvaluationListBean> classListInfo) {
                        view.loadSuccess(classListInfo);
                    }
                });
    }

    @Override
    public void loadMoreItem() {

    }

    @Override
    public void loadSerachData() {

    }
}
