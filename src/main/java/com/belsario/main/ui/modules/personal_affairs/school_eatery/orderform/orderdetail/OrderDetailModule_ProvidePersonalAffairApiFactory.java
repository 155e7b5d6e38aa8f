/*
 * Dagger factory that, on each get(), takes Retrofit from its provider and passes it to
 * OrderDetailModule.providePersonalAffairApi, so each call yields a new API object. The component
 * obtains it through create().
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderDetailModule_ProvidePersonalAffairApiFactory implements Factory<PersonalAffairsApi> {
  public final OrderDetailModule module;

  public final Provider<Retrofit> retrofitProvider;

  public OrderDetailModule_ProvidePersonalAffairApiFactory(
      OrderDetailModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    // If the module method returns null, this turns it into a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePersonalAffairApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      OrderDetailModule module, Provider<Retrofit> retrofitProvider) {
    return new OrderDetailModule_ProvidePersonalAffairApiFactory(module, retrofitProvider);
  }
}
