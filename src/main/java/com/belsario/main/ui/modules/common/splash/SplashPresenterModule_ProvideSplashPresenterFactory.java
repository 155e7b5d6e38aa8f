/*
 * Factory that builds a SplashPresenter by resolving a CommonApi and then an HttpManager from its
 * providers and passing both to SplashPresenterModule.provideSplashPresenter. On its own, each
 * get() makes a new presenter. DaggerSplashComponent wraps this factory in DoubleCheck, so the
 * presenter is built once per component.
 */
package com.belsario.main.ui.modules.common.splash;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.CommonApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashPresenterModule_ProvideSplashPresenterFactory
    implements Factory<SplashPresenter> {
  public final SplashPresenterModule module;

  public final Provider<CommonApi> commonApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public SplashPresenterModule_ProvideSplashPresenterFactory(
      SplashPresenterModule module,
      Provider<CommonApi> commonApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.commonApiProvider = commonApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Dependencies are resolved only at this point, so the CommonApi factory runs once for each
    // presenter this method builds.
    return Preconditions.checkNotNull(
        module.provideSplashPresenter(commonApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashPresenter> create(
      SplashPresenterModule module,
      Provider<CommonApi> commonApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new SplashPresenterModule_ProvideSplashPresenterFactory(
        module, commonApiProvider, httpManagerProvider);
  }

  /** Proxies {@link SplashPresenterModule#provideSplashPresenter(CommonApi, HttpManager)}. */
  public static SplashPresenter proxyProvideSplashPresenter(
      SplashPresenterModule instance, CommonApi commonApi, HttpManager httpHelper) {
    // Uses the given arguments as they are and skips the null check that get() applies.
    return instance.provideSplashPresenter(commonApi, httpHelper);
  }
}
