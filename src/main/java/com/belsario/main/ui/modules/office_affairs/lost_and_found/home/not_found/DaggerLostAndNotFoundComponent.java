/*
 * Dagger component for the not-found screen. Its Builder requires both a NotFoundPresenterModule
 * and an AppComponent before build succeeds. initialize chains the providers in order: Retrofit
 * from AppComponent.getRetrofitForLogin, then the API factory, the presenter factory and the
 * activity's members injector. inject then fills the activity's @Inject presenter field through
 * that injector.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found;

import dagger.internal.Preconditions;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLostAndNotFoundComponent implements LostAndNotFoundComponent {
  public Provider<Retrofit> getRetrofitForLoginProvider;

  public Provider<OfficeAffairsApi> provideOfficeAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<NotFoundPresenter> provideNotFoundPresenterProvider;

  public MembersInjector<LostedAndNotFoundActivity> lostedAndNotFoundActivityMembersInjector;

  private DaggerLostAndNotFoundComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Asks the AppComponent on every get and rejects a null Retrofit with a NullPointerException.
    this.getRetrofitForLoginProvider = new Factory<Retrofit>() {
      public final AppComponent appComponent = builder.appComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            appComponent.getRetrofitForLogin(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The API uses the login Retrofit here, and a new instance comes from each provider call.
    this.provideOfficeAffairsApiProvider =
        NotFoundPresenterModule_ProvideOfficeAffairsApiFactory.create(
            builder.notFoundPresenterModule, getRetrofitForLoginProvider);
    // Like the Retrofit provider, it fetches the HttpManager from AppComponent on each get and
    // rejects null.
    this.getHttpHelperProvider = new Factory<HttpManager>() {
      public final AppComponent appComponent = builder.appComponent;

      @Override
      public HttpManager get() {
        return Preconditions.checkNotNull(
            appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Only the presenter factory is passed through DoubleCheck.provider. The API provider above is used as is.
    this.provideNotFoundPresenterProvider =
        DoubleCheck.provider(
            NotFoundPresenterModule_ProvideNotFoundPresenterFactory.create(
                builder.notFoundPresenterModule, provideOfficeAffairsApiProvider, getHttpHelperProvider));
    // Created after the presenter provider because the injector reads it; inject therefore yields
    // the same presenter instance each time on one component.
    this.lostedAndNotFoundActivityMembersInjector =
        LostedAndNotFoundActivity_MembersInjector.create(provideNotFoundPresenterProvider);
  }

  @Override
  public void inject(LostedAndNotFoundActivity lostedAndNotFoundActivity) {
    lostedAndNotFoundActivityMembersInjector.injectMembers(lostedAndNotFoundActivity);
  }

  public static final class Builder {
    public NotFoundPresenterModule notFoundPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Unset parts fail here with IllegalStateException naming the missing class, e.g.
     * builder().appComponent(c).build() fails for NotFoundPresenterModule.
     */
    public LostAndNotFoundComponent build() {
      if (notFoundPresenterModule == null) {
        throw new IllegalStateException(
            NotFoundPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLostAndNotFoundComponent(this);
    }

    public Builder notFoundPresenterModule(NotFoundPresenterModule notFoundPresenterModule) {
      // Null is rejected here with a NullPointerException, so build's null checks only catch
      // setters that were never called.
      this.notFoundPresenterModule = Preconditions.checkNotNull(notFoundPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
