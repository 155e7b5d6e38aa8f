/*
 * Dagger component for the splash screen. It wires its providers once in the constructor and then
 * uses them to fill a SplashActivity's injected members. The Builder requires both a
 * SplashPresenterModule and an AppComponent. initialize adapts AppComponent.getRetrofitForLogin
 * into the module's CommonApi factory, adapts AppComponent.getHttpHelper, and feeds both into the
 * presenter factory. The presenter provider is wrapped in DoubleCheck, so every inject call on one
 * component gets the same SplashPresenter, and a CommonApi is created only when that presenter is
 * first built.
 */
package com.belsario.main.ui.modules.common.splash;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.CommonApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSplashComponent implements SplashComponent {
  public Provider<Retrofit> getRetrofitForLoginProvider;

  public Provider<CommonApi> provideCommonApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<SplashPresenter> provideSplashPresenterProvider;

  public MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * dependencies are set.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: create() captures the current value of each provider field, so every
   * provider must be assigned before the one that takes it as an argument, or the later factory
   * would hold null.
   */
  private void initialize(final Builder builder) {
    this.getRetrofitForLoginProvider =
        new Factory<Retrofit>() {
          // The AppComponent is read from the builder once, when initialize runs, and is then kept
          // by this adapter.
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofitForLogin(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideCommonApiProvider =
        SplashPresenterModule_ProvideCommonApiFactory.create(
            builder.splashPresenterModule, getRetrofitForLoginProvider);
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck keeps the first presenter it builds, which gives the @PerActivity scope of one
    // SplashPresenter per component instance.
    this.provideSplashPresenterProvider =
        DoubleCheck.provider(
            SplashPresenterModule_ProvideSplashPresenterFactory.create(
                builder.splashPresenterModule, provideCommonApiProvider, getHttpHelperProvider));
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(provideSplashPresenterProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public SplashPresenterModule splashPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Both values must be set. A missing one throws IllegalStateException naming the type, e.g.
     * "com.belsario.main.di.AppComponent must be set".
     */
    public SplashComponent build() {
      if (splashPresenterModule == null) {
        throw new IllegalStateException(
            SplashPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashPresenterModule(SplashPresenterModule splashPresenterModule) {
      // A null argument is rejected here with a NullPointerException, so build only has to detect
      // values that were never set.
      this.splashPresenterModule = Preconditions.checkNotNull(splashPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
