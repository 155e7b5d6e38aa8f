/*
 * Builds the object graph that gives EmailDetailFragment its presenter. initialize defines a
 * provider for the personal-affairs API, built by the module from AppComponent's Retrofit, and one
 * for AppComponent's HTTP helper. It then adds a cached presenter provider that combines them, and
 * inject passes that presenter to the fragment. The builder requires both the module and
 * AppComponent before build.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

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
 * Wires EmailDetailPresenterModule and AppComponent into EmailDetailFragment.
 */
public final class DaggerEmailDetailComponent implements EmailDetailComponent {
  public Provider<PersonalAffairsApi> providePersonalAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<EmailDetailPresenter> provideEmailDetailPresenterProvider;

  public MembersInjector<EmailDetailFragment> emailDetailFragmentMembersInjector;

  private DaggerEmailDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get fetches Retrofit again and asks the module to create the API from it. Neither step
    // is cached at this level.
    this.providePersonalAffairsApiProvider =
        new Factory<PersonalAffairsApi>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public PersonalAffairsApi get() {
            // A null Retrofit from AppComponent throws a NullPointerException here with the
            // component-method message. A null API from the module throws with the @Provides
            // message below.
            Retrofit retrofit = Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
            return Preconditions.checkNotNull(
                builder.emailDetailPresenterModule.providePersonalAffairsApi(retrofit),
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
    // The presenter factory reads the API and HTTP providers through this component's fields at
    // get time. DoubleCheck runs it once, on first use, and returns the same presenter afterwards.
    this.provideEmailDetailPresenterProvider =
        DoubleCheck.provider(
            new Factory<EmailDetailPresenter>() {
              @Override
              public EmailDetailPresenter get() {
                return Preconditions.checkNotNull(
                    builder.emailDetailPresenterModule.provideEmailDetailPresenter(
                        providePersonalAffairsApiProvider.get(), getHttpHelperProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    // Created last because it captures the presenter provider reference, which must already be
    // assigned.
    this.emailDetailFragmentMembersInjector =
        EmailDetailFragment_MembersInjector.create(provideEmailDetailPresenterProvider);
  }

  @Override
  public void inject(EmailDetailFragment fragment) {
    emailDetailFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    public EmailDetailPresenterModule emailDetailPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Missing either input stops build with an IllegalStateException naming the missing type.
     * Nulls never get this far, because the setters reject them.
     */
    public EmailDetailComponent build() {
      if (emailDetailPresenterModule == null) {
        throw new IllegalStateException(
            EmailDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEmailDetailComponent(this);
    }

    public Builder emailDetailPresenterModule(EmailDetailPresenterModule emailDetailPresenterModule) {
      this.emailDetailPresenterModule = Preconditions.checkNotNull(emailDetailPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
