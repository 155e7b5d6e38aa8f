package com.belsario.main.ui.modules.common.home.uc_home;

import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import m.i_2;

/**
 * Factory for the first SchoolPortalApi binding. Each get() calls provideSchoolPortalApi again
 * with a fresh value from retrofitProvider.
 */
public final class UCHomeMoudle_ProvideSchoolPortalApiFactory implements Factory<SchoolPortalApi> {
    public final UCHomeMoudle module;

    public final Provider<i_2> retrofitProvider;

    public UCHomeMoudle_ProvideSchoolPortalApiFactory(UCHomeMoudle module, Provider<i_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SchoolPortalApi get() {
        return f.k.i_2.a(
                module.provideSchoolPortalApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SchoolPortalApi> create(UCHomeMoudle module, Provider<i_2> retrofitProvider) {
        return new UCHomeMoudle_ProvideSchoolPortalApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link UCHomeMoudle#provideSchoolPortalApi(i_2)}. */
    public static SchoolPortalApi proxyProvideSchoolPortalApi(UCHomeMoudle instance, i_2 retrofit) {
        // Calls the module directly, without the wrapping call and message used in get().
        return instance.provideSchoolPortalApi(retrofit);
    }
}
