/*
 * Wires the login screen's dependencies. A Builder collects a LoginPresenterModule and an
 * AppComponent, and build() checks that both are set. The constructor then runs initialize, which
 * chains providers from the parent component's Retrofit and HttpManager, through the module's API
 * factories, into one LoginPresenter provider. inject() hands that presenter to a LoginActivity
 * through a members injector. Providers must be created in dependency order, because each factory
 * captures the providers built before it.
 */
package com.belsario.main.ui.modules.common.login;

import static dagger.internal.Preconditions.checkNotNull;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.CommonApi;
import com.belsario.main.service.SchoolPortalApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLoginComponent implements LoginComponent {
  public Provider<CommonApi> provideCommonApiProvider;

  public Provider<SchoolPortalApi> provideNoEncodeSchoolPortalApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<LoginPresenter> provideLoginPresenterProvider;

  public MembersInjector<LoginActivity> loginActivityMembersInjector;

  public Provider<Retrofit> getRetrofitForLoginProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() asks the parent AppComponent again and throws through checkNotNull if it returns
    // null.
    this.getRetrofitForLoginProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return checkNotNull(
                appComponent.getRetrofitForLogin(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Both API providers share the same login Retrofit provider, so each API is built from
    // whatever Retrofit the parent component returns at that call.
    this.provideCommonApiProvider =
        LoginPresenterModule_ProvideCommonApiFactory.create(
            builder.loginPresenterModule, getRetrofitForLoginProvider);
    this.provideNoEncodeSchoolPortalApiProvider =
        LoginPresenterModule_ProvideNoEncodeSchoolPortalApiFactory.create(
            builder.loginPresenterModule, getRetrofitForLoginProvider);
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck.provider keeps the first result, so every LoginActivity injected through this
    // component instance gets the same LoginPresenter. The API and HttpManager providers beneath
    // it are not cached here.
    this.provideLoginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenterModule_ProvideLoginPresenterFactory.create(
                builder.loginPresenterModule,
                provideCommonApiProvider,
                provideNoEncodeSchoolPortalApiProvider,
                getHttpHelperProvider));

    // This must run after provideLoginPresenterProvider is assigned, because create captures the
    // field's current value; moving it earlier would pass null.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(provideLoginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    public LoginPresenterModule loginPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or parent component fails here with an IllegalStateException naming the
     * missing type, while the setters below reject null arguments directly.
     */
    public LoginComponent build() {
      if (loginPresenterModule == null) {
        throw new IllegalStateException(
            LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      this.loginPresenterModule = checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}
