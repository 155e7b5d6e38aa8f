/*
 * Sets a SchoolLiveActivity's presenter field from the provider it was created with; the component
 * calls injectMembers on each inject. Scoping is decided by the provider passed in, which
 * DaggerSchoolLiveComponent wraps in DoubleCheck.
 */
package com.belsario.main.ui.modules.school_circle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolLiveActivity_MembersInjector
    implements MembersInjector<SchoolLiveActivity> {
  public final Provider<SchoolLivePresenter> presenterProvider;

  public SchoolLiveActivity_MembersInjector(Provider<SchoolLivePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SchoolLiveActivity> create(
      Provider<SchoolLivePresenter> presenterProvider) {
    return new SchoolLiveActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SchoolLiveActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check, so a null instance throws when the field is
   * written.
   */
  public static void injectPresenter(
      SchoolLiveActivity instance, Provider<SchoolLivePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
