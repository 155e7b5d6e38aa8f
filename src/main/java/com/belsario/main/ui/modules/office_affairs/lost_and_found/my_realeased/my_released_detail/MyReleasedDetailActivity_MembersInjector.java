/*
 * Sets the presenter field of a MyReleasedDetailActivity from a provider. injectMembers refuses a
 * null activity, while the static injectPresenter does the same assignment without that check.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReleasedDetailActivity_MembersInjector implements MembersInjector<MyReleasedDetailActivity> {
  public final Provider<MyReleasedDetailPresenter> presenterProvider;

  public MyReleasedDetailActivity_MembersInjector(Provider<MyReleasedDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyReleasedDetailActivity> create(Provider<MyReleasedDetailPresenter> presenterProvider) {
    return new MyReleasedDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyReleasedDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again. When the provider is the component's DoubleCheck wrapper,
    // repeated injections receive the same presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MyReleasedDetailActivity instance, Provider<MyReleasedDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
