/*
 * Exposes the module's providePersonalAffairsApi as a Factory. get() takes a Retrofit from the
 * held provider, has the module create the API from it and throws NullPointerException on a null
 * result. create builds the factory for the component, and proxyProvidePersonalAffairsApi calls
 * the module straight with a given Retrofit and no null check.
 */
package com.belsario.main.ui.modules.personal_affairs.set.feedback;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeedBackPresenterModule_ProvidePersonalAffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final FeedBackPresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public FeedBackPresenterModule_ProvidePersonalAffairsApiFactory(
      FeedBackPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Uncached, so each call asks for Retrofit again and yields a new API object.
   */
  @Override
  public PersonalAffairsApi get() {
    return Preconditions.checkNotNull(
        module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      FeedBackPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new FeedBackPresenterModule_ProvidePersonalAffairsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link FeedBackPresenterModule#providePersonalAffairsApi(Retrofit)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      FeedBackPresenterModule instance, Retrofit retrofit) {
    return instance.providePersonalAffairsApi(retrofit);
  }
}
