/*
 * Holds one official account as read by Gson from the list reply. It has only getters, so its
 * fields are set only by that parse.
 */
package com.belsario.business.weixin.model;

/**
 * 微信公众号: 名称、主办单位、头像与二维码图片地址
 */
public class WeixinItem {
	private String name;
	private String hostUnit;
	private String headerUrl;
	private String qrCodeUrl;

	public String getName() {
		return name;
	}

	public String getHostUnit() {
		return hostUnit;
	}

	public String getHeaderUrl() {
		return headerUrl;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}
}
