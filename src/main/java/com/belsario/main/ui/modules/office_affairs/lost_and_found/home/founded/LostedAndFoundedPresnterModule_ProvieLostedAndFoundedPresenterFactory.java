/*
 * Dagger Factory for the founded-items presenter. get resolves the API and HttpManager providers
 * and passes both to the module, which builds the presenter around the module's stored view. Any
 * scoping comes from how the wiring code wraps this factory, not from the factory itself.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LostedAndFoundedPresnterModule_ProvieLostedAndFoundedPresenterFactory implements Factory<LostedAndFoundedPresenter> {
    /**
     * The module holds the view, so every presenter this factory yields targets the same view.
     */
    public final LostedAndFoundedPresnterModule module;
    public final Provider<OfficeAffairsApi> officeAffairsApiProvider;
    public final Provider<HttpManager> httpManagerProvider;

    public LostedAndFoundedPresnterModule_ProvieLostedAndFoundedPresenterFactory(LostedAndFoundedPresnterModule module, Provider<OfficeAffairsApi> officeAffairsApiProvider, Provider<HttpManager> httpManagerProvider) {
        this.module = module;
        this.officeAffairsApiProvider = officeAffairsApiProvider;
        this.httpManagerProvider = httpManagerProvider;
    }

    @Override
    public LostedAndFoundedPresenter get() {
        // Both providers are resolved before the module call, in the order of the method's
        // parameters. The result is passed to Preconditions.checkNotNull with the non-null message.
        return Preconditions.checkNotNull(module.provieLostedAndFoundedPresenter(this.officeAffairsApiProvider.get(), this.httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LostedAndFoundedPresenter> create(LostedAndFoundedPresnterModule module, Provider<OfficeAffairsApi> officeAffairsApiProvider, Provider<HttpManager> httpManagerProvider) {
        // Same as the constructor; wiring code may wrap the returned factory to cache its result.
        return new LostedAndFoundedPresnterModule_ProvieLostedAndFoundedPresenterFactory(module, officeAffairsApiProvider, httpManagerProvider);
    }

    /** Proxies {@link LostedAndFoundedPresnterModule#provieLostedAndFoundedPresenter(OfficeAffairsApi, HttpManager)}. */
    public static LostedAndFoundedPresenter proxyProvieLostedAndFoundedPresenter(LostedAndFoundedPresnterModule instance, OfficeAffairsApi offceaffairsApi, HttpManager httpManager) {
        // Builds the presenter from values the caller already holds, skipping the providers and
        // the null check in get.
        return instance.provieLostedAndFoundedPresenter(offceaffairsApi, httpManager);
    }
}
