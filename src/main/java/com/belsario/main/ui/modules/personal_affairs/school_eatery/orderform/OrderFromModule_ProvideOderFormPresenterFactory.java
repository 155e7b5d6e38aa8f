/*
 * Dagger factory that builds an OrderFormPresenter by calling
 * OrderFromModule.provideOderFormPresenter with values pulled from its two providers. Callers
 * obtain it through create(), and the static proxy calls the module method directly with arguments
 * that are already resolved.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderFromModule_ProvideOderFormPresenterFactory implements Factory<OrderFormPresenter> {
  public final OrderFromModule module;

  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;

  public final Provider<HttpManager> httpManagerProvider;

  public OrderFromModule_ProvideOderFormPresenterFactory(
      OrderFromModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public OrderFormPresenter get() {
    // Each call resolves the API and HttpManager providers again. Because the provider method is
    // not marked @Nullable, a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOderFormPresenter(personalAffairsApiProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderFormPresenter> create(
      OrderFromModule module,
      Provider<PersonalAffairsApi> personalAffairsApiProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new OrderFromModule_ProvideOderFormPresenterFactory(
        module, personalAffairsApiProvider, httpManagerProvider);
  }

  /** Proxies {@link OrderFromModule#provideOderFormPresenter(PersonalAffairsApi, HttpManager)}. */
  public static OrderFormPresenter proxyProvideOderFormPresenter(
      OrderFromModule instance, PersonalAffairsApi personalAffairsApi, HttpManager httpManager) {
    // Unlike get(), this path applies no null check to the module's result.
    return instance.provideOderFormPresenter(personalAffairsApi, httpManager);
  }
}
