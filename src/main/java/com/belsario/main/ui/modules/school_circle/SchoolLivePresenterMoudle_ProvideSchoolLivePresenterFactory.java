/*
 * Adapts provideSchoolLivePresenter to a Provider. get reads the API and HttpManager from their
 * providers, passes them to the module, and throws a NullPointerException if the module returns
 * null. Each call builds a new presenter, which also calls setPresenter on the module's view. The
 * component wraps this factory in DoubleCheck so that happens once per component.
 */
package com.belsario.main.ui.modules.school_circle;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SchoolLivePresenterMoudle_ProvideSchoolLivePresenterFactory
    implements Factory<SchoolLivePresenter> {
  public final SchoolLivePresenterMoudle module;

  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;

  public final Provider<HttpManager> managerProvider;

  public SchoolLivePresenterMoudle_ProvideSchoolLivePresenterFactory(
      SchoolLivePresenterMoudle module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> managerProvider) {
    this.module = module;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public SchoolLivePresenter get() {
    // The API provider is read before the HttpManager provider, following the argument order.
    return Preconditions.checkNotNull(
        module.provideSchoolLivePresenter(
            personalAffairsApiProvider.get(), managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchoolLivePresenter> create(
      SchoolLivePresenterMoudle module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> managerProvider) {
    return new SchoolLivePresenterMoudle_ProvideSchoolLivePresenterFactory(
        module, personalAffairsApiProvider, managerProvider);
  }

  /**
   * Proxies {@link SchoolLivePresenterMoudle#provideSchoolLivePresenter(PersonalAffairsApi,
   * HttpManager)}.
   */
  public static SchoolLivePresenter proxyProvideSchoolLivePresenter(
      SchoolLivePresenterMoudle instance,
      PersonalAffairsApi api,
      HttpManager helper) {
    // Uses ready-made arguments instead of providers and skips the null check that get applies.
    return instance.provideSchoolLivePresenter(api, helper);
  }
}
