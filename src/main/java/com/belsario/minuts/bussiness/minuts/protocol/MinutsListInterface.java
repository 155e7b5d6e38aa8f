/*
 * Callback that receives a loaded memo list on success, or an error message.
 */
package com.belsario.minuts.bussiness.minuts.protocol;

import com.belsario.minuts.bussiness.minuts.data.MinutsListBean;

import java.util.ArrayList;

/**
 * 便签列表的回调
 */
public interface MinutsListInterface {
	void minutsListsucess(ArrayList<MinutsListBean> dataList);

	void minutsListErr(String err);
}
