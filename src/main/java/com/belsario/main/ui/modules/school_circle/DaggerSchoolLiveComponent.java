/*
 * Builds the school live screen's dependency graph. Builder collects an AppComponent and a
 * SchoolLivePresenterMoudle, and build checks that both are set. initialize then chains the
 * providers: Retrofit and HttpManager come from the AppComponent, PersonalAffairsApi comes from
 * the module, and the presenter comes from the module fed by those two. inject hands the activity
 * to the members injector, which sets its presenter field from the cached presenter provider.
 */
package com.belsario.main.ui.modules.school_circle;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSchoolLiveComponent implements SchoolLiveComponent {
  public Provider<Retrofit> getRetrofitProvider;

  public Provider<PersonalAffairsApi> providePersonalApiProvider;

  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<SchoolLivePresenter> provideSchoolLivePresenterProvider;

  public MembersInjector<SchoolLiveActivity> schoolLiveActivityMembersInjector;

  private DaggerSchoolLiveComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get asks the parent component again, so a null Retrofit fails at lookup time with the
    // NullPointerException from checkNotNull.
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
    // This provider is unscoped, so every get builds a new API object through Retrofit.create;
    // only the presenter provider below caches its value.
    this.providePersonalApiProvider =
        SchoolLivePresenterMoudle_ProvidePersonalApiFactory.create(
            builder.schoolLivePresenterMoudle, getRetrofitProvider);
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
    // DoubleCheck keeps the first presenter it builds, so the API and HttpManager providers are
    // read once per component. Without it, each injection would make a new presenter that calls
    // setPresenter on the view again.
    this.provideSchoolLivePresenterProvider =
        DoubleCheck.provider(
            SchoolLivePresenterMoudle_ProvideSchoolLivePresenterFactory.create(
                builder.schoolLivePresenterMoudle,
                providePersonalApiProvider,
                getHttpHelperProvider));
    this.schoolLiveActivityMembersInjector =
        SchoolLiveActivity_MembersInjector.create(provideSchoolLivePresenterProvider);
  }

  @Override
  public void inject(SchoolLiveActivity schoolLiveActivity) {
    schoolLiveActivityMembersInjector.injectMembers(schoolLiveActivity);
  }

  public static final class Builder {
    public SchoolLivePresenterMoudle schoolLivePresenterMoudle;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Both fields are required, and the module is checked first; build names the missing one in an
     * IllegalStateException.
     */
    public SchoolLiveComponent build() {
      if (schoolLivePresenterMoudle == null) {
        throw new IllegalStateException(
            SchoolLivePresenterMoudle.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSchoolLiveComponent(this);
    }

    /**
     * A null argument fails here at the setter, not later at build.
     */
    public Builder schoolLivePresenterMoudle(
        SchoolLivePresenterMoudle schoolLivePresenterMoudle) {
      this.schoolLivePresenterMoudle = Preconditions.checkNotNull(schoolLivePresenterMoudle);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
