/*
 * Describes a mail attachment as four strings that can be passed through a Parcel. The same type
 * serves server attachments and local files, with filePath unset for the former.
 */
package com.belsario.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 邮件附件: 服务端的附件 id、文件名、大小; 本地附件另有文件路径
 */
public class Attachment implements Parcelable {
	public String attachId;
	public String fileName;
	public String totalSize;
	public String filePath;

	public Attachment() {
	}

	/**
	 * Field order must match writeToParcel; a mismatch would, for example, put fileName into
	 * attachId.
	 */
	protected Attachment(Parcel in) {
		attachId = in.readString();
		fileName = in.readString();
		totalSize = in.readString();
		filePath = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(attachId);
		dest.writeString(fileName);
		dest.writeString(totalSize);
		dest.writeString(filePath);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android resolves this field by its name when it rebuilds an Attachment from a Parcel.
	 */
	public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
		@Override
		public Attachment createFromParcel(Parcel in) {
			return new Attachment(in);
		}

		@Override
		public Attachment[] newArray(int size) {
			return new Attachment[size];
		}
	};

	public String getAttachId() {
		return attachId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public String getFilePath() {
		return filePath;
	}
}
