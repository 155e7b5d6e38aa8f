/*
 * Builds a ScheduleManagementPresenter by resolving an HttpManager and an OfficeAffairsApi from
 * their providers and passing both to the module's provideScheduleManagementPresenter method. Both
 * dependencies are fetched when get runs, not when the factory is created, so the providers can
 * still be lazy. No result is cached here, and each get call invokes the module again.
 */
package com.belsario.main.ui.modules.office_affairs.schedule_management;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.OfficeAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleManagementPresenterModule_ProvideScheduleManagementPresenterFactory implements Factory<ScheduleManagementPresenter>{
    public final ScheduleManagementPresenterModule module;

    public final Provider<HttpManager> httpManagerProvider;

    public final Provider<OfficeAffairsApi> officeAffairsApiProvider;

    public ScheduleManagementPresenterModule_ProvideScheduleManagementPresenterFactory(
            ScheduleManagementPresenterModule module,
            Provider<HttpManager> httpManagerProvider,
            Provider<OfficeAffairsApi> officeAffairsApiProvider) {
        this.module = module;
        this.httpManagerProvider = httpManagerProvider;
        this.officeAffairsApiProvider = officeAffairsApiProvider;
    }

    @Override
    public ScheduleManagementPresenter get() {
        // Java evaluates arguments left to right, so HttpManager is resolved before
        // OfficeAffairsApi. A failure in either provider propagates before the module is called. A
        // null presenter from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideScheduleManagementPresenter(
                        httpManagerProvider.get(), officeAffairsApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScheduleManagementPresenter> create(
            ScheduleManagementPresenterModule module,
            Provider<HttpManager> httpManagerProvider,
            Provider<OfficeAffairsApi> officeAffairsApiProvider) {
        return new ScheduleManagementPresenterModule_ProvideScheduleManagementPresenterFactory(
                module, httpManagerProvider, officeAffairsApiProvider);
    }

    /**
     * Proxies {@link
     * ScheduleManagementPresenterModule#provideScheduleManagementPresenter(HttpManager,
     * OfficeAffairsApi)}.
     */
    public static ScheduleManagementPresenter proxyProvideScheduleManagementPresenter(
            ScheduleManagementPresenterModule instance,
            HttpManager httpManager,
            OfficeAffairsApi officeAffairsApi) {
        // Calls the module directly with arguments that are already resolved, skipping the
        // providers and the null check.
        return instance.provideScheduleManagementPresenter(httpManager, officeAffairsApi);
    }
}
