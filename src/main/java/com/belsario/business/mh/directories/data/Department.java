/*
 * A department record that is Parcelable so it can travel in a Bundle. count defaults to 0 when
 * built with the public constructor.
 */
package com.belsario.business.mh.directories.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 部门: id、上级 id、名称、人数
 */
public class Department implements Parcelable {
	public String id;
	public String parentId;
	public String name;
	public int count;

	public Department(String id, String parentId, String name) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
	}

	/**
	 * Must read the fields in the same order writeToParcel writes them: id, parentId, name, count.
	 * Changing one side alone garbles every field after the change.
	 */
	protected Department(Parcel in) {
		id = in.readString();
		parentId = in.readString();
		name = in.readString();
		count = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(parentId);
		dest.writeString(name);
		dest.writeInt(count);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcelable requires this so that getParcelable can rebuild instances.
	 */
	public static final Creator<Department> CREATOR = new Creator<Department>() {
		@Override
		public Department createFromParcel(Parcel in) {
			return new Department(in);
		}

		@Override
		public Department[] newArray(int size) {
			return new Department[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
