/*
 * Base activity that fetches the list of official accounts from the getWeixinList web service and
 * hands it to onItemsLoaded. An error reply is shown as a toast and onItemsLoaded is not called.
 * Subclasses override onItemsLoaded to show the list.
 */
package com.belsario.business.weixin.controller;

import android.app.Activity;
import android.widget.Toast;

import com.belsario.business.mh.directories.controller.DirectoriesFun;
import com.belsario.business.weixin.model.WeixinItem;
import com.belsario.core.webservice.BaseWebService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 微信公众号列表页的基类: 从 web service 取列表
 */
public class WeixinFun extends Activity {

	public void requestWeixinList() {
		DirectoriesFun.connect(this, new BaseWebService() {
			@Override
			public void taskexecute(String result, boolean isError) throws Exception {
				if (isError) {
					Toast.makeText(WeixinFun.this, result, Toast.LENGTH_SHORT).show();
					return;
				}
				// Gson fills each WeixinItem from the JSON array by field name. The TypeToken
				// keeps the element type, so the list holds WeixinItem objects rather than maps.
				ArrayList<WeixinItem> items = new Gson().fromJson(result,
						new TypeToken<ArrayList<WeixinItem>>() {}.getType());
				onItemsLoaded(items);
			}
		}, "getWeixinList");
	}

	protected void onItemsLoaded(ArrayList<WeixinItem> list) {
	}
}
