/*
 * Holds one portal entry: its service type, code, display name and url.
 */
package com.belsario.main.entity;

/**
 * 发现、个人页面的门户条目
 */
public class MyPortalItemInfo {
	public String serviceType;
	public String serviceCode;
	public String name;
	public String url;

	public String getServiceType() {
		return serviceType;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
