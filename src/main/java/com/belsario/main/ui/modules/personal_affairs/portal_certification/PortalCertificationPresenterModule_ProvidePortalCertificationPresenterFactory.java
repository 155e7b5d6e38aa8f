package com.belsario.main.ui.modules.personal_affairs.portal_certification;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PortalCertificationPresenterModule_ProvidePortalCertificationPresenterFactory
    implements Factory<PortalCertificationPresenter> {
  public final PortalCertificationPresenterModule module;

  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public PortalCertificationPresenterModule_ProvidePortalCertificationPresenterFactory(
      PortalCertificationPresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Each call fetches the API before the HttpManager and builds a new presenter. A single instance
   * per component comes from the DoubleCheck.provider wrapper in the component, not from this
   * factory.
   */
  @Override
  public PortalCertificationPresenter get() {
    return Preconditions.checkNotNull(
        module.providePortalCertificationPresenter(
            personalAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component builds its presenter factory through this method; it takes the same arguments as
   * the public constructor.
   */
  public static Factory<PortalCertificationPresenter> create(
      PortalCertificationPresenterModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new PortalCertificationPresenterModule_ProvidePortalCertificationPresenterFactory(
        module, personalAffairsApiProvider, httpManagerProvider);
  }

  /**
   * Proxies {@link PortalCertificationPresenterModule#providePortalCertificationPresenter(PersonalAffairsApi,
   * HttpManager)}.
   */
  public static PortalCertificationPresenter proxyProvidePortalCertificationPresenter(
      PortalCertificationPresenterModule instance,
      PersonalAffairsApi personalAffairsApi,
      HttpManager httpHelper) {
    // Calls the module directly, and the result does not pass through Preconditions.checkNotNull as
    // it does in get().
    return instance.providePortalCertificationPresenter(personalAffairsApi, httpHelper);
  }
}
