/*
 * Supplies the schedule-management presenter, built from the view stored at construction, an
 * OfficeAffairsApi proxy that Retrofit creates on each request, and the shared HttpManager. The
 * presenter is per-activity and memoized by the component, while the API provider has no scope.
 */
package com.belsario.main.ui.modules.office_affairs.schedule_management;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ScheduleManagementPresenterModule {

    public ScheduleManagementContract.View view;

    public ScheduleManagementPresenterModule(ScheduleManagementContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public ScheduleManagementPresenter provideScheduleManagementPresenter(HttpManager httpManager, OfficeAffairsApi api) {
        return new ScheduleManagementPresenter(view, api, httpManager);
    }

    @Provides
    public OfficeAffairsApi provideOfficeAffairsApi(Retrofit retrofit) {
        return retrofit.create(OfficeAffairsApi.class);
    }

}
