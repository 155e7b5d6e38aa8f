/*
 * Callback for a server request: onSuccess receives the parsed data and onFailure a message.
 */
package com.belsario.business.jw.myschedule_module.listener;

/**
 * 服务端请求回调
 */
public interface CallBackListener<T> {
	void onSuccess(T data);

	void onFailure(String failMessage);
}
