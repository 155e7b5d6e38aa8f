/*
 * Fills VoteDetailsActivity.presenter from the provider that DaggerVoteDetailsComponent passes in.
 * That provider is DoubleCheck-wrapped, so repeated injections from one component yield the same
 * presenter.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoteDetailsActivity_MembersInjector implements MembersInjector<VoteDetailsActivity> {
  public final Provider<VoteDetailsPresenter> presenterProvider;

  public VoteDetailsActivity_MembersInjector(Provider<VoteDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoteDetailsActivity> create(Provider<VoteDetailsPresenter> presenterProvider) {
    return new VoteDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoteDetailsActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Performs the same assignment without the null check, so a null instance throws on the field
   * write.
   */
  public static void injectPresenter(VoteDetailsActivity instance, Provider<VoteDetailsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
