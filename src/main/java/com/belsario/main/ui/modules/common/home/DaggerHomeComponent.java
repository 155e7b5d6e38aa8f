/*
 * Wires the home screen's three presenters into a HomeActivity through a graph of Dagger
 * providers. A Builder collects three modules and the parent AppComponent, and build() checks that
 * all four are set before the private constructor runs initialize once. initialize creates
 * providers in dependency order. The Retrofit and HttpManager providers read from the
 * AppComponent, the API providers are built by module factories over those Retrofit providers, and
 * each presenter provider wraps its factory in DoubleCheck. inject then hands the three presenter
 * providers to the activity's members injector.
 */
package com.belsario.main.ui.modules.common.home;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.CommonApi;
import com.belsario.main.service.PersonalAffairsApi;
import com.belsario.main.service.SchoolPortalApi;
import com.belsario.main.ui.modules.common.home.find.FindPresenter;
import com.belsario.main.ui.modules.common.home.find.FindPresenterModule;
import com.belsario.main.ui.modules.common.home.find.FindPresenterModule_ProvideFindPresenterFactory;
import com.belsario.main.ui.modules.common.home.find.FindPresenterModule_ProvideSchoolPortalApiFactory;
import com.belsario.main.ui.modules.common.home.mine.MinePresenter;
import com.belsario.main.ui.modules.common.home.mine.MinePresenterModule;
import com.belsario.main.ui.modules.common.home.mine.MinePresenterModule_ProvideMinePresenterFactory;
import com.belsario.main.ui.modules.common.home.mine.MinePresenterModule_ProvidePersonAffairsNoEncodeApiFactory;
import com.belsario.main.ui.modules.common.home.mine.MinePresenterModule_ProvidePersonalAffairsApiFactory;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomeMoudle;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomeMoudle_ProvideCommonApiFactory;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomeMoudle_ProvideNoEncodeSchoolPortalApiFactory;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomeMoudle_ProvideSchoolPortalApiFactory;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomeMoudle_ProvideUCHomePresenterFactory;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Feeds the school portal API from UCHomeMoudle and FindPresenterModule and the personal affairs
   * API; the login Retrofit below feeds the no-encode APIs and the common API instead.
   */
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<SchoolPortalApi> provideSchoolPortalApiProvider;

  public Provider<Retrofit> getRetrofitForLoginProvider;

  public Provider<SchoolPortalApi> provideNoEncodeSchoolPortalApiProvider;

  public Provider<CommonApi> provideCommonApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<UCHomePresenter> provideUCHomePresenterProvider;

  /**
   * A second SchoolPortalApi provider, built by FindPresenterModule from the same
   * getRetrofitProvider; only the Find presenter receives this one, while the UC home presenter
   * gets the UCHomeMoudle one.
   */
  public Provider<SchoolPortalApi> provideSchoolPortalApiProvider2;

  public Provider<FindPresenter> provideFindPresenterProvider;

  public Provider<PersonalAffairsApi> providePersonalAffairsApiProvider;

  public Provider<PersonalAffairsApi> providePersonAffairsNoEncodeApiProvider;

  public Provider<MinePresenter> provideMinePresenterProvider;

  /**
   * Assigned last in initialize because its factory takes all three presenter providers.
   */
  public MembersInjector<HomeActivity> homeActivityMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters: each factory receives the provider fields as they stand when it is
   * created, so a provider assigned after the factory that uses it would be passed as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // No caching happens here, so each get calls appComponent.getRetrofit again; a null result
    // throws with the given message instead of reaching an API factory.
    this.getRetrofitProvider = new Factory<Retrofit>() {
      public final AppComponent appComponent = builder.appComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideSchoolPortalApiProvider =
        UCHomeMoudle_ProvideSchoolPortalApiFactory.create(
            builder.uCHomeMoudle, getRetrofitProvider);

    // Same pattern as getRetrofitProvider but over getRetrofitForLogin, so the two Retrofit
    // sources stay separate.
    this.getRetrofitForLoginProvider = new Factory<Retrofit>() {
      public final AppComponent appComponent = builder.appComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            appComponent.getRetrofitForLogin(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideNoEncodeSchoolPortalApiProvider =
        UCHomeMoudle_ProvideNoEncodeSchoolPortalApiFactory.create(
            builder.uCHomeMoudle, getRetrofitForLoginProvider);

    this.provideCommonApiProvider =
        UCHomeMoudle_ProvideCommonApiFactory.create(builder.uCHomeMoudle, getRetrofitForLoginProvider);

    // One HttpManager provider is shared by all three presenter factories, and each get asks the
    // AppComponent again.
    this.getHttpHelperProvider = new Factory<HttpManager>() {
      public final AppComponent appComponent = builder.appComponent;

      @Override
      public HttpManager get() {
        return Preconditions.checkNotNull(
            appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes the wrapped factory, so the first get builds the UC home presenter and
    // every later get on this component returns that same object; the four dependencies are only
    // pulled at that first get.
    this.provideUCHomePresenterProvider =
        DoubleCheck.provider(UCHomeMoudle_ProvideUCHomePresenterFactory.create(
            builder.uCHomeMoudle,
            provideSchoolPortalApiProvider,
            provideNoEncodeSchoolPortalApiProvider,
            provideCommonApiProvider,
            getHttpHelperProvider));

    this.provideSchoolPortalApiProvider2 =
        FindPresenterModule_ProvideSchoolPortalApiFactory.create(
            builder.findPresenterModule, getRetrofitProvider);

    // Same memoizing as the UC home presenter, over the Find module's own SchoolPortalApi provider
    // plus the shared HttpManager.
    this.provideFindPresenterProvider =
        DoubleCheck.provider(FindPresenterModule_ProvideFindPresenterFactory.create(
            builder.findPresenterModule,
            provideSchoolPortalApiProvider2,
            getHttpHelperProvider));

    this.providePersonalAffairsApiProvider =
        MinePresenterModule_ProvidePersonalAffairsApiFactory.create(
            builder.minePresenterModule, getRetrofitProvider);

    this.providePersonAffairsNoEncodeApiProvider =
        MinePresenterModule_ProvidePersonAffairsNoEncodeApiFactory.create(
            builder.minePresenterModule, getRetrofitForLoginProvider);

    // Pairs the regular and no-encode personal affairs APIs, which differ only in which Retrofit
    // provider feeds them.
    this.provideMinePresenterProvider =
        DoubleCheck.provider(MinePresenterModule_ProvideMinePresenterFactory.create(
            builder.minePresenterModule,
            providePersonalAffairsApiProvider,
            providePersonAffairsNoEncodeApiProvider,
            getHttpHelperProvider));

    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            provideUCHomePresenterProvider, provideFindPresenterProvider, provideMinePresenterProvider);
  }

  @Override
  public void inject(HomeActivity activity) {
    // Fills the activity's injected members from the presenter providers; a second activity
    // injected through this same component gets the same presenter instances because of
    // DoubleCheck.
    homeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public UCHomeMoudle uCHomeMoudle;

    public FindPresenterModule findPresenterModule;

    public MinePresenterModule minePresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the modules first and the AppComponent last, and the first unset one throws
     * IllegalStateException naming its class; a builder with nothing set reports UCHomeMoudle.
     */
    public HomeComponent build() {
      if (uCHomeMoudle == null) {
        throw new IllegalStateException(UCHomeMoudle.class.getCanonicalName() + " must be set");
      }
      if (findPresenterModule == null) {
        throw new IllegalStateException(
            FindPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (minePresenterModule == null) {
        throw new IllegalStateException(
            MinePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so build's null checks catch a setter
     * that was never called, and chaining returns this builder.
     */
    public Builder uCHomeMoudle(UCHomeMoudle uCHomeMoudle) {
      this.uCHomeMoudle = Preconditions.checkNotNull(uCHomeMoudle);
      return this;
    }

    public Builder findPresenterModule(FindPresenterModule findPresenterModule) {
      this.findPresenterModule = Preconditions.checkNotNull(findPresenterModule);
      return this;
    }

    public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
      this.minePresenterModule = Preconditions.checkNotNull(minePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
