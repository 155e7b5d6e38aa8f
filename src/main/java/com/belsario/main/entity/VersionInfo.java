/*
 * Holds the server's version check result. updateTpye is a string, so "1" and "3" are compared as
 * text.
 */
package com.belsario.main.entity;

/**
 * 版本比较结果: updateTpye "1" 强制更新, "3" 无需更新, 其他为可选更新
 */
public class VersionInfo {
	public String updateTpye;
	public String versionName;
	public String description;
	public String downloadUrl;

	public String getUpdateTpye() {
		return updateTpye;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
