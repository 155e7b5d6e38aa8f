package com.belsario.main.ui.modules.personal_affairs.portal_certification;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import m.i_2;

public final class PortalCertificationPresenterModule_ProvidePersonalAffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final PortalCertificationPresenterModule module;

  public final Provider<i_2> retrofitProvider;

  public PortalCertificationPresenterModule_ProvidePersonalAffairsApiFactory(
      PortalCertificationPresenterModule module, Provider<i_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Builds again from a new retrofitProvider.get() on every call; this factory keeps no instance.
   */
  @Override
  public PersonalAffairsApi get() {
    return f.k.i_2.a(
        module.providePersonalAffairsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalAffairsApi> create(
      PortalCertificationPresenterModule module, Provider<i_2> retrofitProvider) {
    return new PortalCertificationPresenterModule_ProvidePersonalAffairsApiFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link PortalCertificationPresenterModule#providePersonalAffairsApi(i_2)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      PortalCertificationPresenterModule instance, i_2 retrofit) {
    // Returns the module's result without the f.k.i_2.a wrapping that get() applies, so a null is
    // passed straight to the caller.
    return instance.providePersonalAffairsApi(retrofit);
  }
}
