/*
 * Dagger module that builds the vote-detail presenter for the view given to its constructor, and a
 * PersonalAffairsApi created from the shared Retrofit instance.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class VoteDetailsPresenterModule {
    public VoteDetailsContract.View view;

    public VoteDetailsPresenterModule(VoteDetailsContract.View view) {
        this.view = view;
    }

    /**
     * Activity-scoped, so one presenter is shared within that scope, always bound to this module's
     * view.
     */
    @PerActivity
    @Provides
    public VoteDetailsPresenter provideVoteDetailsPresenter(PersonalAffairsApi personalAffairsApi, HttpManager httpManager) {
        return new VoteDetailsPresenter(view, personalAffairsApi, httpManager);
    }

    /**
     * Unscoped: each time it is requested, a new API proxy is created from Retrofit.
     */
    @Provides
    public PersonalAffairsApi providePersonalAffairsApi(Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }
}
