/*
 * Copies one presenter from each of three providers into the matching public fields of a
 * HomeActivity. injectMembers sets all three at once, and each static helper sets a single field
 * from the provider it is given.
 */
package com.belsario.main.ui.modules.common.home;

import com.belsario.main.ui.modules.common.home.find.FindPresenter;
import com.belsario.main.ui.modules.common.home.mine.MinePresenter;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The providers are kept for the injector's lifetime and get is called again on every injection,
   * so whether the same presenter comes back depends on the provider.
   */
  public final Provider<UCHomePresenter> homePresenterProvider;
  public final Provider<FindPresenter> findPresenterProvider;
  public final Provider<MinePresenter> minePresenterProvider;

  public HomeActivity_MembersInjector(
      Provider<UCHomePresenter> homePresenterProvider,
      Provider<FindPresenter> findPresenterProvider,
      Provider<MinePresenter> minePresenterProvider) {
    this.homePresenterProvider = homePresenterProvider;
    this.findPresenterProvider = findPresenterProvider;
    this.minePresenterProvider = minePresenterProvider;
  }

  /**
   * Builds the same object as the constructor, from the same three providers.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<UCHomePresenter> homePresenterProvider,
      Provider<FindPresenter> findPresenterProvider,
      Provider<MinePresenter> minePresenterProvider) {
    return new HomeActivity_MembersInjector(
        homePresenterProvider, findPresenterProvider, minePresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A null activity fails at once with NullPointerException, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked exactly once per injection, one per field.
    instance.homePresenter = homePresenterProvider.get();
    instance.findPresenter = findPresenterProvider.get();
    instance.minePresenter = minePresenterProvider.get();
  }

  public static void injectHomePresenter(HomeActivity instance,
      Provider<UCHomePresenter> homePresenterProvider) {
    instance.homePresenter = homePresenterProvider.get();
  }

  public static void injectFindPresenter(HomeActivity instance,
      Provider<FindPresenter> findPresenterProvider) {
    instance.findPresenter = findPresenterProvider.get();
  }

  public static void injectMinePresenter(HomeActivity instance,
      Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
