package com.belsario.main.ui.modules.personal_affairs.personal_files;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import f.f_2;
import f.h_2;

import m.i_2;

/**
 * Holds the view the presenter is built for. The view is fixed at construction, so each activity's
 * component needs its own module instance.
 */
@f_2
public class PersonalFilesPresenterModule {
    public PersonalFilesContract.View view;

    public PersonalFilesPresenterModule(PersonalFilesContract.View view) {
        this.view = view;
    }

    @h_2
    public PersonalAffairsApi providePersonalAffairsApi(i_2 retrofit){
        return retrofit.a(PersonalAffairsApi.class);
    }

    @h_2
    @PerActivity
    public PersonalFilesPresenter providePersonalFilesPresenter(PersonalAffairsApi api, HttpManager httpHelper){
        return new PersonalFilesPresenter(view,api,httpHelper);
    }
}
