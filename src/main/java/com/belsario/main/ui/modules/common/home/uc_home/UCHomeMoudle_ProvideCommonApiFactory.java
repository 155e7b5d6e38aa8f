/*
 * Dagger Factory that supplies a CommonApi by passing a Retrofit from its provider to
 * UCHomeMoudle.provideCommonApi. get asks the module again on every call, with no caching here,
 * and turns a null result into a NullPointerException carrying the given message. create only
 * wraps the module and provider, while the static proxy calls the module directly with no null
 * check.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import com.belsario.main.service.CommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UCHomeMoudle_ProvideCommonApiFactory implements Factory<CommonApi> {
    public final UCHomeMoudle module;

    public final Provider<Retrofit> retrofitProvider;

    public UCHomeMoudle_ProvideCommonApiFactory(UCHomeMoudle module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CommonApi get() {
        // Retrofit is fetched from the provider on each get, so that provider's scope decides
        // whether the client is shared.
        return Preconditions.checkNotNull(
                module.provideCommonApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommonApi> create(UCHomeMoudle module, Provider<Retrofit> retrofitProvider) {
        return new UCHomeMoudle_ProvideCommonApiFactory(module, retrofitProvider);
    }

    /**
     * Proxies {@link UCHomeMoudle#provideCommonApi(Retrofit)}.
     */
    public static CommonApi proxyProvideCommonApi(UCHomeMoudle instance, Retrofit retrofit) {
        return instance.provideCommonApi(retrofit);
    }
}
