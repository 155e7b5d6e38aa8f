/*
 * Encrypts a parameter string with AES, using the MD5 of the key as the key bytes, and returns
 * Base64 text.
 */
package com.belsario.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Web service 参数加密: AES/ECB/PKCS5Padding, 密钥为 key(应用令牌)的 MD5, 结果 Base64
 */
public class CryptoUtil {

	public static String encrypt(String plain, String key) throws Exception {
		// MD5 always gives 16 bytes, so a key of any length becomes an AES-128 key.
		byte[] secret = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// ECB uses no IV, so the same plain text and key always give the same output.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
	}
}
