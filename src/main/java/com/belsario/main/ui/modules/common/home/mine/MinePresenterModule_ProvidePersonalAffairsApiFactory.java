/*
 * Dagger factory for MinePresenterModule.providePersonalAffairsApi. Each get reads the Retrofit
 * provider, asks the module to create the API, and throws if the result is null.
 */
package com.belsario.main.ui.modules.common.home.mine;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds the module and the Retrofit provider used on each get.
 */
public final class MinePresenterModule_ProvidePersonalAffairsApiFactory implements Factory<PersonalAffairsApi> {
  public final MinePresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public MinePresenterModule_ProvidePersonalAffairsApiFactory(MinePresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    // A null from the module ends in the exception with the message shown.
    return Preconditions.checkNotNull(
        module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction entry for the component.
   */
  public static Factory<PersonalAffairsApi> create(MinePresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new MinePresenterModule_ProvidePersonalAffairsApiFactory(module, retrofitProvider);
  }
}
