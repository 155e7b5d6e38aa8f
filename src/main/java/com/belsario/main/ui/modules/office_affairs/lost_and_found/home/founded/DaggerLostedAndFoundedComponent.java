/*
 * Assembles the objects the found-items screen needs. initialize chains a Retrofit instance and an
 * HttpManager, taken from the parent AppComponent, through the module into a
 * LostedAndFoundedPresenter provider. inject then hands that presenter to the activity's fields.
 * The builder requires both the module and the AppComponent before build succeeds.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLostedAndFoundedComponent implements LostedAndFoundedComponent {
  public Provider<Retrofit> getRetrofitForLoginProvider;

  public Provider<OfficeAffairsApi> provideOfficeAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<LostedAndFoundedPresenter> provieLostedAndFoundedPresenterProvider;

  public MembersInjector<LostedAndFoundedActivity> lostedAndFoundedActivityMembersInjector;

  private DaggerLostedAndFoundedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created before the ones that take it as an argument. The
   * Retrofit and HttpManager wrappers read the AppComponent captured from the builder and reject
   * null results.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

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

    this.provideOfficeAffairsApiProvider =
        LostedAndFoundedPresnterModule_ProvideOfficeAffairsApiFactory.create(
            builder.lostedAndFoundedPresnterModule, getRetrofitForLoginProvider);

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

    // DoubleCheck makes this provider keep its first result. Every injection through this
    // component instance therefore receives the same presenter, created lazily on first use.
    this.provieLostedAndFoundedPresenterProvider =
        DoubleCheck.provider(
            LostedAndFoundedPresnterModule_ProvieLostedAndFoundedPresenterFactory.create(
                builder.lostedAndFoundedPresnterModule,
                provideOfficeAffairsApiProvider,
                getHttpHelperProvider));

    this.lostedAndFoundedActivityMembersInjector =
        LostedAndFoundedActivity_MembersInjector.create(provieLostedAndFoundedPresenterProvider);
  }

  @Override
  public void inject(LostedAndFoundedActivity lostedAndFoundedActivity) {
    lostedAndFoundedActivityMembersInjector.injectMembers(lostedAndFoundedActivity);
  }

  public static final class Builder {
    public LostedAndFoundedPresnterModule lostedAndFoundedPresnterModule;

    public AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder lostedAndFoundedPresnterModule(
        LostedAndFoundedPresnterModule lostedAndFoundedPresnterModule) {
      this.lostedAndFoundedPresnterModule =
          Preconditions.checkNotNull(lostedAndFoundedPresnterModule);
      return this;
    }

    /**
     * Both setters already reject null, so build only has to report a dependency that was never
     * set, checking the module first.
     */
    public LostedAndFoundedComponent build() {
      if (lostedAndFoundedPresnterModule == null) {
        throw new IllegalStateException(
            LostedAndFoundedPresnterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLostedAndFoundedComponent(this);
    }
  }
}
