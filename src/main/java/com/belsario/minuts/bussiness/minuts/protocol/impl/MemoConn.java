/*
 * Base for memo web-service calls: its constructor starts an asynchronous call with the method
 * name, the URL and the alternating parameter names and values.
 */
package com.belsario.minuts.bussiness.minuts.protocol.impl;

import android.content.Context;

import com.belsario.core.webservice.BaseWebService;

/**
 * 便签 web service 调用的共同部分: 参数为名称、值交替
 */
abstract class MemoConn extends BaseWebService {

	MemoConn(Context context, String url, String method, String... namesAndValues) {
		asyncConnect("http://service.login.newmobile.com/", method, url, context, namesAndValues);
	}
}
