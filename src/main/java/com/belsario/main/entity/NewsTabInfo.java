/*
 * Holds the settings of one fixed tab: catalog id, code and name, a web URL, a logo and two type
 * strings. Every value is a nullable string with a getter and setter, and toString prints all
 * seven.
 */
package com.belsario.main.entity;

/** 
* @description 类描述:固定的tab信息类
*/

public class NewsTabInfo {
	/**
	 * Every field, including this id, is a string, so numeric-looking values are kept as text.
	 */
	public String catalogId;
	public String catalogCode;
	public String catalogName ;
	public String webUrl;
	/**
	 * type and listType are free-form strings; this class defines no allowed values for them.
	 */
	public String type;
	public String logo;
	public String listType;
	
	public String getCatalogCode() {
		return catalogCode;
	}
	public String getCatalogId() {
		return catalogId;
	}
	public String getCatalogName() {
		return catalogName;
	}
	public String getListType() {
		return listType;
	}
	public String getLogo() {
		return logo;
	}
	public String getType() {
		return type;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public void setCatalogCode(String catalogCode) {
		this.catalogCode = catalogCode;
	}
	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}
	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}
	public void setListType(String listType) {
		this.listType = listType;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	@Override
	public String toString() {
		return "NewsTabInfo{catalogId='" + catalogId + "', catalogCode='"
				+ catalogCode + "', catalogName='" + catalogName + "', webUrl='"
				+ webUrl + "', type='" + type + "', logo='" + logo + "', listType='"
				+ listType + "'}";
	}
	
}
