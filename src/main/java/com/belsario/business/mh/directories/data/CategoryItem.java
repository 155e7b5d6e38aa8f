/*
 * One row of the directory home page: an icon resource and its title.
 */
package com.belsario.business.mh.directories.data;

/**
 * 通讯录首页的一栏: 图标与名称
 */
public class CategoryItem {
	public int iconRes;
	public String title;

	public CategoryItem(int iconRes, String title) {
		this.iconRes = iconRes;
		this.title = title;
	}
}
