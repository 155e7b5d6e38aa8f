/*
 * Provides the feedback screen's collaborators: providePersonalAffairsApi has Retrofit create the
 * API, and provideFeedBackPresenter builds a presenter from that API, an HttpManager and the view
 * stored at construction, scoped once per activity component.
 */
package com.belsario.main.ui.modules.personal_affairs.set.feedback;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class FeedBackPresenterModule {
    public FeedBackContract.View view;

    public FeedBackPresenterModule(FeedBackContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public FeedBackPresenter provideFeedBackPresenter(PersonalAffairsApi affairsApi, HttpManager httpHelper) {
        return new FeedBackPresenter(view, affairsApi,httpHelper);
    }

    @Provides
    public PersonalAffairsApi providePersonalAffairsApi(Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }

}
