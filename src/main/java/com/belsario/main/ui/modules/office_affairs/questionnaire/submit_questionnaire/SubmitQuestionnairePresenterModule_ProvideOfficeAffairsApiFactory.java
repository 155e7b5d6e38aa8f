/*
 * Wraps the module's OfficeAffairsApi method as a Factory. Each get() pulls a Retrofit from the
 * given provider and asks the module for a new API proxy, rejecting a null result with
 * NullPointerException. create builds the factory for the component, and
 * proxyProvideOfficeAffairsApi calls the module directly with a ready Retrofit.
 */
package com.belsario.main.ui.modules.office_affairs.questionnaire.submit_questionnaire;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubmitQuestionnairePresenterModule_ProvideOfficeAffairsApiFactory implements Factory<OfficeAffairsApi> {
  public final SubmitQuestionnairePresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SubmitQuestionnairePresenterModule_ProvideOfficeAffairsApiFactory(
      SubmitQuestionnairePresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfficeAffairsApi get() {
    return Preconditions.checkNotNull(
        module.provideOfficeAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfficeAffairsApi> create(
      SubmitQuestionnairePresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new SubmitQuestionnairePresenterModule_ProvideOfficeAffairsApiFactory(
        module, retrofitProvider);
  }

  public static OfficeAffairsApi proxyProvideOfficeAffairsApi(
      SubmitQuestionnairePresenterModule instance, Retrofit retrofit) {
    // Skips the null check that get() applies, so a null from the module is returned as is.
    return instance.provideOfficeAffairsApi(retrofit);
  }
}
