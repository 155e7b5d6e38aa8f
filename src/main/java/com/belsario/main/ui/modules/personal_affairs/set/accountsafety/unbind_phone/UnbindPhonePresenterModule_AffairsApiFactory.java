/*
 * Wraps the module's affairsApi method as a Factory. get() fetches a Retrofit from the held
 * provider, passes it to the module and throws NullPointerException if the module returns null.
 * create is what the component calls to build it, while proxyAffairsApi invokes the module
 * directly with a Retrofit already in hand and skips that check.
 */
package com.belsario.main.ui.modules.personal_affairs.set.accountsafety.unbind_phone;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UnbindPhonePresenterModule_AffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final UnbindPhonePresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public UnbindPhonePresenterModule_AffairsApiFactory(
      UnbindPhonePresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached, so each call creates a fresh API object.
   */
  @Override
  public PersonalAffairsApi get() {
    return Preconditions.checkNotNull(
        module.affairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      UnbindPhonePresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new UnbindPhonePresenterModule_AffairsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link UnbindPhonePresenterModule#affairsApi(Retrofit)}. */
  public static PersonalAffairsApi proxyAffairsApi(
      UnbindPhonePresenterModule instance, Retrofit retrofit) {
    return instance.affairsApi(retrofit);
  }
}
