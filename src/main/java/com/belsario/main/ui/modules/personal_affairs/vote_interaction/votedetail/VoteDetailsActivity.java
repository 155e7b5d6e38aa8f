/*
 * Hosts VotingSingleFragment for one vote and injects a VoteDetailsPresenter built with that
 * fragment as its view. handleBundle reads the VoteBean, the end time and the voted flag, and
 * initViews finds or creates the fragment with them. setUpInject then passes the fragment into
 * VoteDetailsPresenterModule, so fragment must already be set.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.ui.base.BaseActivity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteBean;

import javax.inject.Inject;

/**
 * 投票详情: 承载 VotingSingleFragment; 参数 voteId(VoteBean), voteEndTime, alreadyVote
 */
public class VoteDetailsActivity extends BaseActivity {

    @Inject
    public VoteDetailsPresenter presenter;
    public VotingSingleFragment fragment;
    public VoteBean voteBean;
    public String voteEndTime;
    public boolean alreadyVote;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_common_content;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        // The "voteId" key carries the whole VoteBean, not an id string.
        voteBean = bundle.getParcelable("voteId");
        voteEndTime = bundle.getString("voteEndTime");
        // A missing flag reads as false.
        alreadyVote = bundle.getBoolean("alreadyVote");
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A fragment restored after recreation is reused, so the bundle values only reach a newly
        // created fragment.
        fragment = (VotingSingleFragment) getSupportFragmentManager().findFragmentById(R.id.common_content);
        if (fragment == null) {
            fragment = VotingSingleFragment.newInstance(voteBean, voteEndTime, alreadyVote);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.common_content);
        }
    }

    @Override
    public void setUpInject() {
        DaggerVoteDetailsComponent.builder()
                .appComponent(getAppComponent())
                .voteDetailsPresenterModule(new VoteDetailsPresenterModule(fragment))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
    }
}
