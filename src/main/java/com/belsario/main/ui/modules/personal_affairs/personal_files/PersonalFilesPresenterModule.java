/*
 * Supplies the personal files bindings. The API comes from Retrofit.create on each request. The
 * presenter is built from the constructor's view plus that API and an HttpManager, and is marked
 * @PerActivity so the component caches it.
 */
package com.belsario.main.ui.modules.personal_affairs.personal_files;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class PersonalFilesPresenterModule {
    public PersonalFilesContract.View view;

    public PersonalFilesPresenterModule(PersonalFilesContract.View view) {
        this.view = view;
    }

    @Provides
    public PersonalAffairsApi providePersonalAffairsApi(Retrofit retrofit){
        return retrofit.create(PersonalAffairsApi.class);
    }

    @Provides
    @PerActivity
    public PersonalFilesPresenter providePersonalFilesPresenter(PersonalAffairsApi api, HttpManager httpHelper){
        return new PersonalFilesPresenter(view,api,httpHelper);
    }
}
