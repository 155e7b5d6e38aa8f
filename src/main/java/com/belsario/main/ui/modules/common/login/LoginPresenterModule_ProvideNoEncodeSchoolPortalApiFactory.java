/*
 * Factory that gives a SchoolPortalApi on each get() call. It takes a Retrofit from its provider
 * and passes it to LoginPresenterModule.provideNoEncodeSchoolPortalApi, which creates the service
 * from that Retrofit. Nothing is cached, so repeated calls produce separate service objects unless
 * a caching provider wraps this factory.
 */
package com.belsario.main.ui.modules.common.login;

import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginPresenterModule_ProvideNoEncodeSchoolPortalApiFactory
    implements Factory<SchoolPortalApi> {
  public final LoginPresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public LoginPresenterModule_ProvideNoEncodeSchoolPortalApiFactory(
      LoginPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SchoolPortalApi get() {
    // A null from the module ends here as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideNoEncodeSchoolPortalApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchoolPortalApi> create(
      LoginPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginPresenterModule_ProvideNoEncodeSchoolPortalApiFactory(
        module, retrofitProvider);
  }

  /**
   * Proxies {@link LoginPresenterModule#provideNoEncodeSchoolPortalApi(Retrofit)}.
   */
  public static SchoolPortalApi proxyProvideNoEncodeSchoolPortalApi(
      LoginPresenterModule instance, Retrofit noEncodeRetrofit) {
    // Direct call without the null check that get() applies.
    return instance.provideNoEncodeSchoolPortalApi(noEncodeRetrofit);
  }
}
