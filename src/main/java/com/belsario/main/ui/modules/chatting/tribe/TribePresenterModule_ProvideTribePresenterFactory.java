/*
 * Adapts the module's provideTribePresenter() method to Dagger's Factory interface. Each get()
 * calls the module again and does no caching of its own.
 */
package com.belsario.main.ui.modules.chatting.tribe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TribePresenterModule_ProvideTribePresenterFactory
    implements Factory<TribePresenter> {
  public final TribePresenterModule module;

  public TribePresenterModule_ProvideTribePresenterFactory(TribePresenterModule module) {
    this.module = module;
  }

  @Override
  public TribePresenter get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTribePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TribePresenter> create(TribePresenterModule module) {
    return new TribePresenterModule_ProvideTribePresenterFactory(module);
  }

  /** Proxies {@link TribePresenterModule#provideTribePresenter()}. */
  public static TribePresenter proxyProvideTribePresenter(TribePresenterModule instance) {
    // Calls the module directly, with no null check on the result.
    return instance.provideTribePresenter();
  }
}
