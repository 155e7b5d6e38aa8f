/*
 * Supplies the unbind-phone screen's dependencies: affairsApi asks Retrofit for a
 * PersonalAffairsApi implementation, and provideUnbindPhonePresenter combines that API, an
 * HttpManager and the view given to the constructor into a presenter scoped to the activity.
 */
package com.belsario.main.ui.modules.personal_affairs.set.accountsafety.unbind_phone;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class UnbindPhonePresenterModule {
    public UnbindPhoneContract.View view;

    public UnbindPhonePresenterModule(UnbindPhoneContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public UnbindPhonePresenter provideUnbindPhonePresenter(PersonalAffairsApi affairsApi, HttpManager httpHelper) {
        return new UnbindPhonePresenter(view, affairsApi, httpHelper);
    }

    @Provides
    public PersonalAffairsApi affairsApi(Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }
}
