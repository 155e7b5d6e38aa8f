/*
 * Describes an update package: name, download URL, description, checksum, version label and code,
 * update time, and apk name and path. Every string setter turns null into an empty string, and the
 * version code is parsed from text; fields whose setters are never called stay null or 0.
 */
package com.belsario.business.loading.model;

import com.belsario.core.util.StringUtil;

public class VersionInfo {
    private String name; // 升级包名
    private String url; // 下载连接
    private String description; // 升级内容
    private String md5; // md5验证号
    private String version; // 版本name
    private String apkName; // apk名
    private int versionCode; // 版本code
    private String updateTime; // 更新时间
    private String apkPath;
    
    public void setName(String name) {
        this.name = StringUtil.nullToEmpty(name);
    }

    public String getName() {
        return this.name;
    }

    public void setUrl(String url) {
        this.url = StringUtil.nullToEmpty(url);
    }

    public String getUrl() {
        return this.url;
    }

    public void setDescription(String description) {
        this.description = StringUtil.nullToEmpty(description);
    }

    public String getDescription() {
        return this.description;
    }

    public void setMd5(String md5) {
        this.md5 = StringUtil.nullToEmpty(md5);
    }

    public String getMd5() {
        return this.md5;
    }

    public void setVersion(String mainVersion, String versionA,
            String versionB) {
        // Builds the label from three parts, so ("2", "1", "0") gives "V2.1.0".
        this.version = "V" + StringUtil.nullToEmpty(mainVersion) + "."
                + StringUtil.nullToEmpty(versionA) + "." + StringUtil.nullToEmpty(versionB);
    }

    public String getVersion() {
        return this.version;
    }

    public void setApkName(String apkName) {
        this.apkName = StringUtil.nullToEmpty(apkName);
    }

    public String getApkName() {
        return this.apkName;
    }

    public void setVersionCode(String server_versionCode) {
        // Takes the code as text and stores it as an int through StringUtil.toInt.
        this.versionCode = StringUtil.toInt(server_versionCode);
    }
    
    public int getVersionCode(){
    	return this.versionCode;
    }

    public void setUpdateTime(String server_updateTime) {
        this.updateTime = StringUtil.nullToEmpty(server_updateTime);
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

	public void setApkPath(String apkPath) {
		this.apkPath = StringUtil.nullToEmpty(apkPath);
	}

	public String getApkPath() {
		return apkPath;
	}
	
	
	/**
	 * These are the same values as the update type constants in VersionCheckResult.
	 */
	public static final int UPDATE_TYPE_FORCE = 1;

	public static final int UPDATE_TYPE_OPTIONAL = 2;

	public static final int UPDATE_TYPE_NONE = 3;

}
