/*
 * Keeps one shared instance bound to the application context and holds the logged-in user read
 * through DbHelper. The user is read when the instance is created and again on each refresh.
 */
package com.belsario.common.app;

import android.content.Context;

import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.entity.User;

/**
 * 旧版代码的登录状态: 取自主版本保存的用户, refresh 时重新读取
 */
public class AppStateManager {

	private static AppStateManager instance;
	private final Context context;
	private User user;

	private AppStateManager(Context context) {
		this.context = context;
	}

	public static synchronized AppStateManager getInstance(Context context) {
		// A new instance, with a fresh read of the user, is made only the first time or when the
		// application context differs from the stored one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AppStateManager(context.getApplicationContext());
			instance.refresh();
		}
		return instance;
	}

	public void refresh() {
		user = DbHelper.getUserInfo(context);
	}
}
