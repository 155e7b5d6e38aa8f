/*
 * Declares how the school news screen obtains its API and presenter. The API comes from a
 * qualified Retrofit. The presenter, scoped per activity, combines that API with an HttpManager
 * and the view given to this module's constructor.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.ForNoEncodeRetrofit;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class SchoolNewsModule {
    public SchoolNewsContract.View view;

    public SchoolNewsModule(SchoolNewsContract.View view){
        this.view = view;
    }

    @Provides
    public OfficeAffairsApi provideOfficeAffairApi(@ForNoEncodeRetrofit Retrofit retrofit){
        return retrofit.create(OfficeAffairsApi.class);
    }

    @Provides
    @PerActivity
    public SchoolNewsPresenter provideSchoolNewsPresenter(HttpManager httpManager, OfficeAffairsApi officeAffairsApi){
        return new SchoolNewsPresenter(httpManager,officeAffairsApi,view);
    }
}
