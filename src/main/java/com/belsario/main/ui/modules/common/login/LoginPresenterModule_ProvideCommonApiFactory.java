/*
 * Factory that gives a CommonApi on each get() call. It takes a Retrofit from its provider and
 * passes it to LoginPresenterModule.provideCommonApi. Nothing is cached here, so every call asks
 * the module again. create() builds an instance, while the static proxy calls the module method
 * directly, with no provider and no null check.
 */
package com.belsario.main.ui.modules.common.login;

import com.belsario.main.service.CommonApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginPresenterModule_ProvideCommonApiFactory
    implements Factory<CommonApi> {
  public final LoginPresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public LoginPresenterModule_ProvideCommonApiFactory(
      LoginPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    // If the module returns null, this throws a NullPointerException with the message below, so
    // the null never reaches the consumer.
    return Preconditions.checkNotNull(
        module.provideCommonApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonApi> create(
      LoginPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginPresenterModule_ProvideCommonApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link LoginPresenterModule#provideCommonApi(Retrofit)}. */
  public static CommonApi proxyProvideCommonApi(
      LoginPresenterModule instance, Retrofit retrofit) {
    // Skips the null check that get() applies, so whatever the module returns goes straight to the
    // caller.
    return instance.provideCommonApi(retrofit);
  }
}
