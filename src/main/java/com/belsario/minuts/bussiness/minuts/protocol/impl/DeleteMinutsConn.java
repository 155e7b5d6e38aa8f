/*
 * Calls deleteMemo with the user id and comma-joined file names. Through AddEditLabelInterface it
 * reports the raw reply text on success, or a fixed failure message on error.
 */
package com.belsario.minuts.bussiness.minuts.protocol.impl;

import android.content.Context;

import com.belsario.minuts.bussiness.minuts.protocol.AddEditLabelInterface;

/**
 * 删除便签: 文件名以逗号连接
 */
public class DeleteMinutsConn extends MemoConn {

	private final AddEditLabelInterface callback;

	public DeleteMinutsConn(Context context, String url, String account, String fileNames,
			AddEditLabelInterface callback) {
		super(context, url, "deleteMemo", "userid", account, "filenames", fileNames);
		this.callback = callback;
	}

	/**
	 * On error, the detail in result is not passed on; the callback always gets the same message.
	 */
	@Override
	public void taskexecute(String result, boolean isError) throws Exception {
		if (isError) {
			callback.err("删除失败!");
		} else {
			callback.addLabelSuccess(result);
		}
	}
}
