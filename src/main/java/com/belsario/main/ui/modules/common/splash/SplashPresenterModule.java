/*
 * Dagger module for the splash screen. It keeps the view given to its constructor, builds a
 * CommonApi from the @ForNoEncodeRetrofit Retrofit, and combines that service with an HttpManager
 * into a SplashPresenter.
 */
package com.belsario.main.ui.modules.common.splash;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.CommonApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class SplashPresenterModule {

    public SplashContract.View view;

    @PerActivity
    @Provides
    public SplashPresenter provideSplashPresenter(CommonApi commonApi, HttpManager httpHelper) {
        return new SplashPresenter(view, commonApi, httpHelper);
    }

    @Provides
    public CommonApi provideCommonApi(@ForNoEncodeRetrofit Retrofit retrofit) {
        return retrofit.create(CommonApi.class);
    }

    public SplashPresenterModule(SplashContract.View view) {
        this.view = view;
    }
}
