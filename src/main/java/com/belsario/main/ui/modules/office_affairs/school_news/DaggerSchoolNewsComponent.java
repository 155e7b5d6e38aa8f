/*
 * Wires up the school news screen. It adapts an AppComponent's HttpManager and Retrofit into
 * providers, builds the OfficeAffairsApi and presenter factories from SchoolNewsModule on top of
 * them, and uses the resulting injector to fill a SchoolNewsActivity. Construction goes only
 * through Builder, which requires both the module and the AppComponent before build succeeds. The
 * presenter provider is memoized, so every inject call on one component instance receives the same
 * presenter.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSchoolNewsComponent implements SchoolNewsComponent {

    public MembersInjector<SchoolNewsActivity> schoolNewsActivityMembersInjector;
    public Provider<SchoolNewsPresenter> provideSchoolNewsPresenterProvider;
    public Provider<HttpManager> getHttpHelperProvider;
    public Provider<Retrofit> getRetrofitForLoginProvider;
    public Provider<OfficeAffairsApi> provideOfficeAffairApiProvider;

    private DaggerSchoolNewsComponent(Builder builder){
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory's create stores the provider reference it is given, so a
     * provider assigned later would still be null inside that factory and would fail when get
     * runs.
     */
    private void initialize(final Builder builder) {
        this.getHttpHelperProvider =
                new Factory<HttpManager>() {
                    // Copied from the builder when this anonymous factory is created, so later
                    // changes to the builder do not reach it. Each get call asks the AppComponent
                    // afresh.
                    public final AppComponent appComponent = builder.appComponent;

                    @Override
                    public HttpManager get() {
                        return Preconditions.checkNotNull(
                                appComponent.getHttpHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getRetrofitForLoginProvider =
                new Factory<Retrofit>() {
                    public final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Retrofit get() {
                        return Preconditions.checkNotNull(
                                appComponent.getRetrofitForLogin(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.provideOfficeAffairApiProvider = SchoolNewsModule_ProvideOfficeAffairApiFactory.create(builder.schoolNewsModule, getRetrofitForLoginProvider);
        // DoubleCheck caches the first presenter for the life of this component. As a result, the
        // uncached API factory beneath it runs only once per component, when the presenter is
        // first requested.
        this.provideSchoolNewsPresenterProvider =
                DoubleCheck.provider(SchoolNewsModule_ProvideSchoolNewsPresenterFactory.create(builder.schoolNewsModule,getHttpHelperProvider,provideOfficeAffairApiProvider));
        this.schoolNewsActivityMembersInjector =
                SchoolNewsActivity_MembersInjector.create(provideSchoolNewsPresenterProvider);

    }

    @Override
    public void inject(SchoolNewsActivity schoolNewsActivity) {
        schoolNewsActivityMembersInjector.injectMembers(schoolNewsActivity);
    }

    public static final class Builder{
        public SchoolNewsModule schoolNewsModule;
        public AppComponent appComponent;
        private Builder() {}

        public Builder schoolNewsModule(SchoolNewsModule schoolNewsModule) {
            this.schoolNewsModule = Preconditions.checkNotNull(schoolNewsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SchoolNewsComponent build() {
            // Both checks run in build rather than being left to initialize. A missing dependency
            // therefore fails at once with a named IllegalStateException instead of a later
            // NullPointerException inside a factory.
            if (schoolNewsModule == null){
                throw  new IllegalStateException(
                        SchoolNewsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSchoolNewsComponent(this);
        }
    }
}
