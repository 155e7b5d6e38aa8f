/*
 * Drives the launch screen. It checks the app version and retries that check once on error. It
 * then asks the login server which system and login type apply and, for a logged-in user, replays
 * the matching login before routing to a login page, an app center or LogicActivity. Subclasses
 * supply the screen through the abstract notice, update and resume methods, and server replies
 * come back through the listener methods implemented here. loadingInfo, appType and account are
 * filled by earlier replies and read by gotoMainPage, so loadingResponse must have run first.
 */
package com.belsario.business.loading.controller;

import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.belsario.AppBaseActivity;
import com.belsario.R;
import com.belsario.business.jw.login.service.JwLoginListener;
import com.belsario.business.jw.login.service.impl.JwLoginRequest;
import com.belsario.business.loading.model.LoadingInfo;
import com.belsario.business.loading.model.VersionCheckResult;
import com.belsario.business.loading.service.LoadingListener;
import com.belsario.business.loading.service.VersionCompareListener;
import com.belsario.business.loading.service.impl.LoginServerRequest;
import com.belsario.business.loading.service.impl.VersionCheckRequest;
import com.belsario.business.mh.LogicActivity;
import com.belsario.business.mh.login.service.MhLoginListener;
import com.belsario.business.mh.login.service.impl.MhLoginRequest;
import com.belsario.business.newjw.appcenter.view.NewJwAppCenterPage;
import com.belsario.business.newjw.login.view.NewJwLoginPage;
import com.belsario.business.newoa.appcenter.view.NewOaAppCenterPage;
import com.belsario.business.newoa.login.view.NewOaLoginPage;
import com.belsario.business.oa.login.service.OaLoginListener;
import com.belsario.business.oa.login.service.impl.OaLoginRequest;
import com.belsario.core.data.AppConfig;
import com.belsario.core.data.LoginManager;
import com.belsario.core.pushmessage.PushMessageManager;
import com.belsario.core.service.email.impl.EmailInfoRequest;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.DebugLog;
import com.belsario.core.util.StringUtil;
import com.belsario.core.util.TokenUtil;
import com.belsario.core.view.NetWorkDialog;
import com.belsario.db.manager.AppStateManager;
import com.belsario.tokenerr.service.TokenCheckRequest;
import com.belsario.tokenerr.service.TokenErrListener;

import java.util.HashMap;
import java.util.Map;

