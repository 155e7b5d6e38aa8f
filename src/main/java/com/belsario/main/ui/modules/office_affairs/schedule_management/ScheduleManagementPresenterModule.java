package com.belsario.main.ui.modules.office_affairs.schedule_management;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import f.f_2;
import f.h_2;

import retrofit2.Retrofit;

@f_2
public class ScheduleManagementPresenterModule {

    public ScheduleManagementContract.View view;

    public ScheduleManagementPresenterModule(ScheduleManagementContract.View view) {
        this.view = view;
    }

    @PerActivity
    @h_2
    public ScheduleManagementPresenter provideScheduleManagementPresenter(HttpManager httpManager, OfficeAffairsApi api) {
        return new ScheduleManagementPresenter(view, api, httpManager);
    }

    @h_2
    public OfficeAffairsApi provideOfficeAffairsApi(Retrofit retrofit) {
        return retrofit.create(OfficeAffairsApi.class);
    }

}
