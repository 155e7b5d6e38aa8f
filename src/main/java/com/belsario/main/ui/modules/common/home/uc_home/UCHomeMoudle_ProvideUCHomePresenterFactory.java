/*
 * Dagger Factory that builds a UCHomePresenter by resolving four dependencies and passing them to
 * UCHomeMoudle.provideUCHomePresenter. Two providers yield SchoolPortalApi, so their order
 * matters: the first fills the schoolPortalApi parameter and the second fills
 * noEncodeSchoolPortalApi. Swapping them would still compile but would route requests through the
 * other client. Nothing is cached here, so each get returns whatever the module gives for freshly
 * resolved dependencies.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.CommonApi;
import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UCHomeMoudle_ProvideUCHomePresenterFactory implements Factory<UCHomePresenter> {
    public final UCHomeMoudle module;

    public final Provider<SchoolPortalApi> schoolPortalApiProvider;

    /**
     * This has the same type as schoolPortalApiProvider; only its position in the constructor and
     * in get tells them apart.
     */
    public final Provider<SchoolPortalApi> noEncodeSchoolPortalApiProvider;

    public final Provider<CommonApi> commonApiProvider;

    public final Provider<HttpManager> httpManagerProvider;

    public UCHomeMoudle_ProvideUCHomePresenterFactory(
            UCHomeMoudle module,
            Provider<SchoolPortalApi> schoolPortalApiProvider,
            Provider<SchoolPortalApi> noEncodeSchoolPortalApiProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<HttpManager> httpManagerProvider) {
        this.module = module;
        this.schoolPortalApiProvider = schoolPortalApiProvider;
        this.noEncodeSchoolPortalApiProvider = noEncodeSchoolPortalApiProvider;
        this.commonApiProvider = commonApiProvider;
        this.httpManagerProvider = httpManagerProvider;
    }

    @Override
    public UCHomePresenter get() {
        // Providers are resolved in parameter order on every get, and a null from the module
        // becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideUCHomePresenter(
                        schoolPortalApiProvider.get(),
                        noEncodeSchoolPortalApiProvider.get(),
                        commonApiProvider.get(),
                        httpManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UCHomePresenter> create(
            UCHomeMoudle module,
            Provider<SchoolPortalApi> schoolPortalApiProvider,
            Provider<SchoolPortalApi> noEncodeSchoolPortalApiProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<HttpManager> httpManagerProvider) {
        return new UCHomeMoudle_ProvideUCHomePresenterFactory(module, schoolPortalApiProvider, noEncodeSchoolPortalApiProvider, commonApiProvider, httpManagerProvider);
    }

    /** Proxies {@link UCHomeMoudle#provideUCHomePresenter(SchoolPortalApi, SchoolPortalApi, CommonApi, HttpManager)}. */
    public static UCHomePresenter proxyProvideUCHomePresenter(
            UCHomeMoudle instance,
            SchoolPortalApi schoolPortalApi,
            SchoolPortalApi noEncodeSchoolPortalApi,
            CommonApi commonApi,
            HttpManager httpManager) {
        // Unlike get, this forwards dependencies that are already built and returns the module's
        // result with no null check.
        return instance.provideUCHomePresenter(schoolPortalApi, noEncodeSchoolPortalApi, commonApi, httpManager);
    }
}
