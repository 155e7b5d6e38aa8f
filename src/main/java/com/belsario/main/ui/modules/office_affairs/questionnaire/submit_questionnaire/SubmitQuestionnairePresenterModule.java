package com.belsario.main.ui.modules.office_affairs.questionnaire.submit_questionnaire;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.OfficeAffairsApi;

import f.f_2;
import f.h_2;

import m.i_2;

@f_2
public class SubmitQuestionnairePresenterModule {

    /**
     * Every presenter this module provides gets this same view instance. Null is not checked here.
     */
    public SubmitQuestionnaireContract.View view;

    public SubmitQuestionnairePresenterModule(SubmitQuestionnaireContract.View view) {
        this.view = view;
    }

    @h_2
    public OfficeAffairsApi provideOfficeAffairsApi(i_2 retrofit) {
        return retrofit.a(OfficeAffairsApi.class);
    }

    @PerActivity
    @h_2
    public SubmitQuestionnairePresenter provideSubmitQuestionnairePresenter(OfficeAffairsApi api, HttpManager httpManager) {
        return new SubmitQuestionnairePresenter(view, api, httpManager);
    }

}
