/*
 * Builds the object graph for the invitation-publishing screen: the builder demands both a
 * presenter module and an app component, and initialize wires three providers in a chain. The HTTP
 * manager provider asks the app component on every call. The presenter provider wraps the module's
 * factory so the presenter is created once per component. The members injector uses that presenter
 * provider to fill the activity's presenter field when inject runs.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublishInvitationComponent implements PublishInvitationComponent {
  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<PublishInvitationPresenter> providePublishInvitationPresenterProvider;

  public MembersInjector<PublishInvitationActivity> publishInvitationActivityMembersInjector;

  private DaggerPublishInvitationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() goes back to the app component rather than caching, and a null result becomes a
    // NullPointerException with the message below.
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the factory, so every injection through this component receives the
    // same presenter. The HTTP provider must be assigned first because it is captured here and
    // would otherwise be null.
    this.providePublishInvitationPresenterProvider =
        DoubleCheck.provider(
            PublishInvitationPresenterMoudle_ProvidePublishInvitationPresenterFactory.create(
                builder.publishInvitationPresenterMoudle, getHttpHelperProvider));

    this.publishInvitationActivityMembersInjector =
        PublishInvitationActivity_MembersInjector.create(providePublishInvitationPresenterProvider);
  }

  @Override
  public void inject(PublishInvitationActivity activity) {
    publishInvitationActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public PublishInvitationPresenterMoudle publishInvitationPresenterMoudle;

    public AppComponent appComponent;

    private Builder() {}

    public PublishInvitationComponent build() {
      // Both inputs are required, so build fails with an IllegalStateException naming the missing
      // one instead of creating a component with a null dependency.
      if (publishInvitationPresenterMoudle == null) {
        throw new IllegalStateException(
            PublishInvitationPresenterMoudle.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishInvitationComponent(this);
    }

    public Builder publishInvitationPresenterMoudle(
        PublishInvitationPresenterMoudle publishInvitationPresenterMoudle) {
      this.publishInvitationPresenterMoudle = Preconditions.checkNotNull(publishInvitationPresenterMoudle);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
