/*
 * Hosts the three bottom tabs (home, find, mine) as fragments in one container, and switches
 * between them by showing one and hiding the other two rather than replacing them. initVariables
 * reads the font scale and skin from preferences, and initViews builds the tab bar and creates or
 * recovers the fragments. Every tab change, back press or restore then goes through currentItem
 * and showFragment. Clicks from the fragments return through onItemClick and onPortalItemClick,
 * which route by type to a local activity, a web page, or an installed or downloadable app. Skin
 * events rebuild the tab bar, and the presenters arrive by injection.
 */
package com.belsario.main.ui.modules.common.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;

import com.belsario.main.R;
import com.belsario.main.common.config.ServiceCodeConfig;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.ui.base.BaseActivity;
import com.belsario.main.ui.modules.common.home.find.FindFragment;
import com.belsario.main.ui.modules.common.home.find.FindPresenter;
import com.belsario.main.ui.modules.common.home.find.FindPresenterModule;
import com.belsario.main.ui.modules.common.home.mine.MineFragment;
import com.belsario.main.ui.modules.common.home.mine.MinePresenter;
import com.belsario.main.ui.modules.common.home.mine.MinePresenterModule;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomeFragment;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomeMoudle;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomePresenter;
import com.belsario.main.ui.modules.common.login.LoginActivity;
import com.belsario.main.ui.modules.personal_affairs.skin.skin_list.SkinMessageEvent;
import com.belsario.main.ui.modules.web.WebActivity;
import com.belsario.main.ui.service.DownLoadFileService;

import devlight.io.library.ntb.NavigationTabBar;

import java.net.URLEncoder;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页主Activity
 *
 */
public class HomeActivity extends BaseActivity implements UCHomeFragment.OnItemClickListener, OnPortalItemClickListener, NavigationTabBar.OnTabBarSelectedIndexListener, DialogInterface.OnClickListener {
    //    过滤标记
    public static final String SCHOOL_CODE = "xzgy";
    /**
     * Each fragment is added under one of these tags. After a restore, initViews finds the
     * fragments again by these tags, so they must match the ones used in showFragment.
     */
    public static final String TAG_MAIN_FRAGMENT = "HomeFragment";
    public static final String TAG_FIND_FRAGMENT = "FindFragment";
    public static final String TAG_MINE_FRAGMENT = "MineFragment";

    // 当前选中的分页index
    public int currentItem = 0;

    //Fragment管理类
    public FragmentManager manager;
    //自定义的主页Fragment
    public UCHomeFragment ucHomeFragment;
    //自定义发现Fragment
    public FindFragment findFragment;
    //个人
    public MineFragment mineFragment;
    /**
     * Set by setUpInject through DaggerHomeComponent. Of the three presenters, only homePresenter
     * is used here, to upload portal click records.
     */
    @Inject
    public UCHomePresenter homePresenter;
    @Inject
    public FindPresenter findPresenter;
    @Inject
    public MinePresenter minePresenter;

    //Fragment布局管理参数
    public CoordinatorLayout.LayoutParams params;

    //导航栏背景色
    public int mColor;
    /**
     * Skin name read from preferences in initVariables. initNavigationTabBar styles only default,
     * summer and autumn.
     */
    public String mSkinType;
    /**
     * Set by the skin event on a background thread, then read by the UI-thread runnable that
     * rebuilds the tab bar.
     */
    public String mSkinPackageName;
    //未选中时的图片
    public Drawable mDrawableHome, mDrawableAppCenter, mDrawableMine;
    public NavigationTabBar navigationTabBar;
    //字体大小
    public float fontSize = 1;
    public String default_mode="default";
    /**
     * Used only by doback. The first back press on home records its time, and later presses are
     * compared with it.
     */
    public long firstClickTime; // 记录第一次点击的时间
    public boolean isBackFirstClick = true; // 直接退出

