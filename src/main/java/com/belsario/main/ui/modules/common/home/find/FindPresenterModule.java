/*
 * Dagger module for the find page. It builds the SchoolPortalApi from Retrofit and the
 * FindPresenter from that API, HttpManager and the view given to the constructor.
 */
package com.belsario.main.ui.modules.common.home.find;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.SchoolPortalApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * 发现页面的Module
 */
@Module
public class FindPresenterModule {

    /**
     * The view that provideFindPresenter injects into the presenter it creates.
     */
    public FindContract.View view;

    public FindPresenterModule(FindContract.View view) {
        this.view = view;
    }

    /**
     * Retrofit builds the API implementation from the SchoolPortalApi interface.
     */
    @Provides
    public SchoolPortalApi provideSchoolPortalApi(Retrofit retrofit) {
        return retrofit.create(SchoolPortalApi.class);
    }

    /**
     * PerActivity scope makes the component reuse one presenter within that scope. Building it
     * also calls view.setPresenter.
     */
    @PerActivity
    @Provides
    public FindPresenter provideFindPresenter(SchoolPortalApi schoolPortalApi, HttpManager httpManager) {
        return new FindPresenter(view, schoolPortalApi, httpManager);
    }
}
