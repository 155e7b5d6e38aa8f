/*
 * Dagger module for the login screen. It keeps the view passed to its constructor and builds a
 * CommonApi and a SchoolPortalApi from the Retrofit qualified with @ForNoEncodeRetrofit. It then
 * combines those two services with an HttpManager into a new LoginPresenter.
 */
package com.belsario.main.ui.modules.common.login;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.CommonApi;
import com.belsario.main.service.SchoolPortalApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 *登录界面的Module
 */
@Module
public class LoginPresenterModule {

    /**
     * Set once by the constructor and passed into each LoginPresenter this module builds.
     */
    public LoginContract.View view;

    @PerActivity
    @Provides
    public LoginPresenter provideLoginPresenter(CommonApi commonApi, SchoolPortalApi noEncodeSchoolPortalApi, HttpManager httpHelper) {
        return new LoginPresenter(view, commonApi, noEncodeSchoolPortalApi, httpHelper);
    }

    @Provides
    public CommonApi provideCommonApi(@ForNoEncodeRetrofit Retrofit retrofit) {
        return retrofit.create(CommonApi.class);
    }

    /**
     * Uses the same qualified Retrofit as provideCommonApi, so both services share that instance's
     * settings.
     */
    @Provides
    public SchoolPortalApi provideNoEncodeSchoolPortalApi(@ForNoEncodeRetrofit Retrofit noEncodeRetrofit){
        return noEncodeRetrofit.create(SchoolPortalApi.class);
    }

    public LoginPresenterModule(LoginContract.View view) {
        this.view = view;
    }
}
