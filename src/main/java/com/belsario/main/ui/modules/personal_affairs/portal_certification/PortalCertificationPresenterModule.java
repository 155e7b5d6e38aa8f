package com.belsario.main.ui.modules.personal_affairs.portal_certification;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import f.f_2;
import f.h_2;

import m.i_2;

@f_2
public class PortalCertificationPresenterModule {
    public PortalCertificationContract.View view;

    public PortalCertificationPresenterModule(PortalCertificationContract.View view) {
        this.view = view;
    }

    @h_2
    public PersonalAffairsApi providePersonalAffairsApi(@ForNoEncodeRetrofit i_2 retrofit) {
        return retrofit.a(PersonalAffairsApi.class);
    }

    @h_2
    @PerActivity
    public PortalCertificationPresenter providePortalCertificationPresenter(PersonalAffairsApi api, HttpManager httpHelper) {
        return new PortalCertificationPresenter(view, api, httpHelper);
    }

}
