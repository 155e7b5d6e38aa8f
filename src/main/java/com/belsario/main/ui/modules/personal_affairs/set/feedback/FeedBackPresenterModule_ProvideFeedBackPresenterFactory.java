/*
 * Exposes the module's provideFeedBackPresenter as a Factory for the feedback component. It holds
 * the module together with a PersonalAffairsApi provider and an HttpManager provider. get() takes
 * one value from each and lets the module build the presenter with its stored view, rejecting a
 * null with NullPointerException. create constructs the factory, and proxyProvideFeedBackPresenter
 * calls the module directly without that check.
 */
package com.belsario.main.ui.modules.personal_affairs.set.feedback;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedBackPresenterModule_ProvideFeedBackPresenterFactory
    implements Factory<FeedBackPresenter> {
  public final FeedBackPresenterModule module;

  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public FeedBackPresenterModule_ProvideFeedBackPresenterFactory(
      FeedBackPresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * There is no caching here: every call resolves the API provider before the HttpManager provider
   * and builds a new presenter, so sharing depends on the component's DoubleCheck wrapper.
   */
  @Override
  public FeedBackPresenter get() {
    return Preconditions.checkNotNull(
        module.provideFeedBackPresenter(
            personalAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedBackPresenter> create(
      FeedBackPresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new FeedBackPresenterModule_ProvideFeedBackPresenterFactory(
        module, personalAffairsApiProvider, httpManagerProvider);
  }

  /**
   * Proxies {@link FeedBackPresenterModule#provideFeedBackPresenter(PersonalAffairsApi,
   * HttpManager)}.
   */
  public static FeedBackPresenter proxyProvideFeedBackPresenter(
      FeedBackPresenterModule instance,
      PersonalAffairsApi personalAffairsApi,
      HttpManager httpHelper) {
    return instance.provideFeedBackPresenter(personalAffairsApi, httpHelper);
  }
}
