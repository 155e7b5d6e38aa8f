/*
 * Adapts PersonalFilesPresenterModule.providePersonalAffairsApi to a Provider. get() first pulls a
 * Retrofit from the stored provider, then has the module create the API, and turns a null result
 * into NullPointerException. Nothing is cached here, so every get() repeats both steps.
 */
package com.belsario.main.ui.modules.personal_affairs.personal_files;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PersonalFilesPresenterModule_ProvidePersonalAffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final PersonalFilesPresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public PersonalFilesPresenterModule_ProvidePersonalAffairsApiFactory(
      PersonalFilesPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonalAffairsApi get() {
    return Preconditions.checkNotNull(
      module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments and calls neither the module nor the provider until get(), so the
   * provider passed in must already be the final one.
   */
  public static Factory<PersonalAffairsApi> create(
      PersonalFilesPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new PersonalFilesPresenterModule_ProvidePersonalAffairsApiFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link PersonalFilesPresenterModule#providePersonalAffairsApi(Retrofit)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      PersonalFilesPresenterModule instance, Retrofit retrofit) {
    // Unlike get(), the result is returned as is, without the Preconditions.checkNotNull wrapping,
    // so whatever the module returns, null included, reaches the caller.
    return instance.providePersonalAffairsApi(retrofit);
  }
}
