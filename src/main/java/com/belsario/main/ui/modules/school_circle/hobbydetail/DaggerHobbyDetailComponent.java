/*
 * Builds the object graph for the hobby detail screen: the builder collects an app component and a
 * presenter module, the constructor wires the providers, and inject hands a presenter to the
 * activity. The HTTP helper comes from the app component and feeds the module's presenter factory.
 * The resulting cached presenter provider then feeds the activity's members injector.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerHobbyDetailComponent implements HobbyDetailComponent {
    public Provider<HobbyDetailPresenter> provideHobbyDetailPresenterProvider;
    public Provider<HttpManager> getHttpHelperProvider;
    public MembersInjector<HobbyDetailActivity> hobbyDetailActivityMembersInjector;

    private DaggerHobbyDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Each get() asks the app component again for the HTTP helper and throws if it returns
        // null, so this factory never holds the helper itself.
        this.getHttpHelperProvider = new Factory<HttpManager>() {
            public final AppComponent appComponent = builder.appComponent;

            @Override
            public HttpManager get() {
                return Preconditions.checkNotNull(appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Wrapping in DoubleCheck makes the factory run at most once, so every injection through
        // this component receives the same presenter; it must come after the HTTP provider, which
        // it reads.
        this.provideHobbyDetailPresenterProvider = DoubleCheck.provider(HobbyDetailPresenterMoudle_ProvideHobbyDetailPresenterFactory.create(builder.hobbyDetailPresenterMoudle, getHttpHelperProvider));

        // Set last because it reads the presenter provider built just above; moving it earlier
        // would pass it null.
        this.hobbyDetailActivityMembersInjector = HobbyDetailActivity_MembersInjector.create(provideHobbyDetailPresenterProvider);
    }

    @Override
    public void inject(HobbyDetailActivity activity) {
        hobbyDetailActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        public HobbyDetailPresenterMoudle hobbyDetailPresenterMoudle;

        public AppComponent appComponent;

        private Builder() {
        }

        public HobbyDetailComponent build() {
            // Both dependencies are required: build fails with an IllegalStateException naming the
            // missing type instead of producing a component that breaks on first use.
            if (hobbyDetailPresenterMoudle == null) {
                throw new IllegalStateException(HobbyDetailPresenterMoudle.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHobbyDetailComponent(this);
        }

        public Builder hobbyDetailPresenterMoudle(HobbyDetailPresenterMoudle hobbyDetailPresenterMoudle) {
            this.hobbyDetailPresenterMoudle = Preconditions.checkNotNull(hobbyDetailPresenterMoudle);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
