/*
 * Creates the flea liked presenter on request. Each get() pulls the API and HttpManager from their
 * providers and passes them to the module's provideFleaLikedPresenter. It throws a
 * NullPointerException with the given message if the result is null. In DaggerFlealikedComponent
 * this factory is wrapped in DoubleCheck, so get() runs once per component.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_liked;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FleaLikedPresenterModule_ProvideFleaLikedPresenterFactory
    implements Factory<FleaLikedPresenter> {
  public final FleaLikedPresenterModule module;
  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;
  public final Provider<HttpManager> httpManagerProvider;

  public FleaLikedPresenterModule_ProvideFleaLikedPresenterFactory(
      FleaLikedPresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public FleaLikedPresenter get() {
    // The API provider is asked before the HttpManager provider, matching the module method's
    // parameter order.
    return Preconditions.checkNotNull(
        module.provideFleaLikedPresenter(
            personalAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FleaLikedPresenter> create(
      FleaLikedPresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new FleaLikedPresenterModule_ProvideFleaLikedPresenterFactory(
        module, personalAffairsApiProvider, httpManagerProvider);
  }

  /** Proxies {@link FleaLikedPresenterModule#provideFleaLikedPresenter(PersonalAffairsApi, HttpManager)}. */
  public static FleaLikedPresenter proxyProvideFleaLikedPresenter(
      FleaLikedPresenterModule instance,
      PersonalAffairsApi personalAffairsApi,
      HttpManager httpManager) {
    // Calls the module directly, with no null check on the presenter it returns.
    return instance.provideFleaLikedPresenter(personalAffairsApi, httpManager);
  }
}
