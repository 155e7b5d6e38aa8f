/*
 * Keeps the view and HTTP manager for the invitation screen and registers itself on the view
 * inside the constructor, so building it links both ways. cancelRequest uses clear, which disposes
 * the held subscriptions but leaves the container usable for new ones.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import com.belsario.main.common.utils.HttpManager;

import io.reactivex.disposables.CompositeDisposable;

public class PublishInvitationPresenter implements PublishInvitationContract.Presenter {

    public HttpManager httpManager;
    public PublishInvitationContract.View view;
    public CompositeDisposable compositeDisposable;

    public PublishInvitationPresenter(PublishInvitationContract.View view, HttpManager httpManager) {
        this.httpManager = httpManager;
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void submit() {

    }

    @Override
    public void cancelRequest() {
        compositeDisposable.clear();
    }
}
