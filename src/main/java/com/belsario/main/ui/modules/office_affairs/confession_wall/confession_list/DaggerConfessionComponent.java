/*
 * Builds the confession list's dependency graph and injects it into ConfessionActivity. The
 * Builder collects a ConfessionPresenterModule and an AppComponent. initialize then wires the
 * providers: Retrofit and HttpManager come from the AppComponent, and the API and the presenter
 * come from the module factories. inject hands the presenter to the activity through its members
 * injector.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerConfessionComponent implements ConfessionComponent {
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<OfficeAffairsApi> provideOfficeAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<ConfessionPresenter> provideConfessionPresenterProvider;

  public MembersInjector<ConfessionActivity> confessionActivityMembersInjector;

  /**
   * Construction happens only through Builder.build, which has already checked both inputs.
   */
  private DaggerConfessionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapts the AppComponent to a Provider: each get asks the AppComponent again and rejects a
    // null Retrofit.
    this.getRetrofitProvider = new Factory<Retrofit>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideOfficeAffairsApiProvider =
        ConfessionPresenterModule_ProvideOfficeAffairsApiFactory.create(
            builder.confessionPresenterModule, getRetrofitProvider);

    // Same pattern for HttpManager: it is fetched from the AppComponent on each get and must not
    // be null.
    this.getHttpHelperProvider = new Factory<HttpManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HttpManager get() {
        return Preconditions.checkNotNull(
            appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck keeps the first presenter it builds, so every injection through this component
    // gets the same instance, and the API and HttpManager providers run only when that first
    // presenter is built.
    this.provideConfessionPresenterProvider =
        DoubleCheck.provider(
            ConfessionPresenterModule_ProvideConfessionPresenterFactory.create(
                builder.confessionPresenterModule,
                provideOfficeAffairsApiProvider,
                getHttpHelperProvider));

    // The activity's injector receives the cached presenter provider, not a fresh factory.
    this.confessionActivityMembersInjector =
        ConfessionActivity_MembersInjector.create(provideConfessionPresenterProvider);
  }

  @Override
  public void inject(ConfessionActivity confessionActivity) {
    confessionActivityMembersInjector.injectMembers(confessionActivity);
  }

  public static final class Builder {
    public ConfessionPresenterModule confessionPresenterModule;
    public AppComponent appComponent;

    private Builder() {}

    public ConfessionComponent build() {
      // Both inputs are required; a missing one fails here with IllegalStateException naming its
      // class, rather than later during injection.
      if (confessionPresenterModule == null) {
        throw new IllegalStateException(ConfessionPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfessionComponent(this);
    }

    public Builder confessionPresenterModule(ConfessionPresenterModule confessionPresenterModule) {
      // The setters reject null at once, so build only has to catch inputs that were never set.
      this.confessionPresenterModule = Preconditions.checkNotNull(confessionPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
