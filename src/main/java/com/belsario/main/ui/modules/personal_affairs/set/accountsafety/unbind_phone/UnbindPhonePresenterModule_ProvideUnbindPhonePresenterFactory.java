/*
 * Wraps the module's provideUnbindPhonePresenter as a Factory. The component builds it through
 * create with the module and two providers. get() pulls a PersonalAffairsApi and an HttpManager
 * from those providers and hands them to the module, which adds its stored view. A null presenter
 * is rejected with NullPointerException.
 */
package com.belsario.main.ui.modules.personal_affairs.set.accountsafety.unbind_phone;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnbindPhonePresenterModule_ProvideUnbindPhonePresenterFactory
    implements Factory<UnbindPhonePresenter> {
  public final UnbindPhonePresenterModule module;

  public final Provider<PersonalAffairsApi> affairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public UnbindPhonePresenterModule_ProvideUnbindPhonePresenterFactory(
      UnbindPhonePresenterModule module,
      Provider<PersonalAffairsApi> affairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.affairsApiProvider = affairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Each call resolves both providers again, the API first, and makes a new presenter; one
   * instance per component comes only from the DoubleCheck wrapper placed around this factory.
   */
  @Override
  public UnbindPhonePresenter get() {
    return Preconditions.checkNotNull(
        module.provideUnbindPhonePresenter(affairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnbindPhonePresenter> create(
      UnbindPhonePresenterModule module,
      Provider<PersonalAffairsApi> affairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new UnbindPhonePresenterModule_ProvideUnbindPhonePresenterFactory(
        module, affairsApiProvider, httpManagerProvider);
  }

  /**
   * Proxies {@link UnbindPhonePresenterModule#provideUnbindPhonePresenter(PersonalAffairsApi,
   * HttpManager)}.
   */
  public static UnbindPhonePresenter proxyProvideUnbindPhonePresenter(
      UnbindPhonePresenterModule instance,
      PersonalAffairsApi affairsApi,
      HttpManager httpHelper) {
    // Calls the module with arguments the caller supplies and, unlike get(), does not check the
    // result for null.
    return instance.provideUnbindPhonePresenter(affairsApi, httpHelper);
  }
}
