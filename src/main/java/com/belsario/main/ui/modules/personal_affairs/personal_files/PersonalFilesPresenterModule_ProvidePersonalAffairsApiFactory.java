package com.belsario.main.ui.modules.personal_affairs.personal_files;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import m.i_2;

public final class PersonalFilesPresenterModule_ProvidePersonalAffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final PersonalFilesPresenterModule module;

  public final Provider<i_2> retrofitProvider;

  public PersonalFilesPresenterModule_ProvidePersonalAffairsApiFactory(
      PersonalFilesPresenterModule module, Provider<i_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module again on every get(), with a new retrofitProvider.get() each time; this
   * factory keeps no instance.
   */
  @Override
  public PersonalAffairsApi get() {
    return f.k.i_2.a(
      module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      PersonalFilesPresenterModule module, Provider<i_2> retrofitProvider) {
    return new PersonalFilesPresenterModule_ProvidePersonalAffairsApiFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link PersonalFilesPresenterModule#providePersonalAffairsApi(i_2)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      PersonalFilesPresenterModule instance, i_2 retrofit) {
    // Unlike get(), the result is returned as is, without the f.k.i_2.a wrapping, so whatever the
    // module returns, null included, reaches the caller.
    return instance.providePersonalAffairsApi(retrofit);
  }
}
