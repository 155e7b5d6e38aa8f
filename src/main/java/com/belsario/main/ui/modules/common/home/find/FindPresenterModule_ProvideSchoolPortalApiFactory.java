/*
 * Dagger factory for FindPresenterModule.provideSchoolPortalApi. It takes a Retrofit from its
 * provider on each get, asks the module for the API, and rejects a null result.
 */
package com.belsario.main.ui.modules.common.home.find;

import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds the module and the Retrofit provider used by each get call.
 */
public final class FindPresenterModule_ProvideSchoolPortalApiFactory implements Factory<SchoolPortalApi> {
  public final FindPresenterModule module;

  public final Provider<Retrofit> retrofitProvider;

  public FindPresenterModule_ProvideSchoolPortalApiFactory(FindPresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SchoolPortalApi get() {
    // If the module returns null, checkNotNull throws with the message shown instead of handing
    // null on.
    return Preconditions.checkNotNull(
        module.provideSchoolPortalApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction entry for the component.
   */
  public static Factory<SchoolPortalApi> create(FindPresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new FindPresenterModule_ProvideSchoolPortalApiFactory(module, retrofitProvider);
  }
}
