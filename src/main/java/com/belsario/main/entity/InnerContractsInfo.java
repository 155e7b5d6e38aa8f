/*
 * Holds a contact's id and name, both settable so callers can build entries themselves.
 */
package com.belsario.main.entity;

/**
 * 校内联系人: 用户 id 与姓名
 */
public class InnerContractsInfo {
	public String id;
	public String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
