/*
 * Supplies the presenter for the submit-questionnaire screen by combining the view handed to the
 * constructor with an OfficeAffairsApi proxy made from Retrofit and the shared HttpManager.
 */
package com.belsario.main.ui.modules.office_affairs.questionnaire.submit_questionnaire;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class SubmitQuestionnairePresenterModule {

    public SubmitQuestionnaireContract.View view;

    public SubmitQuestionnairePresenterModule(SubmitQuestionnaireContract.View view) {
        this.view = view;
    }

    @Provides
    public OfficeAffairsApi provideOfficeAffairsApi(Retrofit retrofit) {
        return retrofit.create(OfficeAffairsApi.class);
    }

    @PerActivity
    @Provides
    public SubmitQuestionnairePresenter provideSubmitQuestionnairePresenter(OfficeAffairsApi api, HttpManager httpManager) {
        return new SubmitQuestionnairePresenter(view, api, httpManager);
    }

}
