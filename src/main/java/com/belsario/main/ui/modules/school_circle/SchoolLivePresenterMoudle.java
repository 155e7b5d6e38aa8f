/*
 * Provides the school live bindings: the API interface built from Retrofit, and a per-activity
 * presenter tied to the view given to the constructor.
 */
package com.belsario.main.ui.modules.school_circle;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class SchoolLivePresenterMoudle {

    public SchoolLiveContract.View view;

    /**
     * The stored view is handed to every presenter this module creates, and each presenter calls
     * setPresenter on it, so it must not be null.
     */
    public SchoolLivePresenterMoudle(SchoolLiveContract.View view) {
        this.view = view;
    }

    @Provides
    public PersonalAffairsApi providePersonalApi(Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }

    @PerActivity
    @Provides
    public SchoolLivePresenter provideSchoolLivePresenter(PersonalAffairsApi api, HttpManager helper) {
        return new SchoolLivePresenter(view, api, helper);
    }
}
