/*
 * Supplies ConfessionPresenter instances to Dagger by passing the values from its two providers to
 * the module's provider method.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfessionPresenterModule_ProvideConfessionPresenterFactory implements Factory<ConfessionPresenter> {
  public final ConfessionPresenterModule module;
  public final Provider<OfficeAffairsApi> officeAffairsApiProvider;
  public final Provider<HttpManager> httpManagerProvider;

  public ConfessionPresenterModule_ProvideConfessionPresenterFactory(
      ConfessionPresenterModule module,
      Provider<OfficeAffairsApi> officeAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.officeAffairsApiProvider = officeAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public ConfessionPresenter get() {
    // Each call pulls fresh values from both providers and calls the module; a null result throws
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideConfessionPresenter(officeAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used when a component is wired; it only stores its arguments, so nothing is
   * built until get is called.
   */
  public static Factory<ConfessionPresenter> create(
      ConfessionPresenterModule module,
      Provider<OfficeAffairsApi> officeAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new ConfessionPresenterModule_ProvideConfessionPresenterFactory(module, officeAffairsApiProvider, httpManagerProvider);
  }

  /** Proxies {@link ConfessionPresenterModule#provideConfessionPresenter(OfficeAffairsApi, HttpManager)}. */
  public static ConfessionPresenter proxyProvideConfessionPresenter(
      ConfessionPresenterModule instance,
      OfficeAffairsApi officeAffairsApi,
      HttpManager httpHelper) {
    // Calls the module directly with ready values and, unlike get, applies no null check.
    return instance.provideConfessionPresenter(officeAffairsApi, httpHelper);
  }
}
