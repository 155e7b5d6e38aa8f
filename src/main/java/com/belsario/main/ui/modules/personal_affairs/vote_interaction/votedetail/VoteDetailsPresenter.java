/*
 * Presenter for a vote's detail screen. Each of the four calls hands one PersonalAffairsApi
 * request to HttpManager.request, together with the shared CompositeDisposable and the view. A
 * success payload goes to the matching show method on the view, and any error message goes to
 * showError. The constructor registers itself with the view, so the view has its presenter as soon
 * as the presenter is built. All requests share one CompositeDisposable, so cancelRequest drops
 * every pending one at once.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteCountEntity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteOptionEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 投票详情: 选项、统计结果、投票、发布草稿
 */
public class VoteDetailsPresenter implements VoteDetailsContract.Presenter {

    public VoteDetailsContract.View view;
    public PersonalAffairsApi personalAffairsApi;
    public HttpManager httpManager;
    /**
     * Collects the subscription of every request made here, so cancelRequest can drop them
     * together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public VoteDetailsPresenter(VoteDetailsContract.View view, PersonalAffairsApi personalAffairsApi, HttpManager httpManager) {
        this.view = view;
        this.personalAffairsApi = personalAffairsApi;
        this.httpManager = httpManager;
        // Runs last, so the view receives a presenter whose fields are already set.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        // Disposes every subscription added through httpManager.request. clear() keeps the
        // container usable, so requests can still be made afterwards.
        compositeDisposable.clear();
    }

    @Override
    public void getVoteOptionList(String voteId) {
        // The server's option list is passed to the view unchanged. Every request in this class
        // reports failures through the same showError path.
        httpManager.request(personalAffairsApi.getVoteOptionList(voteId), compositeDisposable, view, new CallBackListener<List<VoteOptionEntity>>() {
            @Override
            public void onSuccess(List<VoteOptionEntity> data) {
                view.showVoteOptionList(data);
            }

            @Override
            public void onError(String errMsg) {
                view.showError(errMsg);
            }
        });
    }

    @Override
    public void getVoteResultCount(String voteId) {
        httpManager.request(personalAffairsApi.getVoteResultCount(voteId), compositeDisposable, view, new CallBackListener<List<VoteCountEntity>>() {
            @Override
            public void onSuccess(List<VoteCountEntity> data) {
                view.showVoteEndResultList(data);
            }

            @Override
            public void onError(String errMsg) {
                view.showError(errMsg);
            }
        });
    }

    @Override
    public void participantVote(String json, String userId, String voteId) {
        // json carries the voter's choices and goes to the API as is. The server's reply text is
        // shown unchanged.
        httpManager.request(personalAffairsApi.participantVote(json, userId, voteId), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                view.showVotePartResult(msg);
            }

            @Override
            public void onError(String errMsg) {
                view.showError(errMsg);
            }
        });
    }

    @Override
    public void submitDraftVote(String voteId, String isDraft) {
        // isDraft is a string and is passed to the API without any checks.
        httpManager.request(personalAffairsApi.submitDraftVote(voteId, isDraft), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                view.showSubmitDraftVoteResult(msg);
            }

            @Override
            public void onError(String errMsg) {
                view.showError(errMsg);
            }
        });
    }
}
