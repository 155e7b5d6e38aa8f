package com.belsario.main.ui.modules.personal_affairs.set.feedback;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import f.f_2;
import f.h_2;

import m.i_2;

/**
 * Supplies the feedback presenter and its API using the view passed to the constructor.
 */
@f_2
public class FeedBackPresenterModule {
    public FeedBackContract.View view;

    public FeedBackPresenterModule(FeedBackContract.View view) {
        this.view = view;
    }

    @PerActivity
    @h_2
    public FeedBackPresenter provideFeedBackPresenter(PersonalAffairsApi affairsApi, HttpManager httpHelper) {
        return new FeedBackPresenter(view, affairsApi,httpHelper);
    }

    @h_2
    public PersonalAffairsApi providePersonalAffairsApi(i_2 retrofit) {
        return retrofit.a(PersonalAffairsApi.class);
    }

}
