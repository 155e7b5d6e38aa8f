/*
 * Callback for a tap on a label row, giving its position and its label.
 */
package com.belsario.minuts.bussiness.minuts.protocol;

import com.belsario.minuts.bussiness.minuts.data.LabelBean;

/**
 * 点击标签
 */
public interface LabelOnClickItemInterface {
	void labelOnClick(int position, LabelBean bean);
}
