/*
 * Sets the activity's presenter field from a provider. injectMembers does this for one instance
 * after a null check, and injectPresenter does the same with a caller-supplied provider and no
 * check.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HobbyCircleActivity_MembersInjector
    implements MembersInjector<HobbyCircleActivity> {
  public final Provider<HobbyCirclePresenter> presenterProvider;

  public HobbyCircleActivity_MembersInjector(Provider<HobbyCirclePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HobbyCircleActivity> create(
      Provider<HobbyCirclePresenter> presenterProvider) {
    return new HobbyCircleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HobbyCircleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a fresh or shared presenter is up to the provider; the component passes a
    // DoubleCheck wrapper, so repeated injections get the same presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      HobbyCircleActivity instance, Provider<HobbyCirclePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
