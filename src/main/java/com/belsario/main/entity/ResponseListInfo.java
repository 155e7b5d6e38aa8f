/*
 * Holds one page of results together with an end-of-list flag.
 */
package com.belsario.main.entity;

import java.util.List;

/**
 * 分页列表: 本页数据, overed 为 true 时没有下一页
 */
public class ResponseListInfo<T> {
	public List<T> itemList;
	/**
	 * Defaults to false, so a response without this field is treated as having more pages.
	 */
	public boolean overed;

	public List<T> getItemList() {
		return itemList;
	}

	public void setItemList(List<T> itemList) {
		this.itemList = itemList;
	}

	public boolean isOvered() {
		return overed;
	}

	public void setOvered(boolean overed) {
		this.overed = overed;
	}
}
