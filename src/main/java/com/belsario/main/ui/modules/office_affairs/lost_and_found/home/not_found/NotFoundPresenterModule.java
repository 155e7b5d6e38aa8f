/*
 * Dagger module that holds the list view and provides its presenter at PerActivity scope. The API
 * it passes in is created from the Retrofit marked ForNoEncodeRetrofit. That API is bound under
 * the name "for_not_accepted", which keeps it apart from any other OfficeAffairsApi binding.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class NotFoundPresenterModule {

    public NotFoundContract.View view;

    public NotFoundPresenterModule(NotFoundContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public NotFoundPresenter provideNotFoundPresenter(@Named("for_not_accepted") OfficeAffairsApi officeAffairsApi,
                                                   HttpManager httpManager){
        return new NotFoundPresenter(view,officeAffairsApi,httpManager);
    }

    @Provides
    @Named("for_not_accepted")
    public OfficeAffairsApi provideOfficeAffairsApi(@ForNoEncodeRetrofit Retrofit retrofit) {
        // Each call builds a new API proxy from the injected Retrofit; only the presenter provider
        // above is scoped.
        return retrofit.create(OfficeAffairsApi.class);
    }
}
