package com.belsario.mhxzgy.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.belsario.common.app.AppStateManager;
import com.belsario.core.data.LoginManager;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.DebugLog;
import com.belsario.core.pushmessage.PushMessageManager;
import com.belsario.core.pushmessage.bean.PushMessageBean;
import com.belsario.main.ui.modules.common.home.HomeActivity;
import com.belsario.main.ui.modules.office_affairs.agency_matters.home.AgencyMattersActivity;
import com.belsario.main.ui.modules.common.login.LoginActivity;
import com.belsario.main.ui.modules.common.splash.SplashActivity;
import com.belsario.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 极光推送自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	
	/** 当前源文件名 */
	private static String sourceFileName = "MyReceiver.java";
	
	/** 推送消息数的广播 */
	private static String pushCountAction = "com.belsario.mhxzgy.push.receiver.boardcast_pushmessage_count";
	
	/** Context对象 */
	private Context context = null;
	
	/** 当前页面 */
	private String currentPage = null;

	
	@Override	 
	public void onReceive(Context context, Intent intent) {	 
		// Kept in a field because the helper methods below start pages and send broadcasts through
		// this.context.
		this.context = context;
		Bundle bundle = intent.getExtras();
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		
		// The actions are tested with separate ifs, but an intent carries one action, so at most
		// one branch does work.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = JPushInterface.getRegistrationID(context);
			Log.e(sourceFileName, "onReceive() - REGISTRATION_ID : " + regId);
		}
		
		// --------- 收到通知 -----------
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			System.out.println("收到了通知");
			Log.e(sourceFileName, "onReceive() - NOTIFICATION: " + extra);
			System.out.println("通知的ID为:" + notificationId);
			
			// An extra of "{}" is treated like a missing extra, so nothing is parsed or saved.
			if(extra != null && !"{}".equals(extra)) {
				try {
				    PushMessageManager.getInstance(this.context);
					PushMessageManager.parseExtra(extra);
					// messageType, unreadCount and the current page are read only after parseExtra
					// has run on this extra.
					String pushType = PushMessageManager.messageType.getCode();
					currentPage = PushMessageManager.getCurrentPage();
					if(pushType != null && !"".equals(pushType)) {
						String unreadCount = PushMessageManager.unreadCount;
						// A non-numeric type or unread count throws NumberFormatException. The
						// catch below then skips saving, the refresh broadcast and the
						// notification cleanup for this message. Only 302 (email) and 306
						// (affairs) store a count.
						switch(Integer.valueOf(pushType)) {
			    		    case 302: {
			    			    // 保存未读邮件数
			    			    SharedPreferences sp = this.context.getSharedPreferences("UnreadCount", Context.MODE_PRIVATE);
			    			    SharedPreferences.Editor edit = sp.edit();
			    			    edit.putInt("emailUnreadCount", Integer.valueOf(unreadCount));
			    			    edit.commit();
			    		    } break;
			    		    case 306: {
			    			    // 保存未读代办事务数
			    			    SharedPreferences sp = this.context.getSharedPreferences("UnreadCount", Context.MODE_PRIVATE);
			    			    SharedPreferences.Editor edit = sp.edit();
			    			    edit.putInt("affairsUnreadCount", Integer.valueOf(unreadCount));
			    			    edit.commit();
			    		    } break;
						}
					} else {
						PushMessageManager.getInstance(this.context);
						// A message with no type code is shown in "normal" push mode.
						PushMessageManager.pushMode = "normal";
					}

					// Order matters: the notification is saved first, so handleUnreadNotification
					// can remove that same record when its list page is already open.
					PushMessageManager.saveNotification(pushType, notificationId);
					sendMhRefreshBroadcast();
					handleUnreadNotification(pushType, notificationId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// Custom messages only update the affairs count (306). A 302 or a missing type stores
		// nothing; a missing type throws inside the try.
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			if(!"{}".equals(extra) && extra != null) {
				PushMessageManager.getInstance(this.context);			
				try {
					PushMessageManager.parseExtra(bundle.getString(JPushInterface.EXTRA_EXTRA));
					String pushType = PushMessageManager.messageType.getCode();
					String unreadCount = PushMessageManager.unreadCount;
					switch(Integer.valueOf(pushType)) {
	        		    case 306: {
	        			    // 保存未读代办事务数
	        			    SharedPreferences sp = this.context.getSharedPreferences("UnreadCount", Context.MODE_PRIVATE);
	        			    SharedPreferences.Editor edit = sp.edit();
	        			    edit.putInt("affairsUnreadCount", Integer.valueOf(unreadCount));
	        			    edit.commit();
	        		    } break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
		}

		// A null extra fails the inner null check and nothing happens. Only an extra of exactly
		// "{}" takes the plain-open branch.
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// 根据额外信息判断是否有分支跳转
			if(!"{}".equals(extra)) {
				// 有分支跳转
				if(extra != null) {
					PushMessageManager.getInstance(this.context);
					try {
						// 标识
						PushMessageManager.fromNotification = true;
						// 解析额外信息
				    	PushMessageManager.parseExtra(bundle.getString(JPushInterface.EXTRA_EXTRA));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs even when parsing failed, using whatever state the manager already
					// holds.
					navigateAfterPush();
				}
			} else {
				// 没有分支跳转
				AppStateManager.getInstance(context).refresh();
				PushMessageManager.getInstance(context);
				// A notification without branch data only opens the app when it is not already
				// running.
				if(!PushMessageManager.isAppRunning()) {
					openLoadingPage();
				}
			}
		}
	}
	
	/**
	 * 发送自定义推送消息
	 * 
	 * @param context
	 * @param strMessage
	 */
	private void sendPushMessage(final Context context, final String strMessage) {
		
		// The title is always empty; only the message text is shown.
		PushMessageManager.showPushMessage(context, "", strMessage, null);
	}
	
	/**
	 * 根据推送数据构建推送消息对象
	 * 
	 * @param bundle
	 * @return
	 */
	private PushMessageBean buildPushMessage(final Bundle bundle) {
		PushMessageBean beanMessage = new PushMessageBean();
		PushMessageManager.getInstance(this.context);
		// The type, module code and name come from the last parseExtra call, not from the bundle.
		// From the bundle only the message id, title and alert are taken.
		beanMessage.setType(PushMessageManager.messageType.getCode());
		PushMessageManager.getInstance(this.context);
		beanMessage.setModuleCode(PushMessageManager.moduleCode);
		PushMessageManager.getInstance(this.context);
		beanMessage.setModuleName(PushMessageManager.moduleName);
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_MSG_ID)) {
				beanMessage.setMessageId(bundle.getString(key));
			} else if (key.equals(JPushInterface.EXTRA_NOTIFICATION_TITLE)) {
				beanMessage.setTitle(bundle.getString(key));
			} else if (key.equals(JPushInterface.EXTRA_ALERT)) {
				beanMessage.setContent(bundle.getString(key));
			}
		}
		return beanMessage;
	}
	
	// 打印所有的 intent extra数据
	private static String dumpBundle(Bundle bundle) {  
	    StringBuilder sb = new StringBuilder();  
	    for (String key : bundle.keySet()) {  
	    	// The notification id is an int and the connection change is a boolean, so typed
	    	// getters are used to print their values.
	    	if(key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {  
	    		sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));  
	    	}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {  
	    		sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));  
	    	}else{  
	    		sb.append("\nkey:" + key + ", value:" + bundle.getString(key));  
	    	}  
	    } 
	    DebugLog.log("", "sb = " + sb);
	    return sb.toString();
	}
	
	/**
	 * 推送后页面跳转
	 */
	public void navigateAfterPush() {
		// App state is refreshed before isAppRunning is read, so the branch reflects the current
		// state. If the app is not running and the user is logged in, the loading page opens
		// whether or not login is needed.
		AppStateManager.getInstance(this.context).refresh();
		PushMessageManager.getInstance(this.context);
		if(PushMessageManager.isAppRunning()) {
			PushMessageManager.getInstance(this.context);
			if(PushMessageManager.needLogin) {
				// 需要登陆
				if(LoginManager.getInstance(this.context).isLogin()) {
					PushMessageManager.getInstance(this.context).dispatchMessage();
				} else {
					openLoginPage();
				}
				
			} else {
				// 不需要登陆
				DebugLog.log("changeToApp", "1111111111111-----no need login");
				PushMessageManager.getInstance(this.context).dispatchMessage();
			}
			
		} else {
			PushMessageManager.getInstance(this.context);
			if(PushMessageManager.needLogin) {
				// 需要登陆
				if(LoginManager.getInstance(this.context).isLogin()) {
					openLoadingPage();
				} else {
					// 跳转到登陆界面
					openLoginPage();
				}
			} else {
				if(LoginManager.getInstance(this.context).isLogin()) {
					openLoadingPage();
				} else {
					PushMessageManager.getInstance(this.context);
					PushMessageManager.startApp();
				}
			}
		}
	}
	
	public void doNothing() {
		
	}
	
	/**
	 * 打开应用中心
	 */
	public void openAppCenter() {
		// Every app type ("oa", "jw" or the portal) opens the one home screen.
		Map<String, String> map = new HashMap<String, String>();
		map.put("appType", AppUtil.getAppType(context));
		map.put("fromPage", "PushReceiver");
		startPage(HomeActivity.class, map);
	}
	
	/**
	 * 打开登陆页面
	 */
	public void openLoginPage() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appType", AppUtil.getAppType(context));
		map.put("fromPage", "PushReceiver");
		startPage(LoginActivity.class, map);
	}
	
	
	/**
	 * 打开启动页
	 */
	public void openLoadingPage() {
		startPage(SplashActivity.class, null);
	}
	
	/**
	 * 跳转到指定页面
	 * @param pageClass 页面类
	 * @param map 跳转信息MAP（未使用）
	 * @return void
	 */
	@SuppressWarnings("rawtypes")
	public void startPage(Class pageClass, Map<String, String> map) {

		PushMessageManager.getInstance(context);
		String sCurrent = PushMessageManager.getCurrentPage();

		String sGoTo = pageClass.getName();

		// 比较结果未被使用，总是会跳转
		if (!"".equals(sCurrent) && sCurrent != null
				&& !"".equals(sGoTo) && sGoTo != null) {
			sCurrent.equals(sGoTo);
		}
		
		System.out.println("正在跳转");
		// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity.
		// Every page receives type "HomePage".
		Intent intent = new Intent(this.context, pageClass);
		intent.putExtra("type", "HomePage");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}
	
	/**
	 * 发送未读标记的广播
	 */
	public void sendCountBroadcast() {
		Intent countBroadcast = new Intent(pushCountAction);
		context.sendBroadcast(countBroadcast);
	}
	
	/**
	 * 未安装指定应用时打开主页面
	 */
	private void openMainAppIfMissing() {
		// The main activity is started only when that package is absent.
		if(!PackageUtil.isAppInstalled(context, "com.belsario.mhxtdx")) {
			Intent intent = new Intent(context, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	/**
	 * 处理未读时清除通知和刷新广播
	 * 
	 * @param pushType
	 * @param notificationId
	 */
	private void handleUnreadNotification(String pushType, int notificationId) {
		// The system notification and the saved record are cleared only when the matching list
		// page is open. For 302 on the home screen, only the refresh broadcast is sent and the
		// notification stays.
		if(pushType != null && !"".equals(pushType)) {
			Intent intent;
		    switch(Integer.valueOf(pushType)){
			    case 302: {
					if(currentPage.equals("com.belsario.email.business.email.view.EmailListPage")) {
						intent = new Intent("com.belsario.email.business.email.view");
						context.sendBroadcast(intent);
						System.out.println("正在EmailList页面,删除推送通知");
						JPushInterface.clearNotificationById(context, notificationId);
						PushMessageManager.removeNotification(pushType);
					} else if(currentPage.equals(HomeActivity.class.getName())) {
						intent = new Intent("com.belsario.email.business.email.view");
						context.sendBroadcast(intent);
					}
			    } break;
			    case 306: {
					if(currentPage.equals(AgencyMattersActivity.class.getName())) {
						intent = new Intent("com.belsario.affairs.business.affairs.view");
						context.sendBroadcast(intent);
						System.out.println("正在Affairs页面,删除推送通知");
						JPushInterface.clearNotificationById(context, notificationId);
						PushMessageManager.removeNotification(pushType);
					}
			    } break;
		    }
		}
	}
	
	/**
	 * 发送刷新掌政广播
	 */
	private void sendMhRefreshBroadcast() {
		// The refresh broadcast is sent only while the home screen is the current page.
		if(currentPage.equals(HomeActivity.class.getName())) {
			Intent intent = new Intent("com.belsario.business.mh");
			context.sendBroadcast(intent);
		}
	}
	
}
