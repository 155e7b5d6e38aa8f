/*
 * Sets ReleaseConfessionActivity.presenter from a provider. injectMembers guards against a null
 * activity, while the static injectPresenter assigns directly.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseConfessionActivity_MembersInjector implements MembersInjector<ReleaseConfessionActivity> {
  public final Provider<ReleaseConfessionPresenter> presenterProvider;

  public ReleaseConfessionActivity_MembersInjector(Provider<ReleaseConfessionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReleaseConfessionActivity> create(Provider<ReleaseConfessionPresenter> presenterProvider) {
    return new ReleaseConfessionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReleaseConfessionActivity instance) {
    // Fails before the provider is called, so a null activity never triggers presenter
    // construction.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static path has no null check. With a null instance, presenterProvider.get() still runs
   * before the NullPointerException is thrown.
   */
  public static void injectPresenter(ReleaseConfessionActivity instance, Provider<ReleaseConfessionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
