/*
 * Wires the personal files screen. The builder needs a PersonalFilesPresenterModule and an
 * AppComponent. initialize chains the AppComponent's Retrofit and HttpManager through the module's
 * API and presenter factories into a members injector for PersonalFilesActivity. Callers set both
 * builder inputs, call build(), then call inject(activity). Only the presenter provider is cached,
 * so within one component every request for the presenter yields the first one built, while
 * Retrofit, HttpManager and the API are fetched anew whenever they are asked for.
 */
package com.belsario.main.ui.modules.personal_affairs.personal_files;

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
public final class DaggerPersonalFilesComponent implements PersonalFilesComponent {
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<PersonalAffairsApi> providePersonalAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<PersonalFilesPresenter> providePersonalFilesPresenterProvider;

  public MembersInjector<PersonalFilesActivity> personalFilesActivityMembersInjector;

  private DaggerPersonalFilesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Copies the AppComponent reference when the factory is built, so later builder changes do not
    // affect it; each get() asks that component for Retrofit and throws NullPointerException with
    // this message on null.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must follow the Retrofit provider assignment, because create() stores the provider reference
    // it is given; passing the field before it is set would leave the API factory holding null.
    this.providePersonalAffairsApiProvider =
        PersonalFilesPresenterModule_ProvidePersonalAffairsApiFactory.create(
            builder.personalFilesPresenterModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Only the presenter provider, the @PerActivity binding, is wrapped by DoubleCheck.provider.
    // The API provider goes back to the module on every get().
    this.providePersonalFilesPresenterProvider =
        DoubleCheck.provider(
            PersonalFilesPresenterModule_ProvidePersonalFilesPresenterFactory.create(
                builder.personalFilesPresenterModule,
                providePersonalAffairsApiProvider,
                getHttpHelperProvider));

    // Built last, from the DoubleCheck-wrapped presenter provider, so the injector sees the cached
    // presenter rather than the uncached factory.
    this.personalFilesActivityMembersInjector =
        PersonalFilesActivity_MembersInjector.create(providePersonalFilesPresenterProvider);
  }

  @Override
  public void inject(PersonalFilesActivity personalFilesActivity) {
    personalFilesActivityMembersInjector.injectMembers(personalFilesActivity);
  }

  public static final class Builder {
    public PersonalFilesPresenterModule personalFilesPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or AppComponent fails here with IllegalStateException; the setters may be
     * called in any order before this.
     */
    public PersonalFilesComponent build() {
      if (personalFilesPresenterModule == null) {
        throw new IllegalStateException(
            PersonalFilesPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalFilesComponent(this);
    }

    public Builder personalFilesPresenterModule(
        PersonalFilesPresenterModule personalFilesPresenterModule) {
      // Rejects null at once with NullPointerException, so build() only ever sees an unset field,
      // never one set to null.
      this.personalFilesPresenterModule = Preconditions.checkNotNull(personalFilesPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
