/*
 * Callback with one success path carrying data and one error path carrying a message.
 */
package com.belsario.main.listener;

/**
 * 网络请求回调
 */
public interface CallBackListener<T> {

    void onSuccess(T data);

    void onError(String errMsg);
}
