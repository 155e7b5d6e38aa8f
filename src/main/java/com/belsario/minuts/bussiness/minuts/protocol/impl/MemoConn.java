package com.belsario.minuts.bussiness.minuts.protocol.impl;

import android.content.Context;

import com.belsario.core.data.RequestParam;
import com.belsario.core.util.CryptoUtil;
import com.belsario.core.util.DebugLog;
import com.belsario.core.webservice.BaseWebService;
import com.belsario.main.common.utils.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 便签 web service 调用的共同部分: 参数为名称、值交替, 值用 apptoken 加密
 */
abstract class MemoConn extends BaseWebService {

	MemoConn(Context context, String url, String method, String... namesAndValues) {
		String apptoken = DbHelper.getAppToken(context.getApplicationContext());
		List<RequestParam> params = new ArrayList<RequestParam>();
		try {
			for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
				params.add(new RequestParam(namesAndValues[i], CryptoUtil.encrypt(namesAndValues[i + 1], apptoken)));
			}
		} catch (Exception e) {
			DebugLog.log(method, e.toString());
		}
		params.add(new RequestParam("apptoken", apptoken));
		asyncConnect("http://service.login.newmobile.com/", method, url, params, context);
	}
}
