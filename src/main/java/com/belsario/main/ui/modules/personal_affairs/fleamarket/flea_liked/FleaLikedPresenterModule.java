/*
 * Dagger module for the flea liked screen. It keeps the screen's view and builds two per-activity
 * objects: PersonalAffairsApi from Retrofit, and the presenter from that API, HttpManager and the
 * stored view.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_liked;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class FleaLikedPresenterModule {
    public FleaLikedContract.View view;

    public FleaLikedPresenterModule(FleaLikedContract.View view){
        this.view = view;
    }

    @Provides
    @PerActivity
    public PersonalAffairsApi providePersonalAffairsApi(Retrofit retrofit){
        return retrofit.create(PersonalAffairsApi.class);
    }

    @Provides
    @PerActivity
    public FleaLikedPresenter provideFleaLikedPresenter(PersonalAffairsApi personalAffairsApi,
                                                 HttpManager httpManager){
        // The constructor takes view, HttpManager, then API, which is not the order of this
        // method's parameters.
        return new FleaLikedPresenter(view,httpManager,personalAffairsApi);
    }
}