    /**
     * 用于下载跟新
     */
    public String apkDownloadUrl = "";
    /**
     * These fields are filled by dealWithAppApplication and read later by onClick when the user
     * accepts the download dialog, so they must outlive that method.
     */
    public String apkPackageName = "";
    public String apkDownloadName;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
    }

    @Override
    public void initListener() {
        navigationTabBar.setOnTabBarSelectedIndexListener(this);
    }

    @Override
    public void initVariables() {
        //注册Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check is needed because EventBus throws when the same subscriber is registered
            // twice. onDestroy unregisters with the same guard.
            EventBus.getDefault().register(this);
        }
        //设置字体大小
        fontSize = SharedPreferenceUtils.readFloat(this, "fontSize", "fontSize");
        // Kept in mSkinType for initViews, which uses it when a stored skin exists.
        mSkinType = SharedPreferenceUtils.readString(this, "mSkinType", "mSkinType");
        // Called so that the overridden getResources applies the fontSize just read as the font
        // scale.
        getResources();
        manager = getSupportFragmentManager();
        // Full-size params for the content frame. They carry a scrolling behaviour under the app
        // bar and a bottom margin equal to the tab bar height, so fragments are not drawn beneath
        // the bar.
        params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);

        AppBarLayout.ScrollingViewBehavior behavior = new AppBarLayout.ScrollingViewBehavior();
        params.setBehavior(behavior);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        navigationTabBar = (NavigationTabBar) findViewById(R.id.main_bottom_navigation_tab_bar);

        // With no stored skin the default theme is used; otherwise the value that initVariables
        // read into mSkinType is used.
        if(SharedPreferenceUtils.readString(this, "mSkinType", "mSkinType")==null){
            initNavigationTabBar(default_mode);
        }else{
            initNavigationTabBar(mSkinType);
        }

        FrameLayout fl = (FrameLayout) findViewById(R.id.common_content);
        fl.setLayoutParams(params);

        // After a restore, the fragment manager has already re-attached the fragments, so they are
        // looked up by tag. New instances would not be added yet, so showFragment would add them
        // to the container next to the restored ones.
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt("currentItem");
            ucHomeFragment = (UCHomeFragment) manager.findFragmentByTag(TAG_MAIN_FRAGMENT);
            findFragment = (FindFragment) manager.findFragmentByTag(TAG_FIND_FRAGMENT);
            mineFragment = (MineFragment) manager.findFragmentByTag(TAG_MINE_FRAGMENT);
            // A fragment that was never added before the restore is not found by tag and comes
            // back null, so it is created here.
            newInstanceAgain();
        } else {
            ucHomeFragment = UCHomeFragment.newInstance();
            findFragment = FindFragment.newInstance();
            mineFragment = MineFragment.newInstance();
        }
        // All three fragments report item clicks back to this activity.
        ucHomeFragment.setOnItemClickListener(this);
        mineFragment.setOnItemClickListener(this);
        findFragment.setOnItemClickListener(this);
        // Shows the saved tab after a restore, or the home tab (0) on a fresh start.
        showFragment(currentItem);
    }

    /**
     * 初始化NavigationTabBar
     */
    @SuppressLint("ResourceType")
    private void initNavigationTabBar(String type) {
        //导航栏名字添加
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();

        // Any other type leaves mColor and the three drawables as they were. On the first call
        // those are still 0 and null.
        if ("default".equals(type)) {
            //获取导航栏背景
            navigationTabBar.setBackgroundResource(0);
            navigationTabBar.setBgColor(getResources().getColor(R.color.state_default_no_bg));
            mColor = ContextCompat.getColor(this, R.color.state_default_no_bg);

            // 首页fragment展示时导航栏色彩
            this.mDrawableHome = ContextCompat.getDrawable(this, R.mipmap.home_new);
            // 发现中心fragment展示时导航栏色彩
            this.mDrawableAppCenter = ContextCompat.getDrawable(this, R.mipmap.find_new);
            this.mDrawableMine = ContextCompat.getDrawable(this, R.mipmap.mine_new);

        } else if ("summer".equals(type)) {
            //获取导航栏背景
            navigationTabBar.setBackgroundResource(R.drawable.iv_navigationbar_summer_bg);
            navigationTabBar.setBgColor(getResources().getColor(R.color.navigation_summer_bg));
            mColor =  ContextCompat.getColor(this, R.color.navigation_summer_bg);

            // 首页fragment展示时导航栏色彩
            this.mDrawableHome = ContextCompat.getDrawable(this, R.mipmap.home_new_summer_big);
            // 发现中心fragment展示时导航栏色彩
            this.mDrawableAppCenter = ContextCompat.getDrawable(this, R.mipmap.find_new_summer_big);
            this.mDrawableMine = ContextCompat.getDrawable(this, R.mipmap.mine_new_summer_big);
        } else if ("autumn".equals(type)) {
            //获取导航栏背景
            navigationTabBar.setBackgroundResource(R.drawable.ic_navigation_autumn_bg);
            navigationTabBar.setBgColor(getResources().getColor(R.color.navigation_autumn_bg));
            mColor =  ContextCompat.getColor(this, R.color.navigation_autumn_bg);

            // 首页fragment展示时导航栏色彩
            this.mDrawableHome = ContextCompat.getDrawable(this, R.mipmap.home_new_autumn_big);
            // 发现中心fragment展示时导航栏色彩
            this.mDrawableAppCenter = ContextCompat.getDrawable(this, R.mipmap.find_new_autumn_big);
            this.mDrawableMine = ContextCompat.getDrawable(this, R.mipmap.mine_new_autumn_big);
        }
        // The order of the models fixes the indexes used everywhere else: 0 is home, 1 is find, 2
        // is mine.
        models.add(new NavigationTabBar.Model.Builder(mDrawableHome, mColor).title(getResources().getString(R.string.home_page)).build());
        ContextCompat.getDrawable(this, R.mipmap.find_new);
        models.add(new NavigationTabBar.Model.Builder(mDrawableAppCenter, mColor).title(getResources().getString(R.string.find)).build());
        ContextCompat.getDrawable(this, R.mipmap.mine_new);
        models.add(new NavigationTabBar.Model.Builder(mDrawableMine, mColor).title(getResources().getString(R.string.mine)).build());
        navigationTabBar.setModels(models);
        // Highlights home again on every call, including a rebuild for a skin change while another
        // tab is showing.
        navigationTabBar.setModelIndex(0);
        navigationTabBar.setIsBadged(false);
    }

    @Override
    public void onStartTabSelected(NavigationTabBar.Model model, int index) {

    }

    /**
     * Runs after the bar has moved to index. Find and mine require a logged-in user; without one,
     * a toast is shown and the login screen replaces the task.
     */
    @Override
    public void onEndTabSelected(NavigationTabBar.Model model, int index) {
        switch (index) {
            case 0://首页
                // 判断当前选中item是否为首页的fragment,是则直接返回不进行切换
                if (currentItem == 0) {
                    //在当前用页面的时候 进行小应用并返回刷新 点击会无法操作到 添加判断
                    if (!ucHomeFragment.isFinish) {
                        // When isFinish is false, reselecting home passes the tap to the
                        // fragment's handleBack, just as the back key does, instead of switching.
                        ucHomeFragment.handleBack();
                    }
                    return;
                }
                currentItem = 0;
                showFragment(currentItem);
                break;
            case 1://发现中心
                if (!checkUserIsLogin()) {
                    showToastMsgShort(getResources().getString(R.string.user_is_not_login));
                    // openActivity clears the task, so currentItem is left unchanged.
                    openActivity();
                    break;
                }
                // 判断当前选中item是否为发现中心,是则直接返回不进行切换
                if (currentItem == 1) {
                    return;
                }
                currentItem = 1;

                showFragment(currentItem);
                break;
            case 2://个人
                if (!checkUserIsLogin()) {
                    showToastMsgShort(getResources().getString(R.string.user_is_not_login));
                    openActivity();
                    break;
                }
                // 判断当前选中item是否为个人
                if (currentItem == 2) {
                    return;
                }
                currentItem = 2;
                showFragment(currentItem);
                break;
            default:
                break;
        }
    }

    // 展示对应的Fragment
    private void showFragment(int currentItem) {
        // Keeps the bar in step when the switch comes from a back press or a restore instead of a
        // tap.
        navigationTabBar.setModelIndex(currentItem);
        FragmentTransaction transaction = manager.beginTransaction();
        switch (currentItem) {
            //首页
            case 0:
                if (ucHomeFragment != null && !ucHomeFragment.isAdded()) {
                    // The first time a fragment is shown it is added with its tag through
                    // ActivityUtils. Later calls find it already added and only toggle visibility,
                    // so each fragment keeps its state across tab switches.
                    ActivityUtils.addFragmentToActivityWithTag(manager, ucHomeFragment, R.id.common_content, TAG_MAIN_FRAGMENT);
                }
                transaction.show(ucHomeFragment).hide(findFragment).hide(mineFragment);
                break;
            //发现中心
            case 1:
                if (findFragment != null && !findFragment.isAdded()) {
                    ActivityUtils.addFragmentToActivityWithTag(manager, findFragment, R.id.common_content, TAG_FIND_FRAGMENT);
                }
                transaction.show(findFragment).hide(ucHomeFragment).hide(mineFragment);
                break;
            //个人
            case 2:
                if (mineFragment != null && !mineFragment.isAdded()) {
                    ActivityUtils.addFragmentToActivityWithTag(manager, mineFragment, R.id.common_content, TAG_MINE_FRAGMENT);
                }
                transaction.show(mineFragment).hide(ucHomeFragment).hide(findFragment);
                break;
        }
        //提交事务
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setUpInject() {
        // The fragments are read when this runs and passed into the modules, so initViews must
        // have assigned them already; if they are still null, the modules receive null.
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .uCHomeMoudle(new UCHomeMoudle(ucHomeFragment))
                .findPresenterModule(new FindPresenterModule(findFragment))
                .minePresenterModule(new MinePresenterModule(mineFragment))
                .build()
                .inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initViews so the same tab is shown after the activity is recreated.
        outState.putInt("currentItem", currentItem);
    }

    /***
     * 返回键逻辑
     */
    @Override
    public void onBackPressed() {
        // From find or mine, back always returns to home first. Only on home does it reach the
        // fragment or the exit check.
        if (currentItem != 0) {//不是首页就切回首页
            currentItem = 0;
            showFragment(currentItem);
        } else {
            //是首页
            //信息接收界面 返回不做任何操作
            if (ucHomeFragment.isFinish) {
                // When the home fragment reports isFinish, back goes to the two-press exit check;
                // otherwise the fragment's handleBack takes it.
                doback();
                return;
            }
            ucHomeFragment.handleBack();
        }
    }

    /** ucHomefragment itemclick **/
    @Override
    public void onItemClick(AppCenterItemInfo info) {
        if (info == null) {
            return;
        }

        // Only these three exact type strings are handled. A null or any other type does nothing.
        String type = info.getType();
        if (type != null && type.equals("APP_APPLICATION")) {
            dealWithAppApplication(info);
        } else if (type != null && type.equals("APP_SERVICE")) {
            dealWithLocalService(info);
        } else if (type != null && type.equals("WEB_SERVICE")) {
            dealWithWebService(info);
        }
    }

    /** 基于门户的portal click**/
    @Override
    public void onPortalItemClick(MyPortalItemInfo info) {
        if (info == null) {
            return;
        }

        String serviceType = info.getServiceType();

        if (serviceType != null && serviceType.equals("APP_SERVICE")) {
            String serviceCode = info.getServiceCode();
            String name = info.getName();
            // The portal item is wrapped in a new AppCenterItemInfo that carries only the service
            // code and name, so dealWithLocalService can route it like an app-center item.
            AppCenterItemInfo itemInfo = new AppCenterItemInfo();
            itemInfo.setServiceCode(serviceCode);
            itemInfo.setName(name);
            dealWithLocalService(itemInfo);
        } else if (serviceType != null && serviceType.equals("WEB_SERVICE")) {
            openWebActivity(info.getName(), info.getUrl());
        }

        //上传功能点击记录
        String serviceCode = info.getServiceCode();
        // The click is uploaded for every portal item, whatever its type, including items that
        // opened nothing.
        homePresenter.upLoadFunctionInfo(serviceCode,SCHOOL_CODE);
    }

    /**
     * 处理onCreate回收后重启Activity重新创建Fragment
     */
    private void newInstanceAgain() {
        if (ucHomeFragment == null) {
            ucHomeFragment = UCHomeFragment.newInstance();
        }
        if (findFragment == null) {
            findFragment = FindFragment.newInstance();
        }
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance();
        }
    }

    // 判断用户是否登录
    private boolean checkUserIsLogin(){
        return DbHelper.checkUserIsLogin(this);
    }

    /*******************Activity跳转**************************/
    /**
     * 打开登录页
     */
    private void openActivity() {
        // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the current task,
        // this activity included, before the login screen starts. The bundle attached is empty.
        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 按照传递的url打开WebActivity
     */
    private void openWebActivity(String title, String url) {
        // The url is passed unchanged here, with no token appended.
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        openActivity(intent);
    }

    /***
     * 打开带标记的WEB
     * @param url
     */
    private void openWebActivity(String title, String url, String procode, String isSignal, String servCode) {
        String webUrl;
        // procode and servCode are compared with equals, so both must be non-null.
        if (procode.equals("011")) {

            // Under procode 011, service 9025 gets only the token appended, the same as every
            // other procode.
            if (servCode.equals("9025")) {
                if (url.contains("?")) {
                    webUrl = url + "&access_token=" + DbHelper.getAppToken(this);
                } else {
                    webUrl = url + "?access_token=" + DbHelper.getAppToken(this);
                }
            } else {
                // 对 service= 之后的值进行编码
                String temps[] = url.split("service=", 2);
                // Everything after the first service= is URL-encoded, so its own ? and = do not
                // split the outer query. For a?service=b?c=1 this gives a?service=b%3Fc%3D1, then
                // &access_token= and the token, because the original url contains a ?.
                String encodedUrl = temps[0] + "service=" + URLEncoder.encode(temps[1]);
                if (url.contains("?")) {
                    webUrl = encodedUrl + "&access_token=" + DbHelper.getAppToken(this);
                } else {
                    webUrl = encodedUrl + "?access_token=" + DbHelper.getAppToken(this);
                }
            }
        } else {
            if (url.contains("?")) {
                webUrl = url + "&access_token=" + DbHelper.getAppToken(this);
            } else {
                webUrl = url + "?access_token=" + DbHelper.getAppToken(this);
            }
        }
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        bundle.putString("title", title);
        // pro_code and signal reach WebActivity alongside the url that was built above.
        bundle.putString("pro_code", procode);
        bundle.putString("signal", isSignal);

        intent.putExtras(bundle);
        openActivity(intent);
    }

    // 处理点击的item为应用服务
    private void dealWithLocalService(AppCenterItemInfo info) {
        //根据需求增加各个类型的处理
        String serviceCode = info.getServiceCode();
        // Looks up the target activity class for the code. A code with no mapping only shows a
        // toast.
        Class<?> activity = ServiceCodeConfig.getActivityByServiceCode(serviceCode);
        if (activity == null) {
            showToastMsgShort(getResources().getString(R.string.not_know_activity));
        } else {

            Intent intent = new Intent(this, activity);
            // The extras are built by ServiceCodeConfig from the clicked item and the chosen
            // class.
            intent.putExtras(ServiceCodeConfig.getExtras(info, activity));
            openActivity(intent);
        }
    }

    /**
     * 处理点击的item为应用URL服务
     */
    private void dealWithWebService(AppCenterItemInfo info) {
        // Only an otherFlag of exactly 1 takes the path that appends the token.
        boolean otherFlag = checkIsOtherFlag(info.getOtherFlag());
        if (otherFlag) {
            openWebActivity(info.getName(), info.getUrl(), info.getProcode(), info.getIsSignal(), info.getServiceCode());
        } else {
            openWebActivity(info.getName(), info.getUrl());
        }
    }

    // 判断是否需要打开带有其他标记的web
    private boolean checkIsOtherFlag(String otherFlag) {
        if (otherFlag != null && otherFlag.equals("1")) {
            return true;
        }
        return false;
    }

    // 判断是否已下载应用
    private void dealWithAppApplication(AppCenterItemInfo info) {
        apkDownloadUrl = info.getApkdownUrl();
        apkPackageName = info.getApkPackage();
        apkDownloadName = info.getApkFileName();
        String name = info.getName();

        // Nothing happens when the download url or the package name is null or empty.
        if (apkDownloadUrl != null && apkPackageName != null && !"".equals(apkDownloadUrl) && !"".equals(apkPackageName)) {
            try {
                // getLaunchIntentForPackage returns null when the package has no launch entry, for
                // example when it is not installed. startActivity then throws, so the catch block
                // is the path that offers the download.
                Intent appTokenIntent = getPackageManager().getLaunchIntentForPackage(apkPackageName);
                startActivity(appTokenIntent);//如果未安装，此处会抛异常
            } catch (Exception e) {
                // Both buttons report to this activity's onClick, which reads the apk fields
                // stored above.
                AlertDialog dialog = new AlertDialog.
                        Builder(this)
                        .setTitle(name)
                        .setMessage(R.string.app_download_message)
                        .setPositiveButton(R.string.download_now, this)
                        .setNegativeButton(R.string.cancel, this)
                        .create();
                dialog.setCanceledOnTouchOutside(false);//拦截掉触摸框外区域的取消
                dialog.show();
            }
        }
    }

    // 下载对话框按钮点击
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // 马上下载
            case DialogInterface.BUTTON_POSITIVE:
                // Besides the url, the file name must also be non-empty; if either is missing, the
                // failure toast is shown instead.
                if (apkDownloadUrl != null && apkDownloadName != null && !apkDownloadUrl.equals("") && !apkDownloadName.equals("")) {
                    showToastMsgShort("下载中...");

                    // DownLoadFileService receives the url and the file name as the download_url
                    // and file_name extras.
                    Intent intent = new Intent(this, DownLoadFileService.class);
                    intent.putExtra("download_url", apkDownloadUrl);
                    intent.putExtra("file_name", apkDownloadName);
                    startService(intent);
                } else {
                    showToastMsgShort("应用获取失败");
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE://取消下载
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 连续点击退出
     */
    private void doback() {
        long secondClickTime = System.currentTimeMillis();
        // isBackFirstClick is never set back to true, so after the first press every later press
        // is judged by the time gap alone.
        if (isBackFirstClick) {
            firstClickTime = System.currentTimeMillis();
            isBackFirstClick = false;
            // 第一次执行
            showToastMsgShort(getResources().getString(R.string.click_again_will_exit));
        } else {
            // Example: a first press at 5000 ms shows the toast. A press at 5800 ms is 800 ms
            // later and exits. A press at 6200 ms would be 1200 ms later, so it becomes the new
            // first press and shows the toast again.
            if (secondClickTime - firstClickTime > 1000L) {
                // 如果两次操作时间间隔大于1秒, 则不退出
                firstClickTime = secondClickTime;
                showToastMsgShort(getResources().getString(R.string.click_again_will_exit));
            } else {
                // This is the base class back handling, not the override above, so it does not
                // loop back into doback.
                super.onBackPressed();
            }
        }
    }

    /**
     * 设置字体大小
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Runs on every resource lookup and writes fontSize into the configuration's fontScale
        // each time. Until initVariables reads the preference, fontSize is 1.
        res.getConfiguration().fontScale = fontSize;
        res.updateConfiguration(null, null);
        return res;
    }

    /**
     * Delivered on a background thread, so the preference write happens there, while the tab bar
     * rebuild is posted to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSkinMEssageEvent(SkinMessageEvent event) {
        mSkinPackageName = event.getSkinPackageName();
        SharedPreferenceUtils.write(this, "mSkinType", "mSkinType", mSkinPackageName);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initNavigationTabBar(mSkinPackageName);
            }
        });
    }
}
