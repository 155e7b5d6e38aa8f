package com.belsario.main.ui.modules.common.home.uc_home;

import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import m.i_2;

/**
 * Factory for the second SchoolPortalApi binding. It shares its type with the one from
 * UCHomeMoudle_ProvideSchoolPortalApiFactory, so the two are told apart only by which provider
 * slot they fill.
 */
public final class UCHomeMoudle_ProvideNoEncodeSchoolPortalApiFactory implements Factory<SchoolPortalApi> {
    public final UCHomeMoudle module;

    public final Provider<i_2> retrofitProvider;


    public UCHomeMoudle_ProvideNoEncodeSchoolPortalApiFactory(UCHomeMoudle module, Provider<i_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SchoolPortalApi get() {
        return f.k.i_2.a(
                module.provideNoEncodeSchoolPortalApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SchoolPortalApi> create(UCHomeMoudle module, Provider<i_2> retrofitProvider) {
        return new UCHomeMoudle_ProvideNoEncodeSchoolPortalApiFactory(module, retrofitProvider);
    }

    /**
     * Proxies {@link UCHomeMoudle#provideNoEncodeSchoolPortalApi(i_2)}.
     */
    public static SchoolPortalApi proxyProvideNoEncodeSchoolPortalApi(UCHomeMoudle instance, i_2 retrofit) {
        // Calls the module directly, without the wrapping call and message used in get().
        return instance.provideNoEncodeSchoolPortalApi(retrofit);
    }
}
