/*
 * Dagger factory that builds a FindPresenter by calling FindPresenterModule.provideFindPresenter.
 * The SchoolPortalApi and HttpManager come from their providers, and a null result fails the call.
 */
package com.belsario.main.ui.modules.common.home.find;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module and the two providers whose values feed each get call.
 */
public final class FindPresenterModule_ProvideFindPresenterFactory implements Factory<FindPresenter> {
  public final FindPresenterModule module;

  public final Provider<SchoolPortalApi> schoolPortalApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public FindPresenterModule_ProvideFindPresenterFactory(FindPresenterModule module,
      Provider<SchoolPortalApi> schoolPortalApiProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.schoolPortalApiProvider = schoolPortalApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public FindPresenter get() {
    // Each call fetches new values from both providers and calls the module again. Any reuse comes
    // from the component's scoping, not from this factory.
    return Preconditions.checkNotNull(
        module.provideFindPresenter(schoolPortalApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction entry for the component, the same as calling the constructor.
   */
  public static Factory<FindPresenter> create(FindPresenterModule module,
      Provider<SchoolPortalApi> schoolPortalApiProvider, Provider<HttpManager> httpManagerProvider) {
    return new FindPresenterModule_ProvideFindPresenterFactory(module, schoolPortalApiProvider, httpManagerProvider);
  }
}
