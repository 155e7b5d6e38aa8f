/*
 * Dagger module for the order form screen that keeps the view it is given and supplies a
 * Retrofit-built PersonalAffairsApi under the "forOrderForm" qualifier, which the presenter
 * provider combines with an HttpManager and that view to build an activity-scoped
 * OrderFormPresenter.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class OrderFromModule {

    public OrderFormContract.View view;

    public OrderFromModule(OrderFormContract.View view) {
        this.view = view;
    }

    @Provides
    @Named("forOrderForm")
    public PersonalAffairsApi providePersonalAffairsApi(Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }

    @Provides
    @PerActivity
    public OrderFormPresenter provideOderFormPresenter(@Named("forOrderForm") PersonalAffairsApi personalAffairsApi, HttpManager httpManager) {
        return new OrderFormPresenter(view, personalAffairsApi, httpManager);
    }


}
