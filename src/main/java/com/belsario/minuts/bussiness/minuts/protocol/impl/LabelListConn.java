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
		super(context, url, "getMemoCatalogList", "userid", account);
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

	static ArrayList<LabelBean> labels(String json) {
		return new Gson().fromJson(json, new TypeToken<ArrayList<LabelBean>>() {}.getType());
	}
}
