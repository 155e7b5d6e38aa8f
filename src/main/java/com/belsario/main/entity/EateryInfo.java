/*
 * Describes a canteen as five strings and makes it Parcelable so it can be passed between screens.
 * The Parcel constructor and writeToParcel carry the fields in the same fixed order.
 */
package com.belsario.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 餐厅: 名称、电话、餐盒费、图片
 */
public class EateryInfo implements Parcelable {
	public String canteenId;
	public String canteenName;
	public String telephone;
	/**
	 * The box fee is a string, so callers have to parse it before any arithmetic.
	 */
	public String lunchBox;
	public String picPath;

	public EateryInfo() {
	}

	/**
	 * Reads in the order canteenId, canteenName, telephone, lunchBox, picPath, the same order
	 * writeToParcel uses; both must change together.
	 */
	protected EateryInfo(Parcel in) {
		canteenId = in.readString();
		canteenName = in.readString();
		telephone = in.readString();
		lunchBox = in.readString();
		picPath = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(canteenId);
		dest.writeString(canteenName);
		dest.writeString(telephone);
		dest.writeString(lunchBox);
		dest.writeString(picPath);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this field by the name CREATOR; newArray only allocates, and its slots start
	 * as null.
	 */
	public static final Creator<EateryInfo> CREATOR = new Creator<EateryInfo>() {
		@Override
		public EateryInfo createFromParcel(Parcel in) {
			return new EateryInfo(in);
		}

		@Override
		public EateryInfo[] newArray(int size) {
			return new EateryInfo[size];
		}
	};

	public String getCanteenId() {
		return canteenId;
	}

	public String getCanteenName() {
		return canteenName;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getLunchBox() {
		return lunchBox;
	}

	public String getPicPath() {
		return picPath;
	}
}
