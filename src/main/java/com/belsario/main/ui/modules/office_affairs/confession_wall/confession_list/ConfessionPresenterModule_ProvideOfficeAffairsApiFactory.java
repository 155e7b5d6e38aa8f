/*
 * Supplies OfficeAffairsApi to Dagger by handing the Retrofit instance from its provider to the
 * module, which creates the API from its interface.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfessionPresenterModule_ProvideOfficeAffairsApiFactory implements Factory<OfficeAffairsApi> {
  public final ConfessionPresenterModule module;
  public final Provider<Retrofit> retrofitProvider;

  public ConfessionPresenterModule_ProvideOfficeAffairsApiFactory(
      ConfessionPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfficeAffairsApi get() {
    // Reads Retrofit again and calls the module on every get, with no caching here; a null result
    // raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOfficeAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfficeAffairsApi> create(
      ConfessionPresenterModule module, Provider<Retrofit> retrofitProvider) {
    // Only stores the module and the provider; no API is created until get runs.
    return new ConfessionPresenterModule_ProvideOfficeAffairsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ConfessionPresenterModule#provideOfficeAffairsApi(Retrofit)}. */
  public static OfficeAffairsApi proxyProvideOfficeAffairsApi(
      ConfessionPresenterModule instance, Retrofit retrofit) {
    // Calls the module directly without the null check that get applies.
    return instance.provideOfficeAffairsApi(retrofit);
  }
}
