/*
 * Dagger module for the email detail screen. It keeps the view passed to its constructor and
 * builds an activity-scoped EmailDetailPresenter from that view, the HttpManager and a
 * PersonalAffairsApi. The API is created from the shared Retrofit on every unscoped request.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class EmailDetailPresenterModule {
    public EmailDetailContract.View view;

    public EmailDetailPresenterModule(EmailDetailContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public EmailDetailPresenter provideEmailDetailPresenter(PersonalAffairsApi personalAffairsApi, HttpManager httpManager) {
        return new EmailDetailPresenter(view, personalAffairsApi, httpManager);
    }

    @Provides
    public PersonalAffairsApi providePersonalAffairsApi(Retrofit retrofit) {
        return retrofit.create(PersonalAffairsApi.class);
    }
}
