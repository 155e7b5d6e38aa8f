/*
 * Dagger component over AppModule that exposes one HttpManager and two Retrofit singletons. The
 * @ForNoEncodeRetrofit qualifier selects the Retrofit built without the access_token interceptor.
 */
package com.belsario.main.di;

import com.belsario.main.common.utils.HttpManager;

import javax.inject.Singleton;

import dagger.Component;
import retrofit2.Retrofit;

/**
 * 全局组件,各页面组件依赖它获取网络对象
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    HttpManager getHttpHelper();

    Retrofit getRetrofit();

    @ForNoEncodeRetrofit
    Retrofit getRetrofitForLogin();
}
