package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import f.f_2;
import f.h_2;

import javax.inject.Named;

import m.i_2;

/**
 * Supplies the presenter and its API for the found-items screen. The view is fixed when the module
 * is built.
 */
@f_2
public class LostedAndFoundedPresnterModule {

    public LostedAndFoundedContract.View view;

    public LostedAndFoundedPresnterModule(LostedAndFoundedContract.View view) {
        this.view = view;
    }

    @h_2
    @PerActivity
    public LostedAndFoundedPresenter provieLostedAndFoundedPresenter(@Named("for_has_been_accepted") OfficeAffairsApi offceaffairsApi,
                                                              HttpManager httpManager){
        return new LostedAndFoundedPresenter(view,offceaffairsApi,httpManager);
    }

    @h_2
    @Named("for_has_been_accepted")
    public OfficeAffairsApi provideOfficeAffairsApi(@ForNoEncodeRetrofit i_2 retrofit){
        return retrofit.a(OfficeAffairsApi.class);
    }
}
