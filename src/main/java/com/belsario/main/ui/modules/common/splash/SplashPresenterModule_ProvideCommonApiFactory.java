/*
 * Factory that produces a CommonApi for the splash graph on each get() call. It pulls a Retrofit
 * from its provider, which DaggerSplashComponent backs with AppComponent.getRetrofitForLogin, and
 * passes it to SplashPresenterModule.provideCommonApi. Nothing is cached here.
 */
package com.belsario.main.ui.modules.common.splash;

import com.belsario.main.service.CommonApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SplashPresenterModule_ProvideCommonApiFactory
    implements Factory<CommonApi> {
  public final SplashPresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SplashPresenterModule_ProvideCommonApiFactory(
      SplashPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the presenter.
    return Preconditions.checkNotNull(
        module.provideCommonApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonApi> create(
      SplashPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new SplashPresenterModule_ProvideCommonApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link SplashPresenterModule#provideCommonApi(Retrofit)}. */
  public static CommonApi proxyProvideCommonApi(
      SplashPresenterModule instance, Retrofit retrofit) {
    // Calls the module directly, without any provider and without the null check.
    return instance.provideCommonApi(retrofit);
  }
}