public abstract class LoadingFun extends AppBaseActivity implements
		JwLoginListener,
		LoadingListener,
		VersionCompareListener,
		MhLoginListener,
		OaLoginListener, NetWorkDialog.NetWorkDialogOnKeyDownListener, TokenErrListener {
	abstract public void showNotice(String info);

	/**
	 * Called from versionCompareResponse for a forced update; onUpdateChoice then ends the
	 * process.
	 */
	abstract public void showForceUpdate(String info);

	abstract public void showOptionalUpdate(String info);

	/**
	 * Called when no update is offered, when the version check has failed twice, or from
	 * onUpdateChoice after an optional update.
	 */
	abstract public void resumeLoading();

	
	
	/**
	 * Remembers which kind of update was offered, so onUpdateChoice knows whether to quit or carry
	 * on.
	 */
	private boolean forceUpdate;
	private String versionContent = "";
	public String account = "";
	public String downloadDir = "/mnt/sdcard/download/";
	public String appType; //请求界面进入app的类型
	public LoadingInfo loadingInfo;
	public String loginType;//登录的app类型
	/**
	 * Counts failed version checks for the life of this instance; it is never reset, so only one
	 * retry happens.
	 */
	private int retryCount = 0;
	public boolean retryNeeded;//用来判断是否需要重新连接
	
	public LoadingFun() {
		super();
		addView(this);
	}
	public void checkVersion() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		String subscriberId = telephonyManager.getSubscriberId();
		String osVersion = android.os.Build.VERSION.RELEASE;
		String productModel = android.os.Build.MODEL;
		String phoneNum = telephonyManager.getLine1Number();
		String manufacturer = "";
		String appVersion = AppUtil.getAppVersion(this);
		// Missing device values are sent as empty strings and the manufacturer is always empty;
		// the reply comes back to versionCompareResponse or versionCompareErr on this object.
		new VersionCheckRequest(StringUtil.nullToEmpty(deviceId),
				StringUtil.nullToEmpty(subscriberId), StringUtil.nullToEmpty(osVersion),
				StringUtil.nullToEmpty(productModel), StringUtil.nullToEmpty(phoneNum),
				manufacturer, appVersion, this, AppUtil.getVersionServerUrl(this)
						+ "/zfmobile_versionMB/webservice/version/VersionVerifyXmlService");
	}
	
	/**
	 * Records the wifi state in the shared config before switching views, and for the mh and oa
	 * app types also starts the email service; backView runs after the new view is requested.
	 */
	public void gotoPage(Class classReceiver,
			Map<String, String> maps,boolean flagDismiss) {
		
		boolean isAble = isWifi(this);
		AppConfig.getInstance().wifi=isAble;//判断当前是否是wifi状态
		changeView(classReceiver, maps, true);
		if(appType!=null&&("mh".equals(appType)||"oa".equals(appType))){
			AppConfig.getInstance().emailServiceIntent = new Intent(
					this,
					com.belsario.business.service.NewEmailService.class);
			startService(AppConfig.getInstance().emailServiceIntent);
		}	
		backView();
	}

	@Override
	public void versionCompareResponse(VersionCheckResult result){
		// A non-empty download URL is passed on before the update type is looked at, whatever that
		// type is.
		if (!result.getDownloadUrl().equals("")) {
			 AppUtil.handleDownloadUrl(result.getDownloadUrl(),this );
		}
		if (result.getResultType() ==  VersionCheckResult.UPDATE_TYPE_FORCE) {
			forceUpdate = true;
			// The version data is kept for getVersionContent, and "$$" markers in the content
			// become line breaks, so "a$$b" shows as two lines.
			versionContent = new String(result.getVersionData());
			showForceUpdate(result.getContent().replace("$$", "\n").trim());
		} else if (result.getResultType() == VersionCheckResult.UPDATE_TYPE_OPTIONAL) {
			forceUpdate = false;
			versionContent = new String(result.getVersionData());
			showOptionalUpdate(result.getContent().replace("$$", "\n").trim());

		} else {
			// Any other type, such as UPDATE_TYPE_NONE, resumes loading with auto-login switched
			// off.
			resumeLoading();
			setAutoLogin(false);
		}
	}

	@Override
	public void versionCompareErr(String msg) {
		// On the first failure, retryCount becomes 1, retryNeeded is set and checkVersion runs
		// again. On a second failure it becomes 2 and retryNeeded stays false after the reset
		// below, so loading resumes without auto-login.
		retryCount++;
		if(retryCount<=1){
			retryNeeded = true;
		}
		if(retryNeeded){
			retryNeeded = false;
			checkVersion();
		}else{
			resumeLoading();
			setAutoLogin(false);
		}
	}

	public void setAutoLogin(boolean enable) {
		AppConfig.getInstance().setAutoLogin(enable);
	}

	public String getVersionContent() {
		return versionContent;
	}

	public String getDownloadPath() {
		return downloadDir;
	}

	public void openSettings() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_SETTINGS);
		startActivity(intent);
	}

	public void onUpdateChoice() {
		// A forced update leaves quitting as the only way forward; an optional one turns
		// auto-login on and continues loading.
		if (forceUpdate) {
			killProcess();
		} else {
			setAutoLogin(true);
			resumeLoading();
		}
	}

	// 退出应用程序
	@Override
	public void killProcess() {
		// Finishes the activity first, then kills the app's own process.
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void startLogin() {
		// Refreshes the stored app state before asking the server, whose reply arrives at
		// loadingResponse or loadingErr on this object.
		AppStateManager.getInstance(this).refresh();
		requestLoginServer();
	}

	private void requestLoginServer() {
		System.out.println("------------------loading--------------");
		new LoginServerRequest(this, this, AppUtil.getServerUrl(this)
				+ "/zftal-mobile/webservice/newmobile/MobileLoginXMLService");
	}

	public void loginJw() {

		// The account is trimmed, but the password is sent as stored; the outcome comes back
		// through jwLoginSuccess or jwLoginErr.
		new JwLoginRequest(LoginManager.getInstance(this).getAccount().trim(),
				LoginManager.getInstance(this).getPassword(), this,"N", AppUtil.getServerUrl(this)
						+ "/zftal-mobile/webservice/jw/EducationalPortXMLService");
	}

	public void loginOa() {
		new OaLoginRequest(LoginManager.getInstance(this).getAccount().trim(),
				LoginManager.getInstance(this).getPassword(), this, AppUtil.getServerUrl(this)
						+ "/zftal-mobile/webservice/mh/MobileManageXMLService");
	}

	public void loginMh() {
		// Unlike the jw and oa logins, this one sends the user id rather than the account.
		new MhLoginRequest(this,
				LoginManager.getInstance(this).getUserId().trim(),
				LoginManager.getInstance(this).getPassword(), this, AppUtil.getServerUrl(this)
				+ "/zftal-mobile/webservice/newmobile/MobileLoginXMLService");
	}

	@Override
	public void loadingResponse(LoadingInfo info) {
		// Kept for gotoMainPage, which reads the app and login types from it.
		loadingInfo = info;
		loginType = info.getLoginType();
		appType = info.getAppType();
		// For "oa" while logged in, login type "oa" calls loginOa, and "mh" calls loginMh when the
		// user id and password are both non-blank and goes to the main page otherwise; any other
		// login type makes no call. For "jw" while logged in, loginJw is called. A logged-out oa
		// or jw user goes to the main page. Any other app type goes straight to the main page when
		// logged in, and otherwise tries loginMh only if both credentials are non-blank.
		if (info.getAppType().equals("oa")) { // 办公系统
				if (LoginManager.getInstance(this).isLogin()) { // 登录状态
					if (info.getLoginType().equals("oa")) { // OA
						loginOa();
					} else if (info.getLoginType().equals("mh")) { // mh
						if ("".equals(LoginManager.getInstance(this).getUserId().trim())
								|| "".equals(LoginManager.getInstance(this).getPassword())) {
							gotoMainPage();
						} else {
							loginMh(); 
						}
					}
				} else {
					gotoMainPage(); 
				}
		} else if (info.getAppType().equals("jw")) { // 教务系统
				if (LoginManager.getInstance(this).isLogin()) {
					loginJw();
				} else {
					gotoMainPage();
				}
		} else {
			
			if (LoginManager.getInstance(this).isLogin()) {
				gotoMainPage(); 
			} else if ("".equals(LoginManager.getInstance(this).getUserId().trim())
					|| "".equals(LoginManager.getInstance(this).getPassword())) {
				gotoMainPage();
			} else {
				loginMh();
			}
		}
	}
	
	@Override
	public void loadingErr(String errMsg) {
		// Shows the message briefly, then opens the retry-or-quit network dialog.
		Toast.makeText(LoadingFun.this, errMsg, Toast.LENGTH_SHORT).show();
		showNetWorkError(errMsg); 
	}

	@Override
	public void oaLoginSuccess(String errMsg) throws Exception {
		
		// Goes straight on without saving user info, unlike the jw and mh success paths.
		gotoMainPage(); 
	}
	
	@Override
	public void jwLoginErr(String errMsg) {
		// The account is kept so that gotoMainPage can pass it on to LogicActivity.
		account = LoginManager.getInstance(LoadingFun.this).getAccount();
		AppStateManager.getInstance(this).clearUserInfo();
		gotoMainPage(); 

	}
	

	@Override
	public void jwLoginSuccess(LoginManager result) throws Exception {
		
		String userId = LoginManager.getInstance(LoadingFun.this).getUserId();
		String userName =  LoginManager.getInstance(LoadingFun.this).getPassword();
		String isTeacher = LoginManager.getInstance(LoadingFun.this).getRole();
		String appToken = LoginManager.getInstance(LoadingFun.this).getAppToken();
		DebugLog.log("Loading", " jwLoginSucces role = " + isTeacher);
		DebugLog.log("Loading", " jwLoginSucces appType = " + AppUtil.getAppType(LoadingFun.this));
		// 保存登录信息
		AppStateManager
				.getInstance(this)
				.clearUserInfo();
		AppStateManager.getInstance(this).saveUserInfo(userId, userId, appToken, userName, "",
				result.getDepartmentCode(), result.getDepartmentName(), result.getStudentClass(),result.getMajor(),result.getGrade(),result.getCollege(),result.getStudentNo(),isTeacher,appType );
		// Creates a folder named after the account under the app's base path.
		AppUtil.createDir(AppUtil.getBasePath(this) +LoginManager.getInstance(this).getAccount());
		gotoMainPage();
		
		
	}

	@Override
	public void oaLoginErr(String errMsg) {
		
		account = LoginManager.getInstance(LoadingFun.this).getAccount();
		
		// A failed OA login clears user info and moves on only when the stored app type is not
		// "oa"; otherwise no navigation happens here.
		if(!AppUtil.getAppType(LoadingFun.this).equals("oa")){
			AppStateManager.getInstance(this).clearUserInfo();
			gotoMainPage();
		}
		
	}

	@Override
	public void mhLoginSuccess(Object resultElement, String appToken) throws Exception {
		// 保存登录用户的appToken
		TokenUtil.saveAppToken(getApplicationContext(), appToken);
		System.out.println("loadingFun app_token 存储完成");
		AppStateManager
		.getInstance(this)
		.clearUserInfo();
		// The student-specific fields are saved as empty strings on this path, and the refresh
		// afterwards reloads the stored state.
		AppStateManager.getInstance(this).saveUserInfo(
				LoginManager.getInstance().getAccount(),
				LoginManager.getInstance(this).getUserId(), LoginManager.getInstance().getAppToken(),
				LoginManager.getInstance(this).getPassword(),
				LoginManager.getInstance(this).getRealName(),
				LoginManager.getInstance(this).getDepartmentCode(),
				LoginManager.getInstance(this).getDepartmentName(),
				"",
				"",
				"",
				"",
				"",
				LoginManager.getInstance(this).getRole(),
				LoginManager.getInstance(this).getAppType());
		AppStateManager.getInstance(this).refresh();
		
		gotoMainPage();
	}
	
	@Override
	public void mhLoginErr(String errMsg) {
		account = LoginManager.getInstance(LoadingFun.this).getAccount();
		// Clears the user info and app data and marks the user logged out, so gotoMainPage then
		// sends oa and jw users to their login pages.
		AppStateManager.getInstance(this).clearUserInfo();
		AppStateManager.getInstance(this).clearAppData();
		LoginManager.getInstance(this).setLogin(false);
		gotoMainPage();
	}

    public void gotoMainPage() {

        // Re-reads the login type, which feeds the LoginTypeName extra for the login pages.
        loginType = loadingInfo.getLoginType();
      //判断是否推送消息
        PushMessageManager.init(this);
        // With no pending push data, oa and jw users go to their app center when logged in or to
        // their login page otherwise. Other app types go to LogicActivity with the kept account.
        if("".equals(PushMessageManager.pushData)){

        	Map<String, String> maps = new HashMap<String, String>();
            maps.put("appType", loadingInfo.getAppType());
    		if(loadingInfo.getAppType().equals("oa")||loadingInfo.getAppType().equals("jw")){

    			maps.put("fromPage", "LoadingActivity");
				if (loadingInfo.getAppType().equals("oa")) {
					DebugLog.log("", "LoadingFun gotoMainPage getLogin = " + LoginManager.getInstance(LoadingFun.this).isLogin());
					if ( LoginManager.getInstance(LoadingFun.this).isLogin()) {
						gotoPage(NewOaAppCenterPage.class, null,true);
					} else {
						maps.put("LoginTypeName", loginType);
						gotoPage(NewOaLoginPage.class, maps,true);
					}
				} else if (loadingInfo.getAppType().equals("jw")) {
					if ( LoginManager.getInstance(LoadingFun.this).isLogin()) {
						gotoPage(NewJwAppCenterPage.class, null,true);
					} else {
						maps.put("LoginTypeName", loginType);
						gotoPage(NewJwLoginPage.class, maps,true);
					}
				}
    		 } else{
    			maps.put("fromPage", "LoadingActivity");
            	maps.put("account", account);
            	gotoPage(LogicActivity.class,maps,true);
    		 }
        }else{

			PushMessageManager.init(this);
            // When push data is waiting, it is either run at once, closing this view, or handed to
            // LogicActivity with the same extras.
            if(PushMessageManager.directExecute){

            	PushMessageManager.executePush();
            	backView();
            	
            	
            }else{
            	Map<String, String> maps = new HashMap<String, String>();
                maps.put("appType", loadingInfo.getAppType());
            	maps.put("fromPage", "LoadingActivity");
            	maps.put("account", account);
            	gotoPage(LogicActivity.class,maps,true);
            }
        }
    }

	/**
	 * Created on first use and reused; each call sets the button texts and listeners again before
	 * showing the message.
	 */
	NetWorkDialog netWorkDialog = null;
	public void showNetWorkError(String errMsg) {
		if (netWorkDialog == null) {
			netWorkDialog = new NetWorkDialog(this, R.style.MyDialog);
		}
		netWorkDialog.setSelectorText("重 试", "退 出");
		netWorkDialog.showNetWorkDialog(errMsg);
		netWorkDialog.setNetWorkDialogOnClickListener(new NetWorkDialogClickListener(LoadingFun.this));
		netWorkDialog.setNetWorkDialogOnKeyDownListener(this);
	}
	
	/**
	 * 自动拉取邮箱账号信息，进行本地保存
	 */
	public void loadEmailInfo() {
		// Skipped unless the user is logged in. The stored email password for the account and the
		// app token go with the request, and EmailCallback handles the reply.
		if (!LoginManager.getInstance(this.getApplicationContext()).isLogin()) {
			return;
		}
		String emailAccount = LoginManager.getInstance(this).getAccount();
		String emailPwd = LoginManager.getInstance(this).getEmailPassword(emailAccount);
		String absoluteUrl = AppUtil.getServerUrl(LoadingFun.this)
				+ "/zftal-mobile/webservice/oa/EmailInformationXMLService";
		new EmailInfoRequest(LoadingFun.this,
				new EmailCallback(this), emailAccount,
				emailPwd, absoluteUrl,
				TokenUtil.getAppToken(getApplicationContext()));

	}
    public void checkTokenStatus() {
		// Uses the same logged-in guard; the reply reaches tokenResponse or tokenErr on this
		// object.
		if (!LoginManager.getInstance(this.getApplicationContext()).isLogin()) {
			return;
		}
		String userId = LoginManager.getInstance(this).getAccount();
		String password = LoginManager.getInstance(this).getPassword();
		String token = TokenUtil.getAppToken(getApplicationContext());
		String absoluteUrl = AppUtil.getServerUrl(LoadingFun.this)
				+ "/zftal-mobile/webservice/mh/MobileManageXMLService";
		new TokenCheckRequest(this, LoadingFun.this, userId, password, absoluteUrl,
				token);
	}

	@Override
	public void tokenResponse(String errMsg) {
		// Stores the returned string under the fixed keys given here.
		TokenUtil.saveString(getApplicationContext(), "catgc" , "tgc" ,errMsg);
	}

	@Override
	public void tokenErr() {
		DebugLog.log("CATGC_loading", "获取失败");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		versionContent = "";
		account = "";
	}

}
