/*
 * Callback for a tap on a memo row, giving its position and the memo.
 */
package com.belsario.minuts.bussiness.minuts.protocol;

import com.belsario.minuts.bussiness.minuts.data.MinutsListBean;

/**
 * 点击便签
 */
public interface OnClickInterface {
	void onClickItem(int position, MinutsListBean bean);
}
