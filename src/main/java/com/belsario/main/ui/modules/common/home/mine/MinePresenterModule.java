/*
 * Dagger module for the personal page. It builds PersonalAffairsApi from the default Retrofit and
 * from the ForNoEncodeRetrofit one. It then creates MinePresenter from both APIs, HttpManager and
 * the view passed to the constructor.
 */
package com.belsario.main.ui.modules.common.home.mine;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * 个人页面的Module
 */
@Module
public class MinePresenterModule {

    /**
     * The view that provideMinePresenter injects into the presenter.
     */
    public MineContract.View view;

    public MinePresenterModule(MineContract.View view) {
        this.view = view;
    }

    /**
     * Uses the unqualified Retrofit.
     */
    @Provides
    public PersonalAffairsApi providePersonalAffairsApi(Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }

    @Provides
    public PersonalAffairsApi providePersonAffairsNoEncodeApi(@ForNoEncodeRetrofit Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }

    /**
     * PerActivity scope makes the component reuse one presenter within that scope. Creating it
     * also calls view.setPresenter.
     */
    @PerActivity
    @Provides
    public MinePresenter provideMinePresenter(PersonalAffairsApi personalAffairsApi, PersonalAffairsApi noEncodePersonalAffairsApi, HttpManager httpManager) {
        return new MinePresenter(view, personalAffairsApi, noEncodePersonalAffairsApi, httpManager);
    }
}
