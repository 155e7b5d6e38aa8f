/*
 * Builds the object graph that gives MyReleasedDetailActivity its presenter. The builder collects
 * the page's module and the shared AppComponent. initialize then chains providers from Retrofit to
 * the office-affairs API and the HTTP helper, and from those to a presenter provider. inject hands
 * that presenter to the activity through its members injector. build must be called with both
 * inputs set, and inject only after build.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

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
 * Wires MyReleasedDetailPresentermodule and AppComponent into MyReleasedDetailActivity.
 */
public final class DaggerMyReleasedDetailComponent implements MyReleasedDetailComponent {
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<OfficeAffairsApi> provideOfficeAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<MyReleasedDetailPresenter> provideMyReleasedDetailPresenterProvider;

  public MembersInjector<MyReleasedDetailActivity> myReleasedDetailActivityMembersInjector;

  private DaggerMyReleasedDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each create call captures the provider
   * references it is given at that moment. Moving a line above the provider it uses would hand it
   * null.
   */
  private void initialize(final Builder builder) {
    // Reads Retrofit from AppComponent on every get. A null return fails at once with a
    // NullPointerException carrying the message below, rather than later inside the API factory.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideOfficeAffairsApiProvider =
        MyReleasedDetailPresentermodule_ProvideOfficeAffairsApiFactory.create(
            builder.myReleasedDetailPresentermodule, getRetrofitProvider);
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck makes the presenter lazy and cached. The first get builds it from the API and
    // HTTP helper, and later gets within this component return that same instance.
    this.provideMyReleasedDetailPresenterProvider =
        DoubleCheck.provider(
            MyReleasedDetailPresentermodule_ProvideMyReleasedDetailPresenterFactory.create(
                builder.myReleasedDetailPresentermodule, provideOfficeAffairsApiProvider, getHttpHelperProvider));
    this.myReleasedDetailActivityMembersInjector =
        MyReleasedDetailActivity_MembersInjector.create(provideMyReleasedDetailPresenterProvider);
  }

  @Override
  public void inject(MyReleasedDetailActivity activity) {
    myReleasedDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public MyReleasedDetailPresentermodule myReleasedDetailPresentermodule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. For example, omitting appComponent makes build throw an
     * IllegalStateException naming AppComponent, before any provider exists.
     */
    public MyReleasedDetailComponent build() {
      if (myReleasedDetailPresentermodule == null) {
        throw new IllegalStateException(
            MyReleasedDetailPresentermodule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyReleasedDetailComponent(this);
    }

    public Builder myReleasedDetailPresentermodule(MyReleasedDetailPresentermodule myReleasedDetailPresentermodule) {
      // A null module is rejected here with a NullPointerException, so build's checks only catch
      // setters that were never called.
      this.myReleasedDetailPresentermodule = Preconditions.checkNotNull(myReleasedDetailPresentermodule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
