/*
 * Builds the object graph for the unbind-phone screen. A Builder collects an
 * UnbindPhonePresenterModule and an AppComponent, build() verifies both, and the constructor runs
 * initialize once to chain the providers. Retrofit and HttpManager come from the AppComponent,
 * Retrofit feeds the module's API factory, and the API plus HttpManager feed the presenter
 * factory. inject then passes the single cached presenter to an UnbindPhoneActivity.
 */
package com.belsario.main.ui.modules.personal_affairs.set.accountsafety.unbind_phone;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerUnbindPhoneComponent implements UnbindPhoneComponent {
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<PersonalAffairsApi> affairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<UnbindPhonePresenter> provideUnbindPhonePresenterProvider;

  public MembersInjector<UnbindPhoneActivity> unbindPhoneActivityMembersInjector;

  private DaggerUnbindPhoneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The adapter captures builder.appComponent when it is created and calls getRetrofit() on
    // every get(); a null result throws NullPointerException with this message instead of reaching
    // the API factory.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.affairsApiProvider =
        UnbindPhonePresenterModule_AffairsApiFactory.create(
            builder.unbindPhonePresenterModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first presenter it builds, so each inject on this component receives
    // the same one. This assignment must come after the two providers it reads, or null providers
    // would be passed to create.
    this.provideUnbindPhonePresenterProvider =
        DoubleCheck.provider(
            UnbindPhonePresenterModule_ProvideUnbindPhonePresenterFactory.create(
                builder.unbindPhonePresenterModule, affairsApiProvider, getHttpHelperProvider));

    this.unbindPhoneActivityMembersInjector =
        UnbindPhoneActivity_MembersInjector.create(provideUnbindPhonePresenterProvider);
  }

  @Override
  public void inject(UnbindPhoneActivity activity) {
    unbindPhoneActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public UnbindPhonePresenterModule unbindPhonePresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    public Builder unbindPhonePresenterModule(
        UnbindPhonePresenterModule unbindPhonePresenterModule) {
      this.unbindPhonePresenterModule = Preconditions.checkNotNull(unbindPhonePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The setters already reject null arguments, so these checks catch only a part that was never
     * set. They fail here with an IllegalStateException naming the missing class, rather than
     * later inside a provider.
     */
    public UnbindPhoneComponent build() {
      if (unbindPhonePresenterModule == null) {
        throw new IllegalStateException(
            UnbindPhonePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUnbindPhoneComponent(this);
    }
  }
}
