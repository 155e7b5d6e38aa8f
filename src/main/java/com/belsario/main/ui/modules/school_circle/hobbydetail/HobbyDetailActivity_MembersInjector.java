/*
 * Fills the activity's injected presenter field from a provider; the component creates this object
 * through create and calls injectMembers from inject. A null activity is rejected with a
 * NullPointerException before the provider is touched, and each call asks the provider anew, which
 * with a cached provider yields the same presenter.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HobbyDetailActivity_MembersInjector
    implements MembersInjector<HobbyDetailActivity> {
  public final Provider<HobbyDetailPresenter> presenterProvider;

  public HobbyDetailActivity_MembersInjector(Provider<HobbyDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HobbyDetailActivity> create(
      Provider<HobbyDetailPresenter> presenterProvider) {
    return new HobbyDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HobbyDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      HobbyDetailActivity instance, Provider<HobbyDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
