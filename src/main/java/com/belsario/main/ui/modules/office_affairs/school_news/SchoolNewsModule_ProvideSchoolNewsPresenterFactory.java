/*
 * Creates a SchoolNewsPresenter by resolving an HttpManager and an OfficeAffairsApi from its
 * providers and passing them to SchoolNewsModule.provideSchoolNewsPresenter, which also adds the
 * view stored in the module. Without caching around it, each get call builds a new presenter.
 * DaggerSchoolNewsComponent wraps it in DoubleCheck, so only the first call reaches the module.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SchoolNewsModule_ProvideSchoolNewsPresenterFactory implements Factory<SchoolNewsPresenter> {
    public final SchoolNewsModule module;

    public final Provider<HttpManager> httpManagerProvider;

    public final Provider<OfficeAffairsApi> officeAffairsApiProvider;

    public SchoolNewsModule_ProvideSchoolNewsPresenterFactory(
            SchoolNewsModule module,
            Provider<HttpManager> httpManagerProvider,
            Provider<OfficeAffairsApi> officeAffairsApiProvider) {
        this.module = module;
        this.httpManagerProvider = httpManagerProvider;
        this.officeAffairsApiProvider = officeAffairsApiProvider;
    }

    @Override
    public SchoolNewsPresenter get() {
        // Arguments resolve left to right, with HttpManager first. A null presenter raises a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideSchoolNewsPresenter(
                        httpManagerProvider.get(), officeAffairsApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SchoolNewsPresenter> create(
            SchoolNewsModule module,
            Provider<HttpManager> httpManagerProvider,
            Provider<OfficeAffairsApi> officeAffairsApiProvider) {
        return new SchoolNewsModule_ProvideSchoolNewsPresenterFactory(
                module, httpManagerProvider, officeAffairsApiProvider);
    }

    /**
     * Proxies {@link SchoolNewsModule#provideSchoolNewsPresenter(HttpManager, OfficeAffairsApi)}.
     */
    public static SchoolNewsPresenter proxyProvideSchoolNewsPresenter(
            SchoolNewsModule instance,
            HttpManager httpManager,
            OfficeAffairsApi officeAffairsApi) {
        // Calls the module directly with resolved arguments, bypassing the providers and the null
        // check. The module's view field still becomes the presenter's view.
        return instance.provideSchoolNewsPresenter(httpManager, officeAffairsApi);
    }
}
