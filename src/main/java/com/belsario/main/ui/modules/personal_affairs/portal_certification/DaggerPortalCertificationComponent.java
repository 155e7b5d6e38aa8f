/*
 * Wires the portal certification screen. A PortalCertificationPresenterModule and an AppComponent
 * must be set before build(), after which inject(activity) supplies PortalCertificationActivity.
 * initialize chains the AppComponent's login Retrofit and HttpManager through the module's API
 * factory and a DoubleCheck-wrapped presenter factory into the activity's members injector. The
 * presenter is built once per component on first request. The Retrofit, HttpManager and API
 * providers are not cached.
 */
package com.belsario.main.ui.modules.personal_affairs.portal_certification;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerPortalCertificationComponent implements PortalCertificationComponent {
  public Provider<Retrofit> getRetrofitForLoginProvider;

  public Provider<PersonalAffairsApi> providePersonalAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<PortalCertificationPresenter> providePortalCertificationPresenterProvider;

  public MembersInjector<PortalCertificationActivity> portalCertificationActivityMembersInjector;

  private DaggerPortalCertificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Feeds the API factory getRetrofitForLogin() rather than getRetrofit(), which matches the
    // @ForNoEncodeRetrofit qualifier on the module's Retrofit parameter; a null from the
    // AppComponent raises NullPointerException.
    this.getRetrofitForLoginProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
      appComponent.getRetrofitForLogin(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned after the Retrofit provider because create() captures the field's current value;
    // reordering would hand the factory a null provider.
    this.providePersonalAffairsApiProvider =
        PortalCertificationPresenterModule_ProvidePersonalAffairsApiFactory.create(
            builder.portalCertificationPresenterModule, getRetrofitForLoginProvider);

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

    // DoubleCheck.provider wraps only the presenter provider, the @PerActivity binding. The API
    // provider calls the module on every get().
    this.providePortalCertificationPresenterProvider =
        DoubleCheck.provider(
            PortalCertificationPresenterModule_ProvidePortalCertificationPresenterFactory.create(
                builder.portalCertificationPresenterModule,
                providePersonalAffairsApiProvider,
                getHttpHelperProvider));

    // Takes the cached presenter provider, so the injector never reaches the uncached factory
    // directly.
    this.portalCertificationActivityMembersInjector =
        PortalCertificationActivity_MembersInjector.create(providePortalCertificationPresenterProvider);
  }

  @Override
  public void inject(PortalCertificationActivity portalCertificationActivity) {
    portalCertificationActivityMembersInjector.injectMembers(portalCertificationActivity);
  }

  public static final class Builder {
    public PortalCertificationPresenterModule portalCertificationPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming whichever input is unset, and checks the module
     * first, so when both are missing only the module is reported.
     */
    public PortalCertificationComponent build() {
      if (portalCertificationPresenterModule == null) {
        throw new IllegalStateException(
            PortalCertificationPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPortalCertificationComponent(this);
    }

    public Builder portalCertificationPresenterModule(
        PortalCertificationPresenterModule portalCertificationPresenterModule) {
      // A null argument throws NullPointerException here rather than reaching build(), where it
      // would surface as the must-be-set error instead.
      this.portalCertificationPresenterModule = Preconditions.checkNotNull(portalCertificationPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
