/*
 * A single shared instance that reads a phone contact's photo through the contacts provider and
 * returns it as a byte array.
 */
package com.belsario.business.mh.directories.controller;

import android.content.ContentUris;
import android.content.Context;
import android.provider.ContactsContract;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取手机联系人的头像
 */
public class AvatarController {

	private static final AvatarController INSTANCE = new AvatarController();

	public static AvatarController getInstance() {
		return INSTANCE;
	}

	/**
	 * @return 头像图片的字节, 没有头像时为 null
	 */
	public byte[] getPhoto(Context context, int contactId) {
		// The try-with-resources closes the stream. A null stream, meaning there is no photo,
		// skips the close and returns null.
		try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
				ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId))) {
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1 at the end of the stream. An
			// IOException also yields null.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}
}
