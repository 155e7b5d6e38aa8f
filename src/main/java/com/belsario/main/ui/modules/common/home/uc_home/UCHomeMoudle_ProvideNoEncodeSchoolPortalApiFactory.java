/*
 * Dagger Factory that supplies the SchoolPortalApi built by
 * UCHomeMoudle.provideNoEncodeSchoolPortalApi from a provided Retrofit. This binding is separate
 * from the plain provideSchoolPortalApi one; the presenter takes both and sends banner, news tab,
 * unread count and logged-out service requests through this one. get throws NullPointerException
 * if the module returns null, and the static proxy skips that check.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import com.belsario.main.service.SchoolPortalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UCHomeMoudle_ProvideNoEncodeSchoolPortalApiFactory implements Factory<SchoolPortalApi> {
    public final UCHomeMoudle module;

    public final Provider<Retrofit> retrofitProvider;


    public UCHomeMoudle_ProvideNoEncodeSchoolPortalApiFactory(UCHomeMoudle module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SchoolPortalApi get() {
        // Both the Retrofit lookup and the module call are repeated on each get.
        return Preconditions.checkNotNull(
                module.provideNoEncodeSchoolPortalApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SchoolPortalApi> create(UCHomeMoudle module, Provider<Retrofit> retrofitProvider) {
        return new UCHomeMoudle_ProvideNoEncodeSchoolPortalApiFactory(module, retrofitProvider);
    }

    /**
     * Proxies {@link UCHomeMoudle#provideNoEncodeSchoolPortalApi(Retrofit)}.
     */
    public static SchoolPortalApi proxyProvideNoEncodeSchoolPortalApi(UCHomeMoudle instance, Retrofit retrofit) {
        return instance.provideNoEncodeSchoolPortalApi(retrofit);
    }
}
