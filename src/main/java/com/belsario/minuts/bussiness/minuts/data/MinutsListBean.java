/*
 * Data holder for one memo entry. Its fields are read and written directly, and it is Serializable
 * so it can be put in a Bundle or Intent.
 */
package com.belsario.minuts.bussiness.minuts.data;

import java.io.Serializable;

/**
 * 一条便签; catalogColor 与 memoCatalogName 由客户端按标签补上
 */
public class MinutsListBean implements Serializable {
	public String memoCatalogId;
	public String memoTitle;
	public String memoFileName;
	public String createTime;
	public String memoPath;
	public String userName;
	public String contentFlag;
	public String catalogColor;
	public String memoCatalogName;
}
