/*
 * Produces the school news OfficeAffairsApi by fetching a Retrofit from its provider on every get
 * call and passing it to SchoolNewsModule.provideOfficeAffairApi. The result is not cached here.
 * DaggerSchoolNewsComponent feeds this factory into its memoized presenter provider.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SchoolNewsModule_ProvideOfficeAffairApiFactory implements Factory<OfficeAffairsApi>{
    public final SchoolNewsModule module;
    public final Provider<Retrofit> retrofitProvider;

    public SchoolNewsModule_ProvideOfficeAffairApiFactory(
            SchoolNewsModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OfficeAffairsApi get() {
        // A null from the module is turned into a NullPointerException with this message rather
        // than returned.
        return Preconditions.checkNotNull(
                module.provideOfficeAffairApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfficeAffairsApi> create(
            SchoolNewsModule module, Provider<Retrofit> retrofitProvider) {
        return new SchoolNewsModule_ProvideOfficeAffairApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link SchoolNewsModule#provideOfficeAffairApi(Retrofit)}. */
    public static OfficeAffairsApi proxyProvideOfficeAffairApi(
            SchoolNewsModule instance, Retrofit retrofit) {
        // Skips the provider and the null check, because the caller passes a resolved Retrofit.
        return instance.provideOfficeAffairApi(retrofit);
    }
}
