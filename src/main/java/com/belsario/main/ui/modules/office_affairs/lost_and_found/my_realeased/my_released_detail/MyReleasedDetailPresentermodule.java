/*
 * Dagger module that holds the view given at construction and supplies the presenter bound to it,
 * plus the OfficeAffairsApi the presenter needs. The presenter is scoped @PerActivity. The API is
 * not scoped, so each request for it calls retrofit.create again.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class MyReleasedDetailPresentermodule {
    public  MyreleasedDetailContract.View view;
    public  MyReleasedDetailPresentermodule(MyreleasedDetailContract.View view){
        this.view=view;
    }
    @PerActivity
    @Provides
    public MyReleasedDetailPresenter provideMyReleasedDetailPresenter(OfficeAffairsApi officeAffairsApi,HttpManager httpManager){
        return  new MyReleasedDetailPresenter( view, officeAffairsApi, httpManager);
    }
    @Provides
    public OfficeAffairsApi provideOfficeAffairsApi(Retrofit retrofit){
        return retrofit.create(OfficeAffairsApi.class);
    }
}
