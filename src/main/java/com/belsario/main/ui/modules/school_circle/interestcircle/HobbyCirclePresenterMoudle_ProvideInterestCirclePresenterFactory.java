/*
 * Dagger factory for the module's provider method. get() takes an HttpManager from
 * managerProvider, passes it to provideInterestCirclePresenter, and throws a NullPointerException
 * with the given message if that method returns null. create wraps a module and a provider in a
 * new factory.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import com.belsario.main.common.utils.HttpManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HobbyCirclePresenterMoudle_ProvideInterestCirclePresenterFactory implements Factory<HobbyCirclePresenter> {
  public final HobbyCirclePresenterMoudle module;
  public final Provider<HttpManager> managerProvider;

  public HobbyCirclePresenterMoudle_ProvideInterestCirclePresenterFactory(HobbyCirclePresenterMoudle module,
      Provider<HttpManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public HobbyCirclePresenter get() {
    // Each call fetches the manager again and goes through new HobbyCirclePresenter, so every
    // unscoped get() makes a fresh presenter that calls setPresenter on the same view the module
    // holds.
    return Preconditions.checkNotNull(module.provideInterestCirclePresenter(managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HobbyCirclePresenter> create(HobbyCirclePresenterMoudle module,
      Provider<HttpManager> managerProvider) {
    return new HobbyCirclePresenterMoudle_ProvideInterestCirclePresenterFactory(module, managerProvider);
  }

  /** Proxies {@link HobbyCirclePresenterMoudle#provideInterestCirclePresenter(HttpManager)}. */
  public static HobbyCirclePresenter proxyProvideInterestCirclePresenter(HobbyCirclePresenterMoudle instance, HttpManager manager) {
    // Calls the module directly, skipping managerProvider and the Preconditions.checkNotNull
    // wrapper that get() uses.
    return instance.provideInterestCirclePresenter(manager);
  }
}
