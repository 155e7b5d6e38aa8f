/*
 * Dagger factory that takes Retrofit from its provider and passes it to
 * OrderFromModule.providePersonalAffairsApi on every get(). Nothing here caches the result, so
 * each call asks Retrofit for a new API object.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderFromModule_ProvidePersonalAffairsApiFactory implements Factory<PersonalAffairsApi> {
  public final OrderFromModule module;

  public final Provider<Retrofit> retrofitProvider;

  public OrderFromModule_ProvidePersonalAffairsApiFactory(
      OrderFromModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    // If the module method returns null, this throws NullPointerException with the message below
    // rather than passing the null on.
    return Preconditions.checkNotNull(
        module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      OrderFromModule module, Provider<Retrofit> retrofitProvider) {
    return new OrderFromModule_ProvidePersonalAffairsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link OrderFromModule#providePersonalAffairsApi(Retrofit)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      OrderFromModule instance, Retrofit retrofit) {
    return instance.providePersonalAffairsApi(retrofit);
  }
}
