/*
 * Carries out the email detail page's requests and reports results back to its view. Every call
 * goes through HttpManager with the shared compositeDisposable and answers through the view's
 * success or error method. Saving and sending wrap the request in a loading dialog that is hidden
 * on either outcome. cancelRequest clears the disposables, ending whatever requests are still
 * tracked.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.Email;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

/**
 * 邮件详情: 读取、保存草稿、发送、星标、附件下载地址
 */
public class EmailDetailPresenter implements EmailDetailContract.Presenter {

    public EmailDetailContract.View view;
    public PersonalAffairsApi personalAffairsApi;
    public HttpManager httpManager;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public EmailDetailPresenter(EmailDetailContract.View view, PersonalAffairsApi personalAffairsApi, HttpManager httpManager) {
        this.view = view;
        this.personalAffairsApi = personalAffairsApi;
        this.httpManager = httpManager;
        // Registers itself with the view as soon as it exists, so the view holds this presenter
        // before any request starts.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        // clear disposes the tracked requests but leaves the container usable, so later requests
        // can still be added.
        compositeDisposable.clear();
    }

    @Override
    public void getMailDetailInOA(String id, String method) {
        httpManager.request(personalAffairsApi.getMailDetail(id, method), compositeDisposable, view, new CallBackListener<Email>() {
            @Override
            public void onSuccess(Email email) {
                view.showMailDetailInOA(email);
            }

            @Override
            public void onError(String errMsg) {
                view.getDetailErr(errMsg);
            }
        });
    }

    @Override
    public void saveDraft(Map<String, Object> params) {
        // The dialog is hidden in both callbacks below. Leaving that step out of either one would
        // leave the dialog showing after that outcome.
        view.createLoadingDialog("保存中...");
        httpManager.request(personalAffairsApi.saveDraft(params), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                view.hideLoadingDialog();
                view.saveDraftSuccess(msg);
            }

            @Override
            public void onError(String errMsg) {
                view.hideLoadingDialog();
                view.showErrorMessage(errMsg);
            }
        });
    }

    @Override
    public void sendOAEmail(Map<String, Object> params) {
        view.createLoadingDialog("发送中...");
        httpManager.request(personalAffairsApi.sendOAEmail(params), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                view.hideLoadingDialog();
                view.sendOAEmailSuccess(msg);
            }

            @Override
            public void onError(String errMsg) {
                view.hideLoadingDialog();
                view.showErrorMessage(errMsg);
            }
        });
    }

    @Override
    public void emailStarState(Map<String, Object> params) {
        // Unlike saving and sending, no loading dialog is shown for a star change.
        httpManager.request(personalAffairsApi.emailStarState(params), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                view.emailStarStateSuccess(msg);
            }

            @Override
            public void onError(String errMsg) {
                view.showErrorMessage(errMsg);
            }
        });
    }

    /**
     * 按 id 读取邮件: 草稿箱(type 2)读草稿
     */
    @Override
    public void searchEmailById(String id, int type, int emailType) {
        // For example, type 2 fetches with getDraftInfoById and any other type with
        // getMailInfoById. The result arrives through showMailDetailInOA or getDetailErr.
        getMailDetailInOA(id, type == 2 ? "getDraftInfoById" : "getMailInfoById");
    }

    @Override
    public void downLoad(String id, String fileName) {
        // Only the attachment id is sent, and the server's reply is the URL passed on to the view.
        httpManager.request(personalAffairsApi.getAttachmentUrl(id), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onSuccess(String url) {
                view.downLoadFileSucess(url);
            }

            @Override
            public void onError(String errMsg) {
                view.downLoadFileErr(errMsg);
            }
        });
    }
}
