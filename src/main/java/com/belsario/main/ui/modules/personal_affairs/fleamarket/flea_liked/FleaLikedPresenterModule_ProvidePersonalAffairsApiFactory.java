/*
 * Supplies PersonalAffairsApi for the flea liked graph. Each get() takes a Retrofit from the
 * provider, passes it to the module's providePersonalAffairsApi, and throws a NullPointerException
 * with the given message on a null result. DaggerFlealikedComponent wraps this factory in
 * DoubleCheck, so one API instance is shared per component.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_liked;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FleaLikedPresenterModule_ProvidePersonalAffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final FleaLikedPresenterModule module;
  public final Provider<Retrofit> retrofitProvider;

  public FleaLikedPresenterModule_ProvidePersonalAffairsApiFactory(
      FleaLikedPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    // The Retrofit provider is asked on every call; here it reads AppComponent.getRetrofit each
    // time.
    return Preconditions.checkNotNull(
        module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      FleaLikedPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new FleaLikedPresenterModule_ProvidePersonalAffairsApiFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link FleaLikedPresenterModule#providePersonalAffairsApi(Retrofit)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      FleaLikedPresenterModule instance, Retrofit retrofit) {
    // No null check here, so a null from the module passes straight through.
    return instance.providePersonalAffairsApi(retrofit);
  }
}
