/*
 * Builds the object graph that gives ScheduleManagementActivity its presenter, from a
 * ScheduleManagementPresenterModule holding the view and an AppComponent supplying Retrofit and
 * HttpManager. initialize wires lookups for HttpManager and Retrofit on the AppComponent and
 * derives the OfficeAffairsApi provider from Retrofit. It then feeds both into a memoized
 * presenter provider that inject hands to the activity. One component instance therefore yields
 * one presenter, however often inject runs.
 */
package com.belsario.main.ui.modules.office_affairs.schedule_management;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerScheduleManagementComponent implements ScheduleManagementComponent {
  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<Retrofit> getRetrofitProvider;

  public Provider<OfficeAffairsApi> provideOfficeAffairsApiProvider;

  public Provider<ScheduleManagementPresenter> provideScheduleManagementPresenterProvider;

  public MembersInjector<ScheduleManagementActivity>
      scheduleManagementActivityMembersInjector;

  private DaggerScheduleManagementComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Captures appComponent when initialize runs and asks it for HttpManager on each get(). A null
    // answer becomes a NullPointerException carrying the message below.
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

    // Must follow the Retrofit provider assignment, since create stores the field as it is at that
    // moment, and reordering would store null.
    this.provideOfficeAffairsApiProvider =
        ScheduleManagementPresenterModule_ProvideOfficeAffairsApiFactory.create(
            builder.scheduleManagementPresenterModule, getRetrofitProvider);

    // Arguments go HttpManager first, then the API, matching the module method's parameter order,
    // which is the reverse of the questionnaire module. DoubleCheck builds the presenter on the
    // first get() and returns that same instance afterwards.
    this.provideScheduleManagementPresenterProvider =
        DoubleCheck.provider(
            ScheduleManagementPresenterModule_ProvideScheduleManagementPresenterFactory.create(
                builder.scheduleManagementPresenterModule,
                getHttpHelperProvider,
                provideOfficeAffairsApiProvider));

    this.scheduleManagementActivityMembersInjector =
        ScheduleManagementActivity_MembersInjector.create(
            provideScheduleManagementPresenterProvider);
  }

  @Override
  public void inject(ScheduleManagementActivity activity) {
    // Each call injects the same cached presenter.
    scheduleManagementActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    public ScheduleManagementPresenterModule scheduleManagementPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first unset part, checking the module before
     * AppComponent.
     */
    public ScheduleManagementComponent build() {
      if (scheduleManagementPresenterModule == null) {
        throw new IllegalStateException(
            ScheduleManagementPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScheduleManagementComponent(this);
    }

    public Builder scheduleManagementPresenterModule(
        ScheduleManagementPresenterModule scheduleManagementPresenterModule) {
      this.scheduleManagementPresenterModule = Preconditions.checkNotNull(scheduleManagementPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
