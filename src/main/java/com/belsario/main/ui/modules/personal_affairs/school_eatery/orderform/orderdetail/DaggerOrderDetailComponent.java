/*
 * Dagger component that wires the order detail screen. HttpManager and Retrofit come from an
 * AppComponent; Retrofit feeds the module's API factory, and both feed a presenter factory whose
 * result is cached for the life of this component. The Builder must receive both the module and
 * the AppComponent before build(). initialize() then links the providers once, and inject() pushes
 * the cached presenter into an OrderDetailActivity.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.AppComponent;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  public Provider<HttpManager> getHttpHelperProvider;

  public Provider<Retrofit> getRetrofitProvider;

  public Provider<PersonalAffairsApi> providePersonalAffairApiProvider;

  public Provider<OrderDetailPresenter> proviedeOrderDetailPresenterProvider;

  public MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private DaggerOrderDetailComponent(final Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get() delegates to the AppComponent at call time. A null from it raises
    // NullPointerException instead of reaching the module.
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          public final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This provider is not wrapped, so every request creates a fresh API object from Retrofit.
    this.providePersonalAffairApiProvider =
        OrderDetailModule_ProvidePersonalAffairApiFactory.create(
            builder.orderDetailModule, getRetrofitProvider);

    // DoubleCheck keeps the first presenter built, so every injection through this component
    // receives that same instance.
    this.proviedeOrderDetailPresenterProvider =
        DoubleCheck.provider(
            OrderDetailModule_ProviedeOrderDetailPresenterFactory.create(
                builder.orderDetailModule, getHttpHelperProvider, providePersonalAffairApiProvider));

    this.orderDetailActivityMembersInjector =
        OrderDetailActivity_MembersInjector.create(proviedeOrderDetailPresenterProvider);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    orderDetailActivityMembersInjector.injectMembers(orderDetailActivity);
  }

  public static final class Builder {
    public OrderDetailModule orderDetailModule;

    public AppComponent appComponent;

    private Builder() {}

    public OrderDetailComponent build() {
      // Both checks run in build(), so a missing dependency fails here rather than later, when
      // initialize() reads the builder's fields.
      if (orderDetailModule == null) {
        throw new IllegalStateException(
            OrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }

    public Builder orderDetailModule(OrderDetailModule orderDetailModule) {
      // A null argument throws at once instead of leaving the field unset until build().
      this.orderDetailModule = Preconditions.checkNotNull(orderDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
