/*
 * Adapts providePersonalApi to a Provider. Each get reads Retrofit from its provider, calls the
 * module, and rejects a null result with a NullPointerException. Nothing is cached here, so every
 * get goes through Retrofit.create again.
 */
package com.belsario.main.ui.modules.school_circle;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class SchoolLivePresenterMoudle_ProvidePersonalApiFactory
    implements Factory<PersonalAffairsApi> {
  public final SchoolLivePresenterMoudle module;

  public final Provider<Retrofit> retrofitProvider;

  public SchoolLivePresenterMoudle_ProvidePersonalApiFactory(
      SchoolLivePresenterMoudle module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    return Preconditions.checkNotNull(
        module.providePersonalApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      SchoolLivePresenterMoudle module, Provider<Retrofit> retrofitProvider) {
    return new SchoolLivePresenterMoudle_ProvidePersonalApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link SchoolLivePresenterMoudle#providePersonalApi(Retrofit)}. */
  public static PersonalAffairsApi proxyProvidePersonalApi(
      SchoolLivePresenterMoudle instance, Retrofit retrofit) {
    return instance.providePersonalApi(retrofit);
  }
}
