package com.belsario.main.ui.modules.personal_affairs.set.feedback;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import m.i_2;

/**
 * Provider that turns a retrofit provider into PersonalAffairsApi through the feedback module.
 */
public final class FeedBackPresenterModule_ProvidePersonalAffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final FeedBackPresenterModule module;

  public final Provider<i_2> retrofitProvider;

  public FeedBackPresenterModule_ProvidePersonalAffairsApiFactory(
      FeedBackPresenterModule module, Provider<i_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    // Retrofit is fetched from its provider on every call, then handed to the module.
    return f.k.i_2.a(
        module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      FeedBackPresenterModule module, Provider<i_2> retrofitProvider) {
    // Same as the constructor. The component uses this when wiring the API provider.
    return new FeedBackPresenterModule_ProvidePersonalAffairsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link FeedBackPresenterModule#providePersonalAffairsApi(i_2)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      FeedBackPresenterModule instance, i_2 retrofit) {
    // Calls the module directly with a retrofit the caller already has. It skips the provider and
    // the extra call around the result that get() makes.
    return instance.providePersonalAffairsApi(retrofit);
  }
}
