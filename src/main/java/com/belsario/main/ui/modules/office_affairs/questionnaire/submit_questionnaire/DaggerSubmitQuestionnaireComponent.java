/*
 * Builds the object graph that supplies SubmitQuestionnaireActivity with its presenter. The
 * builder takes a SubmitQuestionnairePresenterModule, which carries the view, and an AppComponent,
 * which supplies the shared Retrofit and HttpManager. initialize then chains providers: Retrofit
 * feeds the OfficeAffairsApi factory, and that factory together with HttpManager feeds the
 * presenter factory. The presenter provider is memoized, so every inject call on one component
 * instance hands out the same presenter.
 */
package com.belsario.main.ui.modules.office_affairs.questionnaire.submit_questionnaire;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSubmitQuestionnaireComponent implements SubmitQuestionnaireComponent {
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<OfficeAffairsApi> provideOfficeAffairsApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<SubmitQuestionnairePresenter> provideSubmitQuestionnairePresenterProvider;

  public MembersInjector<SubmitQuestionnaireActivity> submitQuestionnaireActivityMembersInjector;

  private DaggerSubmitQuestionnaireComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Reads appComponent from the builder once, when initialize runs, but asks it for Retrofit on
    // every get(). A null result raises NullPointerException with the message below rather than
    // passing null on to the API factory.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after the Retrofit provider is assigned, because create stores the field's current
    // value. Reordering would store null, which would fail on the first get().
    this.provideOfficeAffairsApiProvider =
        SubmitQuestionnairePresenterModule_ProvideOfficeAffairsApiFactory.create(
            builder.submitQuestionnairePresenterModule, getRetrofitProvider);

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

    // DoubleCheck caches the first presenter built. The module's provide method, and the Retrofit
    // create call behind the API provider, therefore run once per component, even across repeated
    // inject calls.
    this.provideSubmitQuestionnairePresenterProvider =
        DoubleCheck.provider(
            SubmitQuestionnairePresenterModule_ProvideSubmitQuestionnairePresenterFactory.create(
                builder.submitQuestionnairePresenterModule,
                provideOfficeAffairsApiProvider,
                getHttpHelperProvider));

    this.submitQuestionnaireActivityMembersInjector =
        SubmitQuestionnaireActivity_MembersInjector.create(provideSubmitQuestionnairePresenterProvider);
  }

  @Override
  public void inject(SubmitQuestionnaireActivity activity) {
    // Fills the activity's injected members from the memoized presenter provider, so injecting
    // twice with one component gives the same presenter.
    submitQuestionnaireActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public SubmitQuestionnairePresenterModule submitQuestionnairePresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts must be set before build. A missing one throws IllegalStateException naming its
     * class, while passing null to a setter already fails there with NullPointerException.
     */
    public SubmitQuestionnaireComponent build() {
      if (submitQuestionnairePresenterModule == null) {
        throw new IllegalStateException(
            SubmitQuestionnairePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubmitQuestionnaireComponent(this);
    }

    public Builder submitQuestionnairePresenterModule(
        SubmitQuestionnairePresenterModule submitQuestionnairePresenterModule) {
      this.submitQuestionnairePresenterModule = Preconditions.checkNotNull(submitQuestionnairePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
