/*
 * Callback for a request that reports only reply text on success, or an error message.
 */
package com.belsario.minuts.bussiness.minuts.protocol;

/**
 * 修改成功(删除便签也用它)的回调
 */
public interface AddEditLabelInterface {
	void addLabelSuccess(String msg);

	void err(String msg);
}
