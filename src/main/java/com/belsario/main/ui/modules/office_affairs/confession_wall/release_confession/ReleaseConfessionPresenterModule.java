/*
 * Supplies the confession screen's presenter, built with the view given to the constructor, and an
 * OfficeAffairsApi made from the app's Retrofit.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ReleaseConfessionPresenterModule {
    public ReleaseConfessionContract.View view;

    public ReleaseConfessionPresenterModule(ReleaseConfessionContract.View view) {
        this.view = view;
    }

    /**
     * Scoped per activity, so one presenter is built per component.
     */
    @PerActivity
    @Provides
    public ReleaseConfessionPresenter provideReleaseConfessionPresenter(OfficeAffairsApi officeAffairsApi, HttpManager httpManager) {
        return new ReleaseConfessionPresenter(view, officeAffairsApi, httpManager);
    }

    /**
     * Unscoped, so each call runs retrofit.create and returns a new API object.
     */
    @Provides
    public OfficeAffairsApi provideOfficeAffairsApi(Retrofit retrofit) {
        return retrofit.create(OfficeAffairsApi.class);
    }
}
