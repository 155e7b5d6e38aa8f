/*
 * Reads the logged-in user for older screens through DbHelper, using an application context held
 * in one shared instance. getInstance(Context) replaces that context on every call. The
 * no-argument getInstance returns whatever context was set last, or null if none was set yet.
 */
package com.belsario.core.data;

import android.content.Context;

import com.belsario.main.common.utils.DbHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 旧版代码读取登录用户: 取自主版本保存的用户(DbHelper). 旧版页面创建时由 AppBaseActivity 设置上下文
 */
public class LoginManager {

	private static final LoginManager INSTANCE = new LoginManager();
	private Context context;

	public static LoginManager getInstance(Context context) {
		INSTANCE.context = context.getApplicationContext();
		return INSTANCE;
	}

	public static LoginManager getInstance() {
		return INSTANCE;
	}

	public String getUserName() {
		return DbHelper.getUserId(context);
	}

	public boolean isLogin() {
		return DbHelper.checkUserIsLogin(context);
	}

	public String getUserId() {
		return DbHelper.getUserId(context);
	}

	/**
	 * 请求签名: 用户名与应用令牌的 MD5(十六进制)
	 */
	public String getSign() {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(getUserName() + DbHelper.getAppToken(context)).getBytes(StandardCharsets.UTF_8));
			// MD5 of the user id plus the app token, encoded as UTF-8, is read as a positive
			// number and written as 32 hex digits. The width keeps leading zeros, so a digest
			// starting with byte 0x0a gives text starting "0a".
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
