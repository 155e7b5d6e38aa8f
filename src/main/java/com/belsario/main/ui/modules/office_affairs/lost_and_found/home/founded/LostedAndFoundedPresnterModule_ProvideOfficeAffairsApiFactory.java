package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import m.i_2;

/**
 * Each get() asks retrofitProvider and calls the module again. Nothing is kept here, so every call
 * yields a fresh API object.
 */
public final class LostedAndFoundedPresnterModule_ProvideOfficeAffairsApiFactory implements Factory<OfficeAffairsApi> {
    public final LostedAndFoundedPresnterModule module;
    public final Provider<i_2> retrofitProvider;

    public LostedAndFoundedPresnterModule_ProvideOfficeAffairsApiFactory(LostedAndFoundedPresnterModule module, Provider<i_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OfficeAffairsApi get() {
        // The module result is passed to f.k.i_2.a along with the non-null @Provides message.
        return f.k.i_2.a(module.provideOfficeAffairsApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfficeAffairsApi> create(LostedAndFoundedPresnterModule module, Provider<i_2> retrofitProvider) {
        return new LostedAndFoundedPresnterModule_ProvideOfficeAffairsApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link LostedAndFoundedPresnterModule#provideOfficeAffairsApi(i_2)}. */
    public static OfficeAffairsApi proxyProvideOfficeAffairsApi(LostedAndFoundedPresnterModule instance, i_2 retrofit) {
        // This calls the module directly, without the message-bearing wrapper used in get().
        return instance.provideOfficeAffairsApi(retrofit);
    }
}
