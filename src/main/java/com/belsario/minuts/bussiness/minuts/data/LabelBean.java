/*
 * Data holder for one memo label. Gson fills it from the label-list reply in LabelListConn.
 */
package com.belsario.minuts.bussiness.minuts.data;

import java.io.Serializable;

/**
 * 便签标签: id、名称、颜色(十六进制, 如 "FF3220")
 */
public class LabelBean implements Serializable {
	public String memoCatalogId;
	public String memoCatalogName;
	public String catalogColor;
}
