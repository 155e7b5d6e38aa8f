package com.belsario.main.ui.modules.office_affairs.questionnaire.submit_questionnaire;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import m.i_2;

/**
 * Factory for the module's provideOfficeAffairsApi. Each get() asks retrofitProvider for a fresh
 * argument, so the result follows whatever that provider returns.
 */
public final class SubmitQuestionnairePresenterModule_ProvideOfficeAffairsApiFactory implements Factory<OfficeAffairsApi> {
  public final SubmitQuestionnairePresenterModule module;

  public final Provider<i_2> retrofitProvider;

  public SubmitQuestionnairePresenterModule_ProvideOfficeAffairsApiFactory(
      SubmitQuestionnairePresenterModule module, Provider<i_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfficeAffairsApi get() {
    return f.k.i_2.a(
        module.provideOfficeAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfficeAffairsApi> create(
      SubmitQuestionnairePresenterModule module, Provider<i_2> retrofitProvider) {
    return new SubmitQuestionnairePresenterModule_ProvideOfficeAffairsApiFactory(
        module, retrofitProvider);
  }

  /**
   * Calls the module directly, with a ready-made argument. It skips the wrapping call and message
   * that get() uses.
   */
  public static OfficeAffairsApi proxyProvideOfficeAffairsApi(
      SubmitQuestionnairePresenterModule instance, i_2 retrofit) {
    return instance.provideOfficeAffairsApi(retrofit);
  }
}
