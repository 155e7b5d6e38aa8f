/*
 * Holds one contact's id, name and department with their pinyin, plus several phone and address
 * fields, as plain settable properties, serializable with a fixed version id. Optional text fields
 * start as empty strings, the mobile list starts as one empty entry and updateTime has a fixed
 * default. userId, name, department, shortNumber, unitTel and unitAddress start as null until set.
 * A static getInstance also offers one shared object alongside normally constructed ones.
 */
package com.belsario.contact.business.contact.model;

import com.belsario.core.model.BaseModel;

import java.io.Serializable;

/**
 * 联系人信息对象
 * 
 */
public class Contact extends BaseModel implements Serializable {

	private static final long serialVersionUID = -8595822170138621349L;
	/**
	 * Because it is static, the shared instance is not written out when a Contact is serialized.
	 */
	private static Contact instance = null;

	private String userId; 			// 用户名
	private String name; 			// 姓名
	private String namePinyin = "";
	private String department; 		// 部门
	private String departmentPinyin = "";
	/**
	 * The parsers and the database fill this by splitting a stored string on slashes, so a single
	 * phone number gives a one-element array.
	 */
	private String[] mobileNumbers = {""};			// 电话列表
	private String shortNumber; 	// 短号
	private String updateTime = "2012-08-20 14:49:49"; 		// 更新时间
	private String unitTel; 		// 单位电话
	private String unitAddress; 	// 单位地址
	private String otherTel = "";
	private String houseTel = "";
	private String mailbox = "";
	private String unitTelExt = "";

	public Contact() {
		super();
	}

	/**
	 * 设置联系人基本信息
	 * @param userId		联系人用户
	 * @param name			联系人名称
	 * @param namePinyin	联系人名字的拼音
	 * @param department	用户所在部门
	 */
	public Contact(String userId, String name, String namePinyin, String department) {
		// Only these four fields are set; the others keep their field defaults, so department
		// pinyin stays empty and fields such as shortNumber stay null.
		this.userId = userId;
		this.name = name;
		this.namePinyin = namePinyin;
		this.department = department;
	}

	/**
	 * Creates the shared Contact on the first call and returns that same object afterwards, so a
	 * change made through one caller is seen by every other caller.
	 */
	public static Contact getInstance() {
		if (instance == null) {
			instance = new Contact();
		}
		return instance;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getMobileNumbers() {
		return mobileNumbers;
	}

	/**
	 * The array is stored as given, not copied, so a caller that later changes it also changes
	 * this contact.
	 */
	public void setMobileNumbers(String[] mobileNumbers) {
		this.mobileNumbers = mobileNumbers;
	}

	public String getUnitTel() {
		return unitTel;
	}

	public void setUnitTel(String unitTel) {
		this.unitTel = unitTel;
	}

	public String getShortNumber() {
		return shortNumber;
	}

	public void setShortNumber(String shortNumber) {
		this.shortNumber = shortNumber;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getUnitAddress() {
		return unitAddress;
	}

	public void setUnitAddress(String unitAddress) {
		this.unitAddress = unitAddress;
	}

	public String getNamePinyin() {
		return namePinyin;
	}

	public void setNamePinyin(String namePinyin) {
		this.namePinyin = namePinyin;
	}

	public String getDepartmentPinyin() {
		return departmentPinyin;
	}

	public void setDepartmentPinyin(String departmentPinyin) {
		this.departmentPinyin = departmentPinyin;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getOtherTel() {
		return otherTel;
	}

	public void setOtherTel(String otherTel) {
		this.otherTel = otherTel;
	}

	public String getHouseTel() {
		return houseTel;
	}

	public void setHouseTel(String houseTel) {
		this.houseTel = houseTel;
	}

	public String getMailbox() {
		return mailbox;
	}

	public void setMailbox(String mailbox) {
		this.mailbox = mailbox;
	}

	public String getUnitTelExt() {
		return unitTelExt;
	}

	public void setUnitTelExt(String unitTelExt) {
		this.unitTelExt = unitTelExt;
	}

}
