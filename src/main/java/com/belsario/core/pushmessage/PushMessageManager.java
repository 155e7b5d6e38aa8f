/*
 * Holds the state of the latest push message and tracks which page is in front. parseExtra fills
 * the static fields from a push's JSON extra. dispatchMessage opens the page named by moduleCode,
 * and init registers lifecycle callbacks that count started activities and record the resumed one.
 * Every method that uses context relies on the static application context set by init, so init or
 * getInstance must run first.
 */
package com.belsario.core.pushmessage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belsario.main.common.config.ServiceCodeConfig;
import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.ui.modules.common.home.HomeActivity;
import com.belsario.main.ui.modules.common.splash.SplashActivity;

import org.json.JSONObject;

/**
 * 推送消息: 解析推送附带的 JSON(type 消息类型, unreadCount 未读数, moduleCode/moduleName 要打开的模块,
 * needLogin), 记录通知, 跟踪前台页面, 打开推送指向的页面
 */
public class PushMessageManager {

	public static String unreadCount;
	public static String pushMode;
	public static String moduleCode;
	public static String moduleName;
	public static boolean fromNotification;
	public static boolean needLogin;
	/**
	 * Starts with an empty code, so messageType is never null before the first parse.
	 */
	public static MessageType messageType = new MessageType("");

	private static PushMessageManager instance;
	private static Context context;
	private static String currentPage = "";
	private static int startedActivities;

	/** 消息类型: 302 邮件, 306 待办事宜, "" 普通推送 */
	public static class MessageType {
		private final String code;

		MessageType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	public static synchronized PushMessageManager getInstance(Context ctx) {
		// A new instance, with a new init, is made the first time or when a different application
		// context is passed.
		if (instance == null || context != ctx.getApplicationContext()) {
			init(ctx);
		}
		return instance;
	}

	/**
	 * 应用启动时调用: 之后记录前台页面与是否有页面在运行
	 */
	public static synchronized void init(Context ctx) {
		instance = new PushMessageManager();
		context = ctx.getApplicationContext();
		currentPage = "";
		startedActivities = 0;
		((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
				// Starts and stops are counted rather than one activity tracked. When A starts
				// (1), B starts (2) and A stops (1), the count stays above zero and currentPage
				// remains B.
				startedActivities++;
			}

			@Override
			public void onActivityResumed(Activity activity) {
				currentPage = activity.getClass().getName();
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
				startedActivities--;
				if (startedActivities == 0) {
					// When the last started activity stops, no page is visible, so currentPage
					// goes back to "".
					currentPage = "";
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	public static void parseExtra(String extra) throws Exception {
		JSONObject json = new JSONObject(extra);
		// Missing keys fall back to defaults: no type gives an empty code, no unreadCount gives
		// "0", and needLogin defaults to false. pushMode is cleared on every parse. Text that is
		// not a JSON object throws.
		messageType = new MessageType(json.optString("type", ""));
		unreadCount = json.optString("unreadCount", "0");
		moduleCode = json.optString("moduleCode", "");
		moduleName = json.optString("moduleName", "");
		needLogin = json.optBoolean("needLogin", false);
		pushMode = null;
	}

	/** 前台页面的类名, 没有时为 "" */
	public static String getCurrentPage() {
		return currentPage;
	}

	public static boolean isAppRunning() {
		return startedActivities > 0;
	}

	/** 记下某类消息最新通知的 id */
	public static void saveNotification(String type, int notificationId) {
		context.getSharedPreferences("PushNotification", Context.MODE_PRIVATE).edit()
				.putInt(type == null || type.isEmpty() ? "normal" : type, notificationId).apply();
	}

	public static void removeNotification(String type) {
		context.getSharedPreferences("PushNotification", Context.MODE_PRIVATE).edit().remove(type).apply();
	}

	public static void showPushMessage(Context ctx, String title, String message, Object extra) {
		Toast.makeText(ctx, title + message, Toast.LENGTH_LONG).show();
	}

	/** 应用未运行时从启动页开始 */
	public static void startApp() {
		context.startActivity(new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * 打开推送指向的模块(服务编码); 未知的模块打开首页
	 */
	public void dispatchMessage() {
		// moduleCode comes from the last parseExtra. When no page is known for it, the home page
		// opens.
		Class<?> page = ServiceCodeConfig.getActivityByServiceCode(moduleCode);
		if (page == null) {
			page = HomeActivity.class;
		}
		Intent intent = new Intent(context, page);
		// An AppCenterItemInfo is built from the pushed code and name so ServiceCodeConfig can
		// build the extras for that page.
		AppCenterItemInfo info = new AppCenterItemInfo();
		info.setServiceCode(moduleCode);
		info.setName(moduleName);
		intent.putExtras(ServiceCodeConfig.getExtras(info, page));
		// NEW_TASK is needed because the application context, not an activity, starts the page.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		fromNotification = false;
	}
}
