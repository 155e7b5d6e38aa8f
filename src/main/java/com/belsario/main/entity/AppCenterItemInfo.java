/*
 * Describes one home-page service entry and lets it travel between Android components through
 * Parcelable. The fields are plain strings filled from a server response; only serviceCode and
 * name have setters. Writing and reading go through writeToParcel and the protected Parcel
 * constructor, which CREATOR calls, so the two must stay in step.
 */
package com.belsario.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页服务: type 为 APP_SERVICE(本地页面), WEB_SERVICE(网页) 或 APP_APPLICATION(外部应用)
 */
public class AppCenterItemInfo implements Parcelable {
	public String type;
	public String serviceCode;
	public String name;
	public String url;
	public String otherFlag;
	public String procode;
	public String isSignal;
	public String apkdownUrl;
	public String apkPackage;
	public String apkFileName;

	public AppCenterItemInfo() {
	}

	/**
	 * Reads the ten strings in exactly the order writeToParcel writes them; adding, removing or
	 * reordering a field in only one place silently shifts every later value into the wrong field.
	 */
	protected AppCenterItemInfo(Parcel in) {
		type = in.readString();
		serviceCode = in.readString();
		name = in.readString();
		url = in.readString();
		otherFlag = in.readString();
		procode = in.readString();
		isSignal = in.readString();
		apkdownUrl = in.readString();
		apkPackage = in.readString();
		apkFileName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the contract for the constructor above; null fields are written
		// and read back as null.
		dest.writeString(type);
		dest.writeString(serviceCode);
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(otherFlag);
		dest.writeString(procode);
		dest.writeString(isSignal);
		dest.writeString(apkdownUrl);
		dest.writeString(apkPackage);
		dest.writeString(apkFileName);
	}

	@Override
	public int describeContents() {
		// 0 because the object carries no file descriptors.
		return 0;
	}

	/**
	 * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
	 * static and named this way.
	 */
	public static final Creator<AppCenterItemInfo> CREATOR = new Creator<AppCenterItemInfo>() {
		@Override
		public AppCenterItemInfo createFromParcel(Parcel in) {
			return new AppCenterItemInfo(in);
		}

		@Override
		public AppCenterItemInfo[] newArray(int size) {
			return new AppCenterItemInfo[size];
		}
	};

	public String getType() {
		return type;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public String getOtherFlag() {
		return otherFlag;
	}

	public String getProcode() {
		return procode;
	}

	public String getIsSignal() {
		return isSignal;
	}

	public String getApkdownUrl() {
		return apkdownUrl;
	}

	public String getApkPackage() {
		return apkPackage;
	}

	public String getApkFileName() {
		return apkFileName;
	}
}
