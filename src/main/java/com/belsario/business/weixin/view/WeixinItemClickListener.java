/*
 * Shows the QR code of the tapped account by passing its qrCodeUrl to showQrCode.
 */
package com.belsario.business.weixin.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点公众号显示其二维码
 */
class WeixinItemClickListener implements AdapterView.OnItemClickListener {

	private final ListWeixin activity;

	WeixinItemClickListener(ListWeixin activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the activity's items list directly, so the rows on screen must be in
		// the same order as items.
		activity.showQrCode(activity.items.get(position).getQrCodeUrl());
	}
}
