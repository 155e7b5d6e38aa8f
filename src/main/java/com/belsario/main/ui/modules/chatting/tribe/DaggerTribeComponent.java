/*
 * Wires the presenter into a TribeActivity. The Builder collects a TribePresenterModule and an
 * AppComponent, and build() refuses to continue unless both were set. The constructor then makes
 * one presenter provider from the module's factory and hands it to the activity's members
 * injector. Each inject() call fills an activity's fields from that shared provider.
 */
package com.belsario.main.ui.modules.chatting.tribe;

import com.belsario.main.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTribeComponent implements TribeComponent {
  public Provider<TribePresenter> provideTribePresenterProvider;

  public MembersInjector<TribeActivity> tribeActivityMembersInjector;

  private DaggerTribeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(Builder builder) {
    // DoubleCheck keeps the first presenter the factory returns, so every activity injected
    // through this component gets that same instance.
    this.provideTribePresenterProvider =
        DoubleCheck.provider(
            TribePresenterModule_ProvideTribePresenterFactory.create(builder.tribePresenterModule));

    // This must run after the provider is assigned, because the injector is built around that
    // provider.
    this.tribeActivityMembersInjector =
        TribeActivity_MembersInjector.create(provideTribePresenterProvider);
  }

  @Override
  public void inject(TribeActivity tribeActivity) {
    tribeActivityMembersInjector.injectMembers(tribeActivity);
  }

  public static final class Builder {
    public TribePresenterModule tribePresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    public TribeComponent build() {
      // A setter that was never called leaves its field null, so build() throws an
      // IllegalStateException naming the missing type.
      if (tribePresenterModule == null) {
        throw new IllegalStateException(
            TribePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTribeComponent(this);
    }

    public Builder tribePresenterModule(TribePresenterModule tribePresenterModule) {
      // Passing null fails here at once with a NullPointerException instead of later in build().
      this.tribePresenterModule = Preconditions.checkNotNull(tribePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
