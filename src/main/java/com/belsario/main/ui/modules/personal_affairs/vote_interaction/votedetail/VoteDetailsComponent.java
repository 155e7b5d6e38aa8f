/*
 * Activity-scoped graph that joins VoteDetailsPresenterModule with AppComponent;
 * DaggerVoteDetailsComponent implements it to fill VoteDetailsActivity's presenter.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = VoteDetailsPresenterModule.class)
public interface VoteDetailsComponent {
    void inject(VoteDetailsActivity activity);
}
