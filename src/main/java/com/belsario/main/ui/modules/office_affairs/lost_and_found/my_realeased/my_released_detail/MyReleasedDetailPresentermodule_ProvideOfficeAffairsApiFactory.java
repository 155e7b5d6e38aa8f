/*
 * Factory for the OfficeAffairsApi binding. It keeps the module and a Retrofit provider, and in
 * get it passes a Retrofit to the module method, which calls retrofit.create.
 * proxyProvideOfficeAffairsApi does the same with a given module and Retrofit, skipping the
 * provider.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import dagger.internal.Preconditions;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyReleasedDetailPresentermodule_ProvideOfficeAffairsApiFactory implements Factory<OfficeAffairsApi> {
  public final MyReleasedDetailPresentermodule module;

  public final Provider<Retrofit> retrofitProvider;

  public MyReleasedDetailPresentermodule_ProvideOfficeAffairsApiFactory(
      MyReleasedDetailPresentermodule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Asks retrofitProvider on each call. The module's result goes through Preconditions.checkNotNull with the
   * null-return message.
   */
  @Override
  public OfficeAffairsApi get() {
    return Preconditions.checkNotNull(
            module.provideOfficeAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments. Retrofit is not requested until get runs.
   */
  public static Factory<OfficeAffairsApi> create(
      MyReleasedDetailPresentermodule module, Provider<Retrofit> retrofitProvider) {
    return new MyReleasedDetailPresentermodule_ProvideOfficeAffairsApiFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link MyReleasedDetailPresentermodule#provideOfficeAffairsApi(Retrofit)}. */
  public static OfficeAffairsApi proxyProvideOfficeAffairsApi(
      MyReleasedDetailPresentermodule instance, Retrofit retrofit) {
    // No null check on this path, unlike get.
    return instance.provideOfficeAffairsApi(retrofit);
  }
}
