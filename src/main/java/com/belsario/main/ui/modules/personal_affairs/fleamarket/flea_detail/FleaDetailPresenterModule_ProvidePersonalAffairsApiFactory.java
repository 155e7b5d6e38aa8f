/*
 * Supplies the PersonalAffairsApi for the flea detail screen's injection graph. Each get() pulls a
 * Retrofit from the injected provider, passes it to the module's providePersonalAffairsApi, and
 * throws a NullPointerException with the given message if the module returns null. create only
 * wraps the module and provider, so nothing is built until get() runs.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_detail;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FleaDetailPresenterModule_ProvidePersonalAffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final FleaDetailPresenterModule module;
  public final Provider<Retrofit> retrofitProvider;

  public FleaDetailPresenterModule_ProvidePersonalAffairsApiFactory(
      FleaDetailPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    // The Retrofit provider is asked again on every call, so any caching comes from whatever wraps
    // this factory.
    return Preconditions.checkNotNull(
        module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      FleaDetailPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new FleaDetailPresenterModule_ProvidePersonalAffairsApiFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link FleaDetailPresenterModule#providePersonalAffairsApi(Retrofit)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      FleaDetailPresenterModule instance, Retrofit retrofit) {
    // No null check here, so a null from the module is returned as is.
    return instance.providePersonalAffairsApi(retrofit);
  }
}
