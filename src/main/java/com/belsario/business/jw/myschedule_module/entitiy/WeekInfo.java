/*
 * One entry of the week picker. toString returns content, so a list widget that shows items by
 * toString displays that text.
 */
package com.belsario.business.jw.myschedule_module.entitiy;

/**
 * 选周弹出框的一项
 */
public class WeekInfo {
	private long currentItem;
	private String content;

	public void setCurrentItem(long currentItem) {
		this.currentItem = currentItem;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return content;
	}
}
