/*
 * Builds and converts memo images: a white-backed capture of a ScrollView's whole content, JPEG
 * recompression toward a size cap, scaling, and round trips between bitmaps, PNG bytes and
 * lowercase hex text.
 */
package com.belsario.minuts.bussiness.minuts.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;

/**
 * 便签图片: 截图、压缩、缩放, 以及图片与十六进制文本的转换
 */
public class ImageUtils {

	/** 压缩后的上限(字节) */
	private static final int MAX_BYTES = 100 * 1024;

	/**
	 * ScrollView 全部内容的截图
	 */
	public static Bitmap getBitmapByView(ScrollView scrollView) {
		// Summing the children's heights also captures content that is scrolled out of view.
		int height = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			height += scrollView.getChildAt(i).getHeight();
		}
		// createBitmap rejects a zero width or height, which a view that is not yet laid out would
		// give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		scrollView.draw(canvas);
		return bitmap;
	}

	/**
	 * 降低 JPEG 质量直到不超过 MAX_BYTES
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality falls by 10 from 100 and stops at 10 even if the output is still over the cap;
		// e.g. 150 KB at 100 and 90 KB at 90 ends at 90.
		while (out.size() > MAX_BYTES && quality > 10) {
			out.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return getBitmapFromByte(out.toByteArray());
	}

	public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 按比例缩放到 width 宽时的高度
	 */
	public static int getImageHeight(Bitmap bitmap, int width) {
		// Integer arithmetic floors the result: 400x300 scaled to width 200 gives 300*200/400 =
		// 150, and the floor is raised to at least 1.
		return Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
	}

	public static byte[] getBitmapByte(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static String bytesToHexString(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff makes the byte unsigned, so -1 becomes "ff".
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static byte[] hexStringToBytes(String hex) {
		// An odd-length string drops its last character; a non-hex pair makes parseInt throw
		// NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	public static Bitmap getBitmapFromByte(byte[] bytes) {
		return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
