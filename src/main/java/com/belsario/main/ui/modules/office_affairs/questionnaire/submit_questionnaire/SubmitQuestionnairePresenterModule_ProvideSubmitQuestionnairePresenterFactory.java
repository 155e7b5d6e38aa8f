/*
 * Turns the module's presenter method into a Factory. get() resolves an OfficeAffairsApi and an
 * HttpManager from their providers on every call and passes them, in that order, to the module,
 * which pairs them with its stored view. A null presenter raises NullPointerException. No caching
 * happens here, because the component wraps this factory in DoubleCheck. create is the constructor
 * the component uses, and the proxy method calls the module with values that are already resolved.
 */
package com.belsario.main.ui.modules.office_affairs.questionnaire.submit_questionnaire;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubmitQuestionnairePresenterModule_ProvideSubmitQuestionnairePresenterFactory
    implements Factory<SubmitQuestionnairePresenter> {
  public final SubmitQuestionnairePresenterModule module;

  public final Provider<OfficeAffairsApi> officeAffairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public SubmitQuestionnairePresenterModule_ProvideSubmitQuestionnairePresenterFactory(
      SubmitQuestionnairePresenterModule module,
      Provider<OfficeAffairsApi> officeAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.officeAffairsApiProvider = officeAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SubmitQuestionnairePresenter get() {
    // Calling get() again resolves both dependencies again and builds a second presenter.
    return Preconditions.checkNotNull(
        module.provideSubmitQuestionnairePresenter(
            officeAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitQuestionnairePresenter> create(
      SubmitQuestionnairePresenterModule module,
      Provider<OfficeAffairsApi> officeAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new SubmitQuestionnairePresenterModule_ProvideSubmitQuestionnairePresenterFactory(
        module, officeAffairsApiProvider, httpManagerProvider);
  }

  public static SubmitQuestionnairePresenter proxyProvideSubmitQuestionnairePresenter(
      SubmitQuestionnairePresenterModule instance,
      OfficeAffairsApi officeAffairsApi,
      HttpManager httpManager) {
    return instance.provideSubmitQuestionnairePresenter(officeAffairsApi, httpManager);
  }
}
