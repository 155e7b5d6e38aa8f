/*
 * Dagger module for the order detail screen: it keeps the view it is given, creates a
 * PersonalAffairsApi from Retrofit, and builds an activity-scoped OrderDetailPresenter from that
 * API, an HttpManager and the view.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class OrderDetailModule {
    public OrderDetailContract.View view;
    public OrderDetailModule(OrderDetailContract.View view){
        this.view = view;
    }

    @Provides
    public PersonalAffairsApi providePersonalAffairApi(Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }


    @PerActivity
    @Provides
    public OrderDetailPresenter proviedeOrderDetailPresenter(HttpManager httpManager, PersonalAffairsApi personalAffairsApi) {
        return new OrderDetailPresenter(view, personalAffairsApi, httpManager);
    }

}
