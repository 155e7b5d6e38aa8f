/*
 * Fills LostedAndNotFoundActivity.mNotFoundPresenter from a provider. injectMembers rejects a null
 * activity first, while injectMNotFoundPresenter assigns with no check.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LostedAndNotFoundActivity_MembersInjector implements MembersInjector<LostedAndNotFoundActivity> {
  public final Provider<NotFoundPresenter> mNotFoundPresenterProvider;

  public LostedAndNotFoundActivity_MembersInjector(Provider<NotFoundPresenter> mNotFoundPresenterProvider) {
    this.mNotFoundPresenterProvider = mNotFoundPresenterProvider;
  }

  public static MembersInjector<LostedAndNotFoundActivity> create(Provider<NotFoundPresenter> mNotFoundPresenterProvider) {
    return new LostedAndNotFoundActivity_MembersInjector(mNotFoundPresenterProvider);
  }

  @Override
  public void injectMembers(LostedAndNotFoundActivity instance) {
    // Checked before get(), so a null activity never causes a presenter to be built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNotFoundPresenter = mNotFoundPresenterProvider.get();
  }

  /**
   * With a null instance, get() still runs, and then the assignment throws NullPointerException.
   */
  public static void injectMNotFoundPresenter(LostedAndNotFoundActivity instance, Provider<NotFoundPresenter> mNotFoundPresenterProvider) {
    instance.mNotFoundPresenter = mNotFoundPresenterProvider.get();
  }
}
