/*
 * Holds the server address setting and the keys used to pass data between pages. getServerUrl
 * reads the saved address and falls back to a resource. toServer rewrites URLs whose host ends in
 * .example to that server's scheme, host and port. serverInterceptor applies toServer to every
 * OkHttp request, so Retrofit can be built against BASE_URL while calls go to whichever server is
 * saved when each request is made.
 */
package com.belsario.main.common.config;

import android.content.Context;

import com.belsario.main.R;
import com.belsario.main.common.utils.SharedPreferenceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局配置
 */
public class Config {

    /**
     * 接口中写定的地址,请求时换成设置中的服务器地址
     */
    public static final String BASE_URL = "http://campus.example:8081/";

    /**
     * 服务器地址设置: 配置文件 config 中的 server_url, 未设置时取 R.string.server_url
     */
    public static String getServerUrl(Context context) {
        String url = SharedPreferenceUtils.readString(context, "config", "server_url");
        return url != null ? url : context.getString(R.string.server_url);
    }

    public static void setServerUrl(Context context, String url) {
        SharedPreferenceUtils.write(context, "config", "server_url", url);
    }

    /**
     * 把代码中写定的主机(*.example)换成设置中的服务器,其他地址不变
     */
    public static String toServer(Context context, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl server = HttpUrl.parse(getServerUrl(context));
        // A URL that fails to parse, a saved server that fails to parse, or any other host is
        // returned unchanged.
        if (httpUrl == null || server == null || !httpUrl.host().endsWith(".example")) {
            return url;
        }
        // Path, query and fragment are kept and only scheme, host and port are replaced; when the
        // saved address names no port, the scheme's default port is used.
        return httpUrl.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    public static Interceptor serverInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The server is looked up on every request, so a changed setting applies to the
                // next call without rebuilding the client.
                return chain.proceed(request.newBuilder().url(toServer(context, request.url().toString())).build());
            }
        };
    }

    /**
     * 页面间传递的键
     */
    public static class WEB {
        public static final String CONTENT = "content";
        public static final String LOST_PERSON = "lost_person";
        public static final String NAME = "name";
        public static final String PHONE_NUMBER = "phone_number";
        public static final String PLACE = "place";
        public static final String QQ_NUMBER = "qq_number";
        public static final String TIME = "time";
        public static final String USER_NAME = "user_name";
    }
}
