/*
 * Assigns LostedAndFoundedActivity.lostedAndFoundedPresenter from a provider. injectMembers checks
 * for a null activity first, while the static helper has no check.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LostedAndFoundedActivity_MembersInjector implements MembersInjector<LostedAndFoundedActivity> {
  /**
   * The name carries an m prefix, but the field it fills is lostedAndFoundedPresenter.
   */
  public final Provider<LostedAndFoundedPresenter> mLostedAndFoundedPresenterProvider;

  public LostedAndFoundedActivity_MembersInjector(Provider<LostedAndFoundedPresenter> mLostedAndFoundedPresenterProvider) {
    this.mLostedAndFoundedPresenterProvider = mLostedAndFoundedPresenterProvider;
  }

  public static MembersInjector<LostedAndFoundedActivity> create(Provider<LostedAndFoundedPresenter> mLostedAndFoundedPresenterProvider) {
    return new LostedAndFoundedActivity_MembersInjector(mLostedAndFoundedPresenterProvider);
  }

  @Override
  public void injectMembers(LostedAndFoundedActivity instance) {
    // Throws before the provider is asked, so no presenter is requested for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lostedAndFoundedPresenter = mLostedAndFoundedPresenterProvider.get();
  }

  /**
   * No null check here. With a null instance, get() still runs before the NullPointerException.
   */
  public static void injectMLostedAndFoundedPresenter(LostedAndFoundedActivity instance, Provider<LostedAndFoundedPresenter> mLostedAndFoundedPresenterProvider) {
    instance.lostedAndFoundedPresenter = mLostedAndFoundedPresenterProvider.get();
  }
}
