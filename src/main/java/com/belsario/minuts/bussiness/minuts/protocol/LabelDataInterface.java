/*
 * Callback for requests whose reply is a label list: LabelListConn passes parsed labels on
 * success, or a message on error.
 */
package com.belsario.minuts.bussiness.minuts.protocol;

import com.belsario.minuts.bussiness.minuts.data.LabelBean;

import java.util.ArrayList;

/**
 * 标签列表的回调
 */
public interface LabelDataInterface {
	void sucess(ArrayList<LabelBean> labels);

	void err(String msg);
}
