/*
 * Sends the entered name for a record to the server and reports the outcome to the view. The
 * constructor registers itself with the view. submit shows progress and passes the call, the
 * shared CompositeDisposable and the view to HttpManager. cancelRequest clears that container to
 * drop pending requests.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的丢失的、找到的
 */

public class MyReleasedDetailPresenter implements MyreleasedDetailContract.Presenter {
  public  MyreleasedDetailContract.View view ;
    public OfficeAffairsApi officeAffairsApi;
    public HttpManager httpManager;
    public CompositeDisposable compositeDisposable;
    public  MyReleasedDetailPresenter(MyreleasedDetailContract.View view,OfficeAffairsApi officeAffairsApi,HttpManager httpManager){
        this.view=view;
        this.officeAffairsApi=officeAffairsApi;
        this.httpManager=httpManager;
        compositeDisposable = new CompositeDisposable();
        view.setPresenter(this);

    }
    @Override
    public void cancelRequest() {
        compositeDisposable.clear();
    }

    @Override
    public void submit(String id, String lossuser) {
        // The progress dialog stays up until either callback hides it.
        view.showProgress("提交中...");
        httpManager.request(officeAffairsApi.submitLosser(id, lossuser), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onError(String msg) {
                view.hideProgress();
                view.submitFailure(msg);

            }

            @Override
            public void onSuccess(String msg) {
                view.getDataSuccess(msg);
                view.hideProgress();
                view.submitSuccess();

            }
        });
    }
}
