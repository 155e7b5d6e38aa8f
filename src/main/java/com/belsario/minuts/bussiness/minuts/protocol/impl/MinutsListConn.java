/*
 * Requests one page of the memo list and passes either the parsed page or the error text to a
 * MinutsListInterface callback. The constructor hands the query to the base constructor, which
 * starts the call at once; taskexecute handles the reply.
 */
package com.belsario.minuts.bussiness.minuts.protocol.impl;

import android.content.Context;

import com.belsario.core.util.CommonUtils;
import com.belsario.minuts.bussiness.minuts.data.MinutsListBean;
import com.belsario.minuts.bussiness.minuts.protocol.MinutsListInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 便签列表的一页(页码从 1 起), 可按标题与标签过滤
 */
public class MinutsListConn extends MemoConn {

	private final MinutsListInterface callback;

	public MinutsListConn(Context context, String url, String account, String start, String size, String title,
			String catalogId, MinutsListInterface callback) {
		super(context, url, "getMemoList", "userid", account, "start", start, "size", size, "title", title,
				"catalogid", catalogId);
		this.callback = callback;
	}

	@Override
	public void taskexecute(String result, boolean isError) throws Exception {
		if (isError) {
			callback.minutsListErr(CommonUtils.exceptionInfo(result, true));
		} else {
			// The reply must be a JSON array; Gson maps each element onto a MinutsListBean.
			callback.minutsListsucess(new Gson().fromJson(result,
					new TypeToken<ArrayList<MinutsListBean>>() {}.getType()));
		}
	}
}
