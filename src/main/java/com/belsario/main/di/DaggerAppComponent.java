/*
 * Creates the application-wide HttpManager and the two Retrofit instances by calling the matching
 * AppModule provider methods, and hands them out through the AppComponent getters. Each provider
 * wraps its factory in DoubleCheck, so the module method runs on the first get() only, and every
 * later call returns that same object. A component is made through builder(): a module must be set
 * with appModule(...) and then build() called. The cache belongs to each component instance, so
 * two built components would create separate objects.
 */
package com.belsario.main.di;

import com.belsario.main.common.utils.HttpManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the app-wide objects of AppModule once each.
 */
public final class DaggerAppComponent implements AppComponent {
  public Provider<HttpManager> provideHttpManagerProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  public Provider<Retrofit> provideRetrofitForLoginProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The factories read builder.appModule at every first get(), so the Builder stays referenced
    // for the component's lifetime. A null from a module method throws NullPointerException with
    // the given message instead of being cached.
    this.provideHttpManagerProvider =
        DoubleCheck.provider(new Factory<HttpManager>() {
          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(builder.appModule.provideHttpManager(),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        });
    this.provideRetrofitProvider =
        DoubleCheck.provider(new Factory<Retrofit>() {
          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(builder.appModule.provideRetrofit(),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        });
    // This is a separate provider and cache, so getRetrofitForLogin() and getRetrofit() return two
    // distinct Retrofit objects.
    this.provideRetrofitForLoginProvider =
        DoubleCheck.provider(new Factory<Retrofit>() {
          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(builder.appModule.provideRetrofitForLogin(),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        });
  }

  @Override
  public HttpManager getHttpHelper() {
    return provideHttpManagerProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public Retrofit getRetrofitForLogin() {
    return provideRetrofitForLoginProvider.get();
  }

  public static final class Builder {
    public AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Fails fast at build time rather than at the first getter call.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws immediately, so a non-null appModule here means build() will succeed.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
