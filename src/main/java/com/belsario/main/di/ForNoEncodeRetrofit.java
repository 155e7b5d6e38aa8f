package com.belsario.main.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 不对请求做用户令牌处理的Retrofit(登录、匿名接口使用)
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ForNoEncodeRetrofit {
}
