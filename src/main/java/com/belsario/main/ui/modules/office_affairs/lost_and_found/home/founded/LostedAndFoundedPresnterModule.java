/*
 * Dagger module for the founded-items screen. It keeps the view handed in at construction and
 * supplies a presenter built from that view, an HttpManager and an OfficeAffairsApi. The API is
 * created from the @ForNoEncodeRetrofit Retrofit, and the "for_has_been_accepted" name joins that
 * binding to the presenter method's parameter.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class LostedAndFoundedPresnterModule {

    public LostedAndFoundedContract.View view;

    public LostedAndFoundedPresnterModule(LostedAndFoundedContract.View view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    public LostedAndFoundedPresenter provieLostedAndFoundedPresenter(@Named("for_has_been_accepted") OfficeAffairsApi offceaffairsApi,
                                                              HttpManager httpManager){
        return new LostedAndFoundedPresenter(view,offceaffairsApi,httpManager);
    }

    @Provides
    @Named("for_has_been_accepted")
    public OfficeAffairsApi provideOfficeAffairsApi(@ForNoEncodeRetrofit Retrofit retrofit){
        return retrofit.create(OfficeAffairsApi.class);
    }
}
