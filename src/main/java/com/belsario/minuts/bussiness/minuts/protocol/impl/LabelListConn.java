/*
 * Request whose reply is a label list. The public constructor calls getMemoCatalogList with the
 * user id, and the package-private one lets subclasses call other methods that reply with the same
 * shape. taskexecute turns an error into a message via CommonUtils, and parses a successful reply
 * with Gson into LabelBean objects.
 */
package com.belsario.minuts.bussiness.minuts.protocol.impl;

import android.content.Context;

import com.belsario.core.util.CommonUtils;
import com.belsario.minuts.bussiness.minuts.data.LabelBean;
import com.belsario.minuts.bussiness.minuts.protocol.LabelDataInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 取用户的便签标签(5 个默认标签在前)
 */
public class LabelListConn extends MemoConn {

	private final LabelDataInterface callback;

	public LabelListConn(Context context, String url, String account, LabelDataInterface callback) {
		this(context, url, callback, "getMemoCatalogList", "userid", account);
	}

	/**
	 * 回复为标签列表的其他方法
	 */
	LabelListConn(Context context, String url, LabelDataInterface callback, String method, String... namesAndValues) {
		// namesAndValues holds parameter names and values in pairs, for example "userid" followed
		// by the account.
		super(context, url, method, namesAndValues);
		this.callback = callback;
	}

	@Override
	public void taskexecute(String result, boolean isError) throws Exception {
		if (isError) {
			callback.err(CommonUtils.exceptionInfo(result, true));
		} else {
			callback.sucess(labels(result));
		}
	}

	private static ArrayList<LabelBean> labels(String json) {
		// The TypeToken keeps the generic element type, so Gson builds LabelBean objects rather
		// than maps.
		return new Gson().fromJson(json, new TypeToken<ArrayList<LabelBean>>() {}.getType());
	}
}
