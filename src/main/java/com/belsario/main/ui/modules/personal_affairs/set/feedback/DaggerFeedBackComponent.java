/*
 * Assembles the feedback screen's dependencies from a FeedBackPresenterModule and an AppComponent,
 * both required by build(). initialize runs once from the constructor and links the providers in
 * order. Retrofit from the app component feeds the module's PersonalAffairsApi factory, which
 * together with the app component's HttpManager feeds the presenter factory. inject hands the
 * resulting presenter to a FeedBackActivity through a members injector.
 */
package com.belsario.main.ui.modules.personal_affairs.set.feedback;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFeedBackComponent implements FeedBackComponent {
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<PersonalAffairsApi> providePersonalAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<FeedBackPresenter> provideFeedBackPresenterProvider;

  public MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private DaggerFeedBackComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePersonalAffairsApiProvider =
        FeedBackPresenterModule_ProvidePersonalAffairsApiFactory.create(
            builder.feedBackPresenterModule, getRetrofitProvider);

    // Like the Retrofit adapter above, this captures the app component now and asks it for an
    // HttpManager on each get(), throwing NullPointerException on a null result.
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapping in DoubleCheck caches the first presenter, so repeated inject calls on one
    // component share it. The fields passed in are assigned just above; moving this line earlier
    // would hand null providers to create.
    this.provideFeedBackPresenterProvider =
        DoubleCheck.provider(
            FeedBackPresenterModule_ProvideFeedBackPresenterFactory.create(
                builder.feedBackPresenterModule,
                providePersonalAffairsApiProvider,
                getHttpHelperProvider));

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(provideFeedBackPresenterProvider);
  }

  /**
   * Delegates to the members injector that was built from the cached presenter provider.
   */
  @Override
  public void inject(FeedBackActivity activity) {
    feedBackActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public FeedBackPresenterModule feedBackPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    public Builder feedBackPresenterModule(FeedBackPresenterModule feedBackPresenterModule) {
      this.feedBackPresenterModule = Preconditions.checkNotNull(feedBackPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing part fails here with an IllegalStateException naming its class; null arguments
     * were already refused by the setters through checkNotNull.
     */
    public FeedBackComponent build() {
      if (feedBackPresenterModule == null) {
        throw new IllegalStateException(
            FeedBackPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }
  }
}
