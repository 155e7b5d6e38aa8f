/*
 * Factory for the presenter binding. create stores the module and two providers, and get builds a
 * presenter from them through the module's provider method. proxyProvideMyReleasedDetailPresenter
 * calls that method directly on a given module with ready values, bypassing the providers.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyReleasedDetailPresentermodule_ProvideMyReleasedDetailPresenterFactory implements Factory<MyReleasedDetailPresenter> {
  /**
   * Module whose provideMyReleasedDetailPresenter does the construction; it also carries the view
   * the presenter binds to.
   */
  public final MyReleasedDetailPresentermodule module;

  /**
   * Not cached here; each get asks it again, as it does httpManagerProvider.
   */
  public final Provider<OfficeAffairsApi> officeAffairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public MyReleasedDetailPresentermodule_ProvideMyReleasedDetailPresenterFactory(
      MyReleasedDetailPresentermodule module,
      Provider<OfficeAffairsApi> officeAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.officeAffairsApiProvider = officeAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Both providers are asked for values on every call. The module's result is passed to Preconditions.checkNotNull
   * together with the message about null returns.
   */
  @Override
  public MyReleasedDetailPresenter get() {
    return Preconditions.checkNotNull(
            module.provideMyReleasedDetailPresenter(
                officeAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments. Neither provider is asked for a value until get runs.
   */
  public static Factory<MyReleasedDetailPresenter>
      create(
          MyReleasedDetailPresentermodule module,
          Provider<OfficeAffairsApi> officeAffairsApiProvider,
          Provider<HttpManager> httpManagerProvider) {
    return new MyReleasedDetailPresentermodule_ProvideMyReleasedDetailPresenterFactory(
        module, officeAffairsApiProvider, httpManagerProvider);
  }

  /** Proxies {@link MyReleasedDetailPresentermodule#provideMyReleasedDetailPresenter(OfficeAffairsApi, HttpManager)}. */
  public static MyReleasedDetailPresenter proxyProvideMyReleasedDetailPresenter(
      MyReleasedDetailPresentermodule instance,
      OfficeAffairsApi officeAffairsApi,
      HttpManager httpManager) {
    // Unlike get, this path applies no null check to the result.
    return instance.provideMyReleasedDetailPresenter(officeAffairsApi, httpManager);
  }
}
