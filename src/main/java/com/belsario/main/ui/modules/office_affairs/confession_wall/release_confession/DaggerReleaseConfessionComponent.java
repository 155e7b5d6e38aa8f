/*
 * Builds the object graph for the confession release screen. The Builder collects a
 * ReleaseConfessionPresenterModule and an AppComponent. initialize() then chains providers from
 * Retrofit and HttpManager through the module into a single presenter, and inject() hands that
 * presenter to ReleaseConfessionActivity. Retrofit and HttpManager are fetched from AppComponent
 * on every request, while the presenter is held once per component instance.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires ReleaseConfessionPresenterModule and AppComponent into ReleaseConfessionActivity.
 */
public final class DaggerReleaseConfessionComponent implements ReleaseConfessionComponent {
  /**
   * Reads appComponent.getRetrofit() on every get() and caches nothing. A null result fails fast
   * with NullPointerException from checkNotNull.
   */
  public Provider<Retrofit> getRetrofitProvider;

  /**
   * Unscoped, so every get() builds a fresh OfficeAffairsApi from the current Retrofit.
   */
  public Provider<OfficeAffairsApi> provideOfficeAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get() on this
   * component returns that same instance.
   */
  public Provider<ReleaseConfessionPresenter> provideReleaseConfessionPresenterProvider;

  public MembersInjector<ReleaseConfessionActivity> releaseConfessionActivityMembersInjector;

  private DaggerReleaseConfessionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields must be assigned in this order. Each factory captures the provider fields already set,
   * so moving a line up would hand a null provider to the factory below it.
   */
  private void initialize(final Builder builder) {
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Copies the builder's AppComponent when the factory is created, so later changes to the
          // builder do not reach it.
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideOfficeAffairsApiProvider =
        ReleaseConfessionPresenterModule_ProvideOfficeAffairsApiFactory.create(
            builder.releaseConfessionPresenterModule, getRetrofitProvider);
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The presenter depends on both providers above. Its constructor calls view.setPresenter, and
    // wrapping it in DoubleCheck keeps that call to one per component.
    this.provideReleaseConfessionPresenterProvider =
        DoubleCheck.provider(
            ReleaseConfessionPresenterModule_ProvideReleaseConfessionPresenterFactory.create(
                builder.releaseConfessionPresenterModule, provideOfficeAffairsApiProvider, getHttpHelperProvider));
    // Must come last because it needs the scoped presenter provider, which means the activity
    // receives the cached instance.
    this.releaseConfessionActivityMembersInjector =
        ReleaseConfessionActivity_MembersInjector.create(provideReleaseConfessionPresenterProvider);
  }

  @Override
  public void inject(ReleaseConfessionActivity activity) {
    releaseConfessionActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public ReleaseConfessionPresenterModule releaseConfessionPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. Building without either throws IllegalStateException naming the
     * missing type, before any provider is created.
     */
    public ReleaseConfessionComponent build() {
      if (releaseConfessionPresenterModule == null) {
        throw new IllegalStateException(
            ReleaseConfessionPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReleaseConfessionComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull instead of waiting for build().
     */
    public Builder releaseConfessionPresenterModule(ReleaseConfessionPresenterModule releaseConfessionPresenterModule) {
      this.releaseConfessionPresenterModule = Preconditions.checkNotNull(releaseConfessionPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
