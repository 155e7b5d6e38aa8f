/*
 * Dagger Factory that supplies the SchoolPortalApi built by UCHomeMoudle.provideSchoolPortalApi
 * from a provided Retrofit; the presenter uses this instance for the logged-in service list and
 * for function uploads. get asks the provider for Retrofit and the module for a result on each
 * call, failing with NullPointerException on null. create only stores its arguments, and the proxy
 * forwards to the module without the check.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UCHomeMoudle_ProvideSchoolPortalApiFactory implements Factory<SchoolPortalApi> {
    public final UCHomeMoudle module;

    public final Provider<Retrofit> retrofitProvider;

    public UCHomeMoudle_ProvideSchoolPortalApiFactory(UCHomeMoudle module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SchoolPortalApi get() {
        return Preconditions.checkNotNull(
                module.provideSchoolPortalApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SchoolPortalApi> create(UCHomeMoudle module, Provider<Retrofit> retrofitProvider) {
        return new UCHomeMoudle_ProvideSchoolPortalApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link UCHomeMoudle#provideSchoolPortalApi(Retrofit)}. */
    public static SchoolPortalApi proxyProvideSchoolPortalApi(UCHomeMoudle instance, Retrofit retrofit) {
        return instance.provideSchoolPortalApi(retrofit);
    }
}
