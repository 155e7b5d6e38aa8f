/*
 * Dagger module for the confession list: it keeps the View given to its constructor and supplies a
 * presenter built from that View, an OfficeAffairsApi created by Retrofit, and an HttpManager. The
 * presenter is scoped @PerActivity, and the API binding has no scope.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * 类名: ConfessionPresenterModule
 */
@Module
public class ConfessionPresenterModule {
    public ConfessionContract.View view;

    public ConfessionPresenterModule(ConfessionContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ConfessionPresenter provideConfessionPresenter(OfficeAffairsApi officeAffairsApi, HttpManager httpHelper) {
        return new ConfessionPresenter(view, officeAffairsApi, httpHelper);
    }

    @Provides
    public OfficeAffairsApi provideOfficeAffairsApi(Retrofit retrofit) {
        return retrofit.create(OfficeAffairsApi.class);
    }
}
