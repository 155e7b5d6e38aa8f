package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import f.f_2;
import f.h_2;

import m.i_2;

@f_2
public class MyReleasedDetailPresentermodule {
    public  MyreleasedDetailContract.View view;
    /**
     * Holds the view so each provided presenter is bound to it.
     */
    public  MyReleasedDetailPresentermodule(MyreleasedDetailContract.View view){
        this.view=view;
    }
    /**
     * Scoped per activity, so one presenter is shared within that scope.
     */
    @PerActivity
    @h_2
    public MyReleasedDetailPresenter provideMyReleasedDetailPresenter(OfficeAffairsApi officeAffairsApi,HttpManager httpManager){
        return  new MyReleasedDetailPresenter( view, officeAffairsApi, httpManager);
    }
    /**
     * Unscoped: a new API instance is built from retrofit on each request.
     */
    @h_2
    public OfficeAffairsApi provideOfficeAffairsApi(i_2 retrofit){
        return retrofit.a(OfficeAffairsApi.class);
    }
}
