/*
 * Callback through which a web service request hands back its parsed result.
 */
package com.belsario.business.lostandfound.protocol;

/**
 * Web service 请求结果回调
 */
public interface ConnResultInterface<T> {
	void onConnResponse(T result);
}
