/*
 * Holds one address-book entry as ten nullable strings and lets it move between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must always be
 * edited together. Fields are public and are also exposed through getters and setters, which read
 * and write the same storage.
 */
package com.belsario.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 
* @description 通讯录详情
*/

public class ContactDetail implements Parcelable {
	
	public String yhm; // 用户名
	public String xm; // 姓名
	public String mobiletel; // 手机号
	public String cornet; // 短号
	public String depname; // 部门
	public String unitaddress; // 单位地址
	public String othertel; // 其他电话
	public String housetel; // 宅电
	public String mailbox; // 邮箱
	public String unittel; // 单位电话
	
	/**
	 * Leaves every field null; callers fill it through the setters or by assigning the public
	 * fields directly.
	 */
	public ContactDetail() {
	}

	public String getCornet() {
		return cornet;
	}

	public String getDepname() {
		return depname;
	}

	public String getHousetel() {
		return housetel;
	}

	public String getMailbox() {
		return mailbox;
	}

	public String getMobiletel() {
		return mobiletel;
	}

	public String getOthertel() {
		return othertel;
	}

	public String getUnitaddress() {
		return unitaddress;
	}

	public String getUnittel() {
		return unittel;
	}

	public String getXm() {
		return xm;
	}

	public String getYhm() {
		return yhm;
	}

	public void setCornet(String cornet) {
		this.cornet = cornet;
	}

	public void setDepname(String depname) {
		this.depname = depname;
	}

	public void setHousetel(String housetel) {
		this.housetel = housetel;
	}

	public void setMailbox(String mailbox) {
		this.mailbox = mailbox;
	}

	public void setMobiletel(String mobiletel) {
		this.mobiletel = mobiletel;
	}

	public void setOthertel(String othertel) {
		this.othertel = othertel;
	}

	public void setUnitaddress(String unitaddress) {
		this.unitaddress = unitaddress;
	}

	public void setUnittel(String unittel) {
		this.unittel = unittel;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setYhm(String yhm) {
		this.yhm = yhm;
	}

	/**
	 * Returns 0 because the object carries only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(yhm);
		dest.writeString(xm);
		dest.writeString(mobiletel);
		dest.writeString(cornet);
		dest.writeString(depname);
		dest.writeString(unitaddress);
		dest.writeString(othertel);
		dest.writeString(housetel);
		dest.writeString(mailbox);
		dest.writeString(unittel);
	}
	
	/**
	 * Static factory that the Parcel framework looks up to rebuild instances; newArray only
	 * allocates an array of the given size filled with nulls.
	 */
	public static final Parcelable.Creator<ContactDetail> CREATOR = new Parcelable.Creator<ContactDetail>() {

        @Override
        public ContactDetail createFromParcel(Parcel in) {
            return new ContactDetail(in);
        }

        @Override
        public ContactDetail[] newArray(int size) {
            return new ContactDetail[size];
        }
    };
	
	/**
	 * Must read in exactly the order writeToParcel writes, because a Parcel stores values by
	 * position, not by name.
	 */
	public ContactDetail(Parcel in) {
		yhm = in.readString();
		xm = in.readString();
		mobiletel = in.readString();
		cornet = in.readString();
		depname = in.readString();
		unitaddress = in.readString();
		othertel = in.readString();
		housetel = in.readString();
		mailbox = in.readString();
		unittel = in.readString();
	}
}
