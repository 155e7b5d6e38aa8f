/*
 * Sets ConfessionActivity's presenter field from a Provider. injectMembers throws on a null
 * activity, and the static injectPresenter assigns without that check. Each call asks the Provider
 * again; the activity keeps the presenter alive through this field.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfessionActivity_MembersInjector implements MembersInjector<ConfessionActivity> {
  public final Provider<ConfessionPresenter> presenterProvider;

  public ConfessionActivity_MembersInjector(Provider<ConfessionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfessionActivity> create(Provider<ConfessionPresenter> presenterProvider) {
    return new ConfessionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfessionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ConfessionActivity instance, Provider<ConfessionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
