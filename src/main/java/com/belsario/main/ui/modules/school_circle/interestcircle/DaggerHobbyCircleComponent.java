/*
 * Wires the hobby circle screen's presenter into its activity. The builder collects a presenter
 * module and the app-wide component. initialize chains an HttpManager provider, read from that
 * component, into the module's presenter factory. The members injector then pulls from that chain
 * when inject is called. The presenter provider is wrapped in DoubleCheck, so one component
 * instance hands out a single presenter however often it is asked, and build requires both builder
 * setters to have been called first.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHobbyCircleComponent implements HobbyCircleComponent {
  public Provider<HttpManager> getHttpHelperProvider;
  public Provider<HobbyCirclePresenter> provideInterestCirclePresenterProvider;
  public MembersInjector<HobbyCircleActivity> hobbyCircleActivityMembersInjector;

  private DaggerHobbyCircleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get re-reads the HttpManager from the app component instead of caching it. A null
    // result fails at once with a NullPointerException rather than reaching the presenter.
    this.getHttpHelperProvider = new Factory<HttpManager>() {
      public final AppComponent appComponent = builder.appComponent;

      @Override
      public HttpManager get() {
        return Preconditions.checkNotNull(
            appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Assignment order matters: this factory reads getHttpHelperProvider, and the injector below
    // reads this field, so swapping the steps would hand a null provider onward.
    this.provideInterestCirclePresenterProvider =
        DoubleCheck.provider(
            HobbyCirclePresenterMoudle_ProvideInterestCirclePresenterFactory.create(
                builder.hobbyCirclePresenterMoudle, getHttpHelperProvider));

    this.hobbyCircleActivityMembersInjector =
        HobbyCircleActivity_MembersInjector.create(provideInterestCirclePresenterProvider);
  }

  @Override
  public void inject(HobbyCircleActivity activity) {
    hobbyCircleActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public HobbyCirclePresenterMoudle hobbyCirclePresenterMoudle;
    public AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters already reject null, so these checks only catch a setter that was never called.
     */
    public HobbyCircleComponent build() {
      if (hobbyCirclePresenterMoudle == null) {
        throw new IllegalStateException(
            HobbyCirclePresenterMoudle.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHobbyCircleComponent(this);
    }

    public Builder hobbyCirclePresenterMoudle(HobbyCirclePresenterMoudle hobbyCirclePresenterMoudle) {
      this.hobbyCirclePresenterMoudle = Preconditions.checkNotNull(hobbyCirclePresenterMoudle);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
