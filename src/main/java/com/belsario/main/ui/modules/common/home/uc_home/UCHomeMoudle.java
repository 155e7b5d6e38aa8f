/*
 * Dagger module for the home page. It builds SchoolPortalApi from both the default and the
 * ForNoEncodeRetrofit Retrofit, and CommonApi from the ForNoEncodeRetrofit one. UCHomePresenter is
 * then created from these, HttpManager and the view passed to the constructor.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.CommonApi;
import com.belsario.main.service.SchoolPortalApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * 首页的Module
 */
@Module
public class UCHomeMoudle {

    /**
     * The view handed to the presenter by provideUCHomePresenter.
     */
    public UCHomeContract.View view;

    public UCHomeMoudle(UCHomeContract.View view) {
        this.view = view;
    }

    /**
     * Built from the unqualified Retrofit.
     */
    @Provides
    public SchoolPortalApi provideSchoolPortalApi(Retrofit retrofit) {
        return retrofit.create(SchoolPortalApi.class);
    }

    /**
     * Built from the Retrofit qualified by ForNoEncodeRetrofit.
     */
    @Provides
    public SchoolPortalApi provideNoEncodeSchoolPortalApi(@ForNoEncodeRetrofit Retrofit noEncodeRetrofit) {
        return noEncodeRetrofit.create(SchoolPortalApi.class);
    }

    /**
     * CommonApi also comes from the ForNoEncodeRetrofit Retrofit.
     */
    @Provides
    public CommonApi provideCommonApi(@ForNoEncodeRetrofit Retrofit retrofit) {
        return retrofit.create(CommonApi.class);
    }

    /**
     * PerActivity scope makes the component reuse one presenter within that scope. The two
     * SchoolPortalApi values are passed in the order the constructor lists them.
     */
    @PerActivity
    @Provides
    public UCHomePresenter provideUCHomePresenter(SchoolPortalApi schoolPortalApi, SchoolPortalApi noEncodeSchoolPortalApi, CommonApi commonApi, HttpManager httpManager) {
        return new UCHomePresenter(view, schoolPortalApi, noEncodeSchoolPortalApi, commonApi, httpManager);
    }
}
