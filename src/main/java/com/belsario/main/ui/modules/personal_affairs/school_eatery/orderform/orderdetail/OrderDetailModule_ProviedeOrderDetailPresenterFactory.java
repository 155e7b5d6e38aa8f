/*
 * Dagger factory that builds an OrderDetailPresenter by resolving the HttpManager and
 * PersonalAffairsApi providers on each get() and passing them to
 * OrderDetailModule.proviedeOrderDetailPresenter. It does no caching of its own; the component
 * wraps it in DoubleCheck.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDetailModule_ProviedeOrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {
  public final OrderDetailModule module;

  public final Provider<HttpManager> httpManagerProvider;

  public final Provider<PersonalAffairsApi> personalAffairsApiProvider;

  public OrderDetailModule_ProviedeOrderDetailPresenterFactory(
      OrderDetailModule module,
      Provider<HttpManager> httpManagerProvider,
      Provider<PersonalAffairsApi> personalAffairsApiProvider) {
    this.module = module;
    this.httpManagerProvider = httpManagerProvider;
    this.personalAffairsApiProvider = personalAffairsApiProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    // Arguments go in the module method's order, HttpManager first, which differs from the order
    // the presenter constructor takes; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.proviedeOrderDetailPresenter(httpManagerProvider.get(), personalAffairsApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailPresenter> create(
      OrderDetailModule module,
      Provider<HttpManager> httpManagerProvider,
      Provider<PersonalAffairsApi> personalAffairsApiProvider) {
    return new OrderDetailModule_ProviedeOrderDetailPresenterFactory(
        module, httpManagerProvider, personalAffairsApiProvider);
  }
}
