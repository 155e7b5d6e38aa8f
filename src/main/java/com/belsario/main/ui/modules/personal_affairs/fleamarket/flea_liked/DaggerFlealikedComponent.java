/*
 * Builds the flea liked screen's object graph from a FleaLikedPresenterModule and an AppComponent.
 * Builder.build refuses to run until both are set. initialize then chains the providers. Retrofit
 * and HttpManager are fetched from AppComponent on each request, with a null check. The API and
 * presenter factories are wrapped in DoubleCheck, so each is created at most once per component.
 * inject hands FleaLikedActivity to a members injector that is fed the presenter provider.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_liked;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFlealikedComponent implements FlealikedComponent {
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<PersonalAffairsApi> providePersonalAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<FleaLikedPresenter> provideFleaLikedPresenterProvider;

  public MembersInjector<FleaLikedActivity> fleaLikedActivityMembersInjector;

  private DaggerFlealikedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads appComponent from the builder once, so later changes to the builder do not affect this
    // component.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after getRetrofitProvider is assigned, because create captures the field's current
    // value. Built any earlier, it would hold null.
    this.providePersonalAffairsApiProvider =
        DoubleCheck.provider(
            FleaLikedPresenterModule_ProvidePersonalAffairsApiFactory.create(
                builder.fleaLikedPresenterModule, getRetrofitProvider));

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Depends on both the API provider and the HttpManager provider, so it is assigned after them.
    // DoubleCheck keeps one presenter for the component's lifetime.
    this.provideFleaLikedPresenterProvider =
        DoubleCheck.provider(
            FleaLikedPresenterModule_ProvideFleaLikedPresenterFactory.create(
                builder.fleaLikedPresenterModule, providePersonalAffairsApiProvider, getHttpHelperProvider));

    // The injector gets the presenter provider, which DoubleCheck wraps, so every inject call on
    // this component receives the same presenter.
    this.fleaLikedActivityMembersInjector =
        FleaLikedActivity_MembersInjector.create(provideFleaLikedPresenterProvider);
  }

  @Override
  public void inject(FleaLikedActivity fleaLikedActivity) {
    fleaLikedActivityMembersInjector.injectMembers(fleaLikedActivity);
  }

  public static final class Builder {
    public FleaLikedPresenterModule fleaLikedPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    public FlealikedComponent build() {
      // Fails fast with an IllegalStateException that names the missing part, instead of failing
      // later inside a provider.
      if (fleaLikedPresenterModule == null) {
        throw new IllegalStateException(
            FleaLikedPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlealikedComponent(this);
    }

    public Builder fleaLikedPresenterModule(FleaLikedPresenterModule fleaLikedPresenterModule) {
      // A null argument throws a NullPointerException here, at the call site, rather than in
      // build.
      this.fleaLikedPresenterModule = Preconditions.checkNotNull(fleaLikedPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
