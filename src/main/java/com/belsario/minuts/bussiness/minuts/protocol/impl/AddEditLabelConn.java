/*
 * Saves a user's labels through the saveMemoCatalog method, sending userid, names and colors. It
 * reuses LabelListConn's reply handling, because the reply is the updated label list.
 */
package com.belsario.minuts.bussiness.minuts.protocol.impl;

import android.content.Context;

import com.belsario.minuts.bussiness.minuts.protocol.LabelDataInterface;

/**
 * 保存用户自己的标签: 名称与颜色各以逗号连接; 回复为新的标签列表
 */
public class AddEditLabelConn extends LabelListConn {

	public AddEditLabelConn(Context context, String url, String account, String names, String colors,
			LabelDataInterface callback) {
		super(context, url, callback, "saveMemoCatalog", "userid", account, "names", names, "colors", colors);
	}
}
