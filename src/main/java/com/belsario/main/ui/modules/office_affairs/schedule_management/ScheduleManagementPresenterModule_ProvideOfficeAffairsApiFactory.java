/*
 * Supplies an OfficeAffairsApi for schedule management by taking a Retrofit from the injected
 * provider and passing it to the module's provideOfficeAffairsApi method. The Retrofit is fetched
 * on each get call, not at construction. Nothing here caches the result, so every get call runs
 * the module method again.
 */
package com.belsario.main.ui.modules.office_affairs.schedule_management;

import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ScheduleManagementPresenterModule_ProvideOfficeAffairsApiFactory implements Factory<OfficeAffairsApi> {
    public final ScheduleManagementPresenterModule module;

    public final Provider<Retrofit> retrofitProvider;

    public ScheduleManagementPresenterModule_ProvideOfficeAffairsApiFactory(
            ScheduleManagementPresenterModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OfficeAffairsApi get() {
        // If the module returns null, this throws NullPointerException with the message below, so
        // callers never receive a null API.
        return Preconditions.checkNotNull(
                module.provideOfficeAffairsApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfficeAffairsApi> create(
            ScheduleManagementPresenterModule module, Provider<Retrofit> retrofitProvider) {
        return new ScheduleManagementPresenterModule_ProvideOfficeAffairsApiFactory(
                module, retrofitProvider);
    }

    /** Proxies {@link ScheduleManagementPresenterModule#provideOfficeAffairsApi(Retrofit)}. */
    public static OfficeAffairsApi proxyProvideOfficeAffairsApi(
            ScheduleManagementPresenterModule instance, Retrofit retrofit) {
        // Skips both the provider and the null check, because the caller passes an already
        // resolved Retrofit.
        return instance.provideOfficeAffairsApi(retrofit);
    }
}
