/*
 * Dagger Factory that supplies an OfficeAffairsApi for the founded-items module. Each get pulls a
 * Retrofit from its provider and asks the module to build the API from it. No result is cached
 * here, so every get repeats the module call.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LostedAndFoundedPresnterModule_ProvideOfficeAffairsApiFactory implements Factory<OfficeAffairsApi> {
    public final LostedAndFoundedPresnterModule module;
    public final Provider<Retrofit> retrofitProvider;

    public LostedAndFoundedPresnterModule_ProvideOfficeAffairsApiFactory(LostedAndFoundedPresnterModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OfficeAffairsApi get() {
        // The module result is passed to Preconditions.checkNotNull along with the non-null @Provides message.
        return Preconditions.checkNotNull(module.provideOfficeAffairsApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor; wiring code uses this static form to build the factory.
     */
    public static Factory<OfficeAffairsApi> create(LostedAndFoundedPresnterModule module, Provider<Retrofit> retrofitProvider) {
        return new LostedAndFoundedPresnterModule_ProvideOfficeAffairsApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link LostedAndFoundedPresnterModule#provideOfficeAffairsApi(Retrofit)}. */
    public static OfficeAffairsApi proxyProvideOfficeAffairsApi(LostedAndFoundedPresnterModule instance, Retrofit retrofit) {
        // Calls the module directly with a caller-given Retrofit, skipping both the provider and
        // the null check that get applies.
        return instance.provideOfficeAffairsApi(retrofit);
    }
}
