/*
 * Builds the object graph for VoteDetailsActivity. The Builder requires a
 * VoteDetailsPresenterModule and an AppComponent. initialize then chains the providers. The API
 * factory asks AppComponent for Retrofit and the module for the API, the HttpManager factory
 * delegates to AppComponent, and the presenter provider combines both through the module. inject
 * hands the activity to a members injector built on the presenter provider.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires VoteDetailsPresenterModule and AppComponent into VoteDetailsActivity.
 */
public final class DaggerVoteDetailsComponent implements VoteDetailsComponent {
  /**
   * This provider is unscoped: every get() calls providePersonalAffairsApi again.
   */
  public Provider<PersonalAffairsApi> providePersonalAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<VoteDetailsPresenter> provideVoteDetailsPresenterProvider;

  public MembersInjector<VoteDetailsActivity> voteDetailsActivityMembersInjector;

  private DaggerVoteDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.providePersonalAffairsApiProvider =
        new Factory<PersonalAffairsApi>() {
          // The app component is captured once, when the factory is built.
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public PersonalAffairsApi get() {
            // A null Retrofit or a null API ends in NullPointerException with the given message
            // rather than passing null on.
            Retrofit retrofit = Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
            return Preconditions.checkNotNull(
                builder.voteDetailsPresenterModule.providePersonalAffairsApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck.provider caches the first presenter, so this component always returns that one
    // instance. The API and the HttpManager are fetched only on that first call.
    this.provideVoteDetailsPresenterProvider =
        DoubleCheck.provider(
            new Factory<VoteDetailsPresenter>() {
              @Override
              public VoteDetailsPresenter get() {
                return Preconditions.checkNotNull(
                    builder.voteDetailsPresenterModule.provideVoteDetailsPresenter(
                        providePersonalAffairsApiProvider.get(), getHttpHelperProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    // Built after the presenter provider, because the injector receives that provider here.
    this.voteDetailsActivityMembersInjector =
        VoteDetailsActivity_MembersInjector.create(provideVoteDetailsPresenterProvider);
  }

  @Override
  public void inject(VoteDetailsActivity activity) {
    voteDetailsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public VoteDetailsPresenterModule voteDetailsPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    public VoteDetailsComponent build() {
      // Both dependencies are checked at build time, and a missing one throws
      // IllegalStateException naming its class.
      if (voteDetailsPresenterModule == null) {
        throw new IllegalStateException(
            VoteDetailsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVoteDetailsComponent(this);
    }

    public Builder voteDetailsPresenterModule(VoteDetailsPresenterModule voteDetailsPresenterModule) {
      // Passing null throws NullPointerException right away instead of at build time.
      this.voteDetailsPresenterModule = Preconditions.checkNotNull(voteDetailsPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
