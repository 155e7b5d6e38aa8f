/*
 * Supplies ReleaseConfessionPresenter objects for injection. Each get() call pulls an
 * OfficeAffairsApi and an HttpManager from their providers and passes them to the module's
 * provideReleaseConfessionPresenter. The static create method wires a module and two providers
 * into a new factory. The static proxy calls the module method directly with arguments that are
 * already resolved, so it skips the providers and the null check.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReleaseConfessionPresenterModule_ProvideReleaseConfessionPresenterFactory implements Factory<ReleaseConfessionPresenter> {
  public final ReleaseConfessionPresenterModule module;

  public final Provider<OfficeAffairsApi> officeAffairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public ReleaseConfessionPresenterModule_ProvideReleaseConfessionPresenterFactory(
      ReleaseConfessionPresenterModule module,
      Provider<OfficeAffairsApi> officeAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.officeAffairsApiProvider = officeAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public ReleaseConfessionPresenter get() {
    // Each call resolves both providers afresh and returns whatever the module builds, with no
    // caching here. A null result throws NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideReleaseConfessionPresenter(
            officeAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReleaseConfessionPresenter>
      create(
          ReleaseConfessionPresenterModule module,
          Provider<OfficeAffairsApi> officeAffairsApiProvider,
          Provider<HttpManager> httpManagerProvider) {
    return new ReleaseConfessionPresenterModule_ProvideReleaseConfessionPresenterFactory(
        module, officeAffairsApiProvider, httpManagerProvider);
  }

  /** Proxies {@link ReleaseConfessionPresenterModule#provideReleaseConfessionPresenter} */
  public static ReleaseConfessionPresenter proxyProvideReleaseConfessionPresenter(
      ReleaseConfessionPresenterModule instance,
      OfficeAffairsApi officeAffairsApi,
      HttpManager httpManager) {
    return instance.provideReleaseConfessionPresenter(officeAffairsApi, httpManager);
  }
}
