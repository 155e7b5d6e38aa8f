/*
 * Factory that builds a LoginPresenter on each get() call. It resolves a CommonApi, a
 * SchoolPortalApi and an HttpManager from its three providers, in that order, and passes them to
 * LoginPresenterModule.provideLoginPresenter. It keeps no instance itself, so the @PerActivity
 * scope holds only if the component wraps this factory in a caching provider. The constructor and
 * create() take the same four arguments.
 */
package com.belsario.main.ui.modules.common.login;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.CommonApi;
import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterModule_ProvideLoginPresenterFactory
    implements Factory<LoginPresenter> {
  public final LoginPresenterModule module;

  public final Provider<CommonApi> commonApiProvider;

  public final Provider<SchoolPortalApi> schoolPortalApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public LoginPresenterModule_ProvideLoginPresenterFactory(
      LoginPresenterModule module,
      Provider<CommonApi> commonApiProvider,
      Provider<SchoolPortalApi> schoolPortalApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.commonApiProvider = commonApiProvider;
    this.schoolPortalApiProvider = schoolPortalApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // The providers are resolved here and not in the constructor, so the services are only built
    // when a presenter is actually requested.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(
            commonApiProvider.get(), schoolPortalApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(
      LoginPresenterModule module,
      Provider<CommonApi> commonApiProvider,
      Provider<SchoolPortalApi> schoolPortalApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new LoginPresenterModule_ProvideLoginPresenterFactory(
        module, commonApiProvider, schoolPortalApiProvider, httpManagerProvider);
  }

  /** Proxies {@link LoginPresenterModule#provideLoginPresenter(CommonApi, SchoolPortalApi, HttpManager)}. */
  public static LoginPresenter proxyProvideLoginPresenter(
      LoginPresenterModule instance,
      CommonApi commonApi,
      SchoolPortalApi noEncodeSchoolPortalApi,
      HttpManager httpHelper) {
    // Calls the module with ready-made arguments, bypassing both the providers and the null check.
    return instance.provideLoginPresenter(commonApi, noEncodeSchoolPortalApi, httpHelper);
  }
}
