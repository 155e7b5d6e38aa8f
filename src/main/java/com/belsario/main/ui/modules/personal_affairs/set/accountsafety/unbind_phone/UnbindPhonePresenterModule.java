package com.belsario.main.ui.modules.personal_affairs.set.accountsafety.unbind_phone;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import f.f_2;
import f.h_2;

import m.i_2;

/**
 * Supplies the unbind-phone presenter and its API using the view passed to the constructor.
 */
@f_2
public class UnbindPhonePresenterModule {
    public UnbindPhoneContract.View view;

    public UnbindPhonePresenterModule(UnbindPhoneContract.View view) {
        this.view = view;
    }

    @PerActivity
    @h_2
    public UnbindPhonePresenter provideUnbindPhonePresenter(PersonalAffairsApi affairsApi, HttpManager httpHelper) {
        return new UnbindPhonePresenter(view, affairsApi, httpHelper);
    }

    @h_2
    public PersonalAffairsApi affairsApi(i_2 retrofit) {
        return retrofit.a(PersonalAffairsApi.class);
    }
}
