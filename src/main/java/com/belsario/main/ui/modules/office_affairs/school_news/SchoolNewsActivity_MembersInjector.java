/*
 * Sets the presenter field of a SchoolNewsActivity from a provider. injectMembers checks for a
 * null activity and throws a NullPointerException, while injectPresenter assigns directly.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolNewsActivity_MembersInjector implements MembersInjector<SchoolNewsActivity> {
  public final Provider<SchoolNewsPresenter> presenterProvider;

  public SchoolNewsActivity_MembersInjector(Provider<SchoolNewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SchoolNewsActivity> create(Provider<SchoolNewsPresenter> presenterProvider) {
    return new SchoolNewsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SchoolNewsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether the activity gets a fresh or a shared
    // presenter depends on the provider passed to create.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SchoolNewsActivity instance, Provider<SchoolNewsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
