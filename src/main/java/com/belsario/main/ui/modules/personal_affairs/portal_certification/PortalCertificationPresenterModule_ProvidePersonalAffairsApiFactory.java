/*
 * Adapts PortalCertificationPresenterModule.providePersonalAffairsApi to a Provider. get() takes a
 * Retrofit from the stored provider, which the component backs with the AppComponent's login
 * Retrofit, then has the module create the API, and turns a null result into NullPointerException.
 * No caching occurs, so each get() repeats the work.
 */
package com.belsario.main.ui.modules.personal_affairs.portal_certification;

import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PortalCertificationPresenterModule_ProvidePersonalAffairsApiFactory
    implements Factory<PersonalAffairsApi> {
  public final PortalCertificationPresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public PortalCertificationPresenterModule_ProvidePersonalAffairsApiFactory(
      PortalCertificationPresenterModule module, Provider<Retrofit> retrofitProvider) {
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
   * Stores the module and provider without calling either, so a provider that is null at this
   * point is only discovered when get() runs.
   */
  public static Factory<PersonalAffairsApi> create(
      PortalCertificationPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new PortalCertificationPresenterModule_ProvidePersonalAffairsApiFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link PortalCertificationPresenterModule#providePersonalAffairsApi(Retrofit)}. */
  public static PersonalAffairsApi proxyProvidePersonalAffairsApi(
      PortalCertificationPresenterModule instance, Retrofit retrofit) {
    // Returns the module's result without the Preconditions.checkNotNull wrapping that get()
    // applies, so a null is passed straight to the caller.
    return instance.providePersonalAffairsApi(retrofit);
  }
}
