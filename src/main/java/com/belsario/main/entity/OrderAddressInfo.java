/*
 * Holds a delivery contact's name, phone, school and street address as strings.
 */
package com.belsario.main.entity;

/**
 * 配送地址
 */
public class OrderAddressInfo {
	public String name;
	public String mobilePhone;
	public String schoolName;
	public String specificAddress;

	public String getName() {
		return name;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSpecificAddress() {
		return specificAddress;
	}
}
