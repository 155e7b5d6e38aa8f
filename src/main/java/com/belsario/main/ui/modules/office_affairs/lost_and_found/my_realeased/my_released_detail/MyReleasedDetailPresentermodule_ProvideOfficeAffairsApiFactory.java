package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import m.i_2;

/**
 * Factory that builds OfficeAffairsApi through the module from the retrofit provider.
 */
public final class MyReleasedDetailPresentermodule_ProvideOfficeAffairsApiFactory implements Factory<OfficeAffairsApi> {
  public final MyReleasedDetailPresentermodule module;

  public final Provider<i_2> retrofitProvider;

  public MyReleasedDetailPresentermodule_ProvideOfficeAffairsApiFactory(
      MyReleasedDetailPresentermodule module, Provider<i_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Asks retrofitProvider on each call. The module's result goes through f.k.i_2.a with the
   * null-return message.
   */
  @Override
  public OfficeAffairsApi get() {
    return f.k.i_2.a(
            module.provideOfficeAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfficeAffairsApi> create(
      MyReleasedDetailPresentermodule module, Provider<i_2> retrofitProvider) {
    return new MyReleasedDetailPresentermodule_ProvideOfficeAffairsApiFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link MyReleasedDetailPresentermodule#provideOfficeAffairsApi(i_2)}. */
  public static OfficeAffairsApi proxyProvideOfficeAffairsApi(
      MyReleasedDetailPresentermodule instance, i_2 retrofit) {
    return instance.provideOfficeAffairsApi(retrofit);
  }
}
