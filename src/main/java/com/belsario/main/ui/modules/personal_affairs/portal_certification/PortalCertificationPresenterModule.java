/*
 * Supplies the portal certification bindings. The API is created on each request from the Retrofit
 * carrying the @ForNoEncodeRetrofit qualifier. The presenter is marked @PerActivity so the
 * component caches it, and is built from the constructor's view plus that API and an HttpManager.
 */
package com.belsario.main.ui.modules.personal_affairs.portal_certification;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class PortalCertificationPresenterModule {
    public PortalCertificationContract.View view;

    public PortalCertificationPresenterModule(PortalCertificationContract.View view) {
        this.view = view;
    }

    @Provides
    public PersonalAffairsApi providePersonalAffairsApi(@ForNoEncodeRetrofit Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }

    @Provides
    @PerActivity
    public PortalCertificationPresenter providePortalCertificationPresenter(PersonalAffairsApi api, HttpManager httpHelper) {
        return new PortalCertificationPresenter(view, api, httpHelper);
    }

}
