/*
 * Assigns the activity's presenter field from a provider. injectMembers rejects a null activity
 * with a NullPointerException, while the static injectPresenter assigns without that check. Each
 * call asks the provider anew, so whether the activity gets a shared or a fresh presenter depends
 * on the provider passed to create.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishInvitationActivity_MembersInjector
    implements MembersInjector<PublishInvitationActivity> {
  public final Provider<PublishInvitationPresenter> presenterProvider;

  public PublishInvitationActivity_MembersInjector(
      Provider<PublishInvitationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PublishInvitationActivity> create(
      Provider<PublishInvitationPresenter> presenterProvider) {
    return new PublishInvitationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PublishInvitationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PublishInvitationActivity instance, Provider<PublishInvitationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
