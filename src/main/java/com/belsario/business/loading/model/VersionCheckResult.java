/*
 * Holds a version check reply: the update type, parsed from text into an int and compared with the
 * constants below, plus the notice text, version data and download URL. The content and version
 * data setters turn null into empty strings, while the download URL is stored as given.
 */
package com.belsario.business.loading.model;

import com.belsario.core.util.StringUtil;

public class VersionCheckResult {

    private int resultType;

    private String content = "";
    private String versionData = ""; // 用于对比版本号和version信息使用
    private String downloadUrl = ""; //version 升级包下载路径

    public void setContent(String content) {
        this.content = StringUtil.nullToEmpty(content);
    }

    public String getContent() {
        return this.content;
    }

    public void setResultType(String resultType) {
        this.resultType = StringUtil.toInt(resultType);
    }

    public int getResultType() {
        return resultType;
    }
    
    public void setVersionData(String versionData) {
        this.versionData = StringUtil.nullToEmpty(versionData);
    }

    public String getVersionData() {
        return versionData;
    }

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
    
    
    public static final int UPDATE_TYPE_FORCE = 1;

	public static final int UPDATE_TYPE_OPTIONAL = 2;

	public static final int UPDATE_TYPE_NONE = 3;


}
