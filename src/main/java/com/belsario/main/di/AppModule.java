/*
 * Provides the network singletons for AppComponent. Both Retrofit instances come from build, which
 * adds Config.serverInterceptor first so every request is redirected to the saved server. The
 * default instance adds a second interceptor that sets access_token on every query, and the login
 * instance leaves it out.
 */
package com.belsario.main.di;

import android.content.Context;

import com.belsario.main.common.config.Config;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.HttpManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局网络对象: 两个Retrofit都把请求发到设置中的服务器地址,
 * 普通Retrofit另外带上登录用户的令牌 access_token
 */
@Module
public class AppModule {

    public Context context;

    public AppModule(Context context) {
        // The application context is kept so this singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    @Singleton
    @Provides
    public HttpManager provideHttpManager() {
        return new HttpManager();
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit() {
        return build(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request request = chain.request();
                // The token is read on every request, so logging in or out takes effect on the
                // next call.
                HttpUrl url = request.url().newBuilder()
                        .setQueryParameter("access_token", DbHelper.getAppToken(context)).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });
    }

    @Singleton
    @Provides
    @ForNoEncodeRetrofit
    public Retrofit provideRetrofitForLogin() {
        return build(null);
    }

    private Retrofit build(Interceptor token) {
        // Application interceptors run in the order they are added: the server rewrite first, then
        // the token.
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(Config.serverInterceptor(context));
        if (token != null) {
            client.addInterceptor(token);
        }
        return new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
