/*
 * Factory for HobbyDetailPresenter that delegates to the module's provide method and takes a fresh
 * HttpManager from its provider on every get call. Preconditions.checkNotNull turns a null result
 * into an exception carrying the given message. create only wraps the module and provider.
 * proxyProvideHobbyDetailPresenter calls the module directly with the HttpManager it is given,
 * without the provider or the null check.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import com.belsario.main.common.utils.HttpManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HobbyDetailPresenterMoudle_ProvideHobbyDetailPresenterFactory implements Factory<HobbyDetailPresenter> {
    public final HobbyDetailPresenterMoudle module;
    public final Provider<HttpManager> httpManagerProvider;

    public HobbyDetailPresenterMoudle_ProvideHobbyDetailPresenterFactory(HobbyDetailPresenterMoudle module, Provider<HttpManager> httpManagerProvider) {
        this.module = module;
        this.httpManagerProvider = httpManagerProvider;
    }

    @Override
    public HobbyDetailPresenter get() {
        return Preconditions.checkNotNull(
                module.provideHobbyDetailPresenter(this.httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HobbyDetailPresenter> create(HobbyDetailPresenterMoudle module, Provider<HttpManager> httpManagerProvider) {
        return new HobbyDetailPresenterMoudle_ProvideHobbyDetailPresenterFactory(module, httpManagerProvider);
    }

    public static HobbyDetailPresenter proxyProvideHobbyDetailPresenter(HobbyDetailPresenterMoudle instance, HttpManager httpManager) {
        return instance.provideHobbyDetailPresenter(httpManager);
    }
}
