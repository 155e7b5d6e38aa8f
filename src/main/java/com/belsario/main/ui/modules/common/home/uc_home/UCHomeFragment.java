/*
 * The home page: banner carousel, service grid, news tabs, date line and unread count, plus a
 * version check at startup. onViewCreated starts loadData, which asks the presenter for each
 * section, and the presenter answers through the view callbacks further down. A version result
 * decides whether an update dialog appears, and confirming it starts the download service.
 * isFinish tracks whether the scroll view sits at the top.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.ImageLoaderHelper;
import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.entity.BannerInfo;
import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.entity.VersionInfo;
import com.belsario.main.ui.base.BaseFragment;
import com.belsario.main.ui.modules.common.home.uc_home.refresh.HPNoScrollGridView;
import com.belsario.main.ui.service.DownLoadFileService;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: 轮播图、服务网格、新闻栏目、未读消息与版本检查
 */
public class UCHomeFragment extends BaseFragment<UCHomePresenter> implements UCHomeContract.View {

    /**
     * Implemented by the host to react to taps on the service grid.
     */
    public interface OnItemClickListener {
        void onItemClick(AppCenterItemInfo info);
    }

    // 首页处于初始状态(未滑动), 返回键可以退出
    public boolean isFinish = true;
    /**
     * May be null, in which case grid taps are ignored.
     */
    public OnItemClickListener onItemClickListener;
    public ScrollView mScrollView;
    public Banner mBanner;
    public TextView mTvCalendar;
    public TextView mTvUnread;
    public HPNoScrollGridView mGridView;
    public TabLayout mNewsTab;
    public AppItemGridAdapter mAdapter;
    /**
     * The list handed to the grid adapter in initViews. loadHomeServiceInfoSuccess refills it in
     * place rather than replacing it.
     */
    public ArrayList<AppCenterItemInfo> mAppList = new ArrayList<>();
    /**
     * Set only through setNewVersion from the presenter's update check.
     */
    public boolean newVersion;
    /**
     * Saved by showData, because requestPermissions later reads the download address and version
     * name from it.
     */
    public VersionInfo mVersionInfo;

    public static UCHomeFragment newInstance() {
        return new UCHomeFragment();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_uc_home;
    }

    @Override
    public void handleBundle(Bundle bundle) {
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(View root) {
        mScrollView = (ScrollView) root.findViewById(R.id.uc_home_scroll);
        mBanner = (Banner) root.findViewById(R.id.uc_home_banner);
        mTvCalendar = (TextView) root.findViewById(R.id.uc_home_calendar);
        mTvUnread = (TextView) root.findViewById(R.id.uc_home_unread);
        mGridView = (HPNoScrollGridView) root.findViewById(R.id.uc_home_grid);
        mNewsTab = (TabLayout) root.findViewById(R.id.uc_home_news_tab);
        // The grid adapter gets the shared mAppList and the screen's pixel width and height.
        mAdapter = new AppItemGridAdapter(context, mAppList, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // Login state is read here and read again on every service reload.
        mAdapter.isLogin = DbHelper.checkUserIsLogin(context);
        mGridView.setAdapter(mAdapter);
        // The date line is set once here, not on later reloads.
        showCalendar();
    }

    @Override
    public void initListener() {
        // The tapped position is mapped to the adapter's item before it goes to the host.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mAdapter.getItem(position));
                }
            }
        });
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new android.view.ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // True only while the scroll view is at the top. For example, scrollY 0 gives true
                // and 120 gives false.
                isFinish = mScrollView.getScrollY() == 0;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls go through presenter, so it must already be set. Loading runs each time the
        // view is created.
        loadData();
        checkVersion();
    }

    /**
     * 加载首页数据, 登录用户另取服务与未读数
     */
    public void loadData() {
        // The banner and news tabs are requested for every user.
        presenter.getHomeBanner(1);
        // Logged-in users get the logged-in service list and their unread count. Everyone else
        // gets the logged-out list only.
        if (DbHelper.checkUserIsLogin(context)) {
            presenter.getHomeServiceWithLogin();
            presenter.getUnreadCount(DbHelper.getUserId(context));
        } else {
            presenter.getHomeServiceWithNoLogin();
        }
        presenter.getNewsTab();
    }

    /**
     * 回到顶部并刷新
     */
    public void handleBack() {
        // Jumping to the top and setting isFinish puts the page back in its initial state before
        // the refresh.
        mScrollView.scrollTo(0, 0);
        isFinish = true;
        loadData();
    }

    @Override
    public void showData(VersionInfo versionInfo) {
        mVersionInfo = versionInfo;
        // The presenter decides whether this version is newer. Only then is the dialog shown, with
        // style 1 when the update is forced and 0 otherwise.
        setNewVersion(presenter.checkShouldUpdate(versionInfo));
        if (newVersion) {
            showVersionDialog(versionInfo, presenter.checkShouldUpdateForced(versionInfo) ? 1 : 0);
        }
    }

    @Override
    public void showErrorMsg(String message) {
        showToastMsgShort(message);
    }

    /**
     * 下载到应用自己的目录, 不需要存储权限
     */
    @Override
    public void requestPermissions() {
        // Starts DownLoadFileService with the saved version's download address. mVersionInfo must
        // already be set by showData.
        Intent intent = new Intent(context, DownLoadFileService.class);
        intent.putExtra("download_url", mVersionInfo.getDownloadUrl());
        // For example, version name 2.1 gives campus_2.1.apk.
        intent.putExtra("file_name", "campus_" + mVersionInfo.getVersionName() + ".apk");
        context.startService(intent);
    }

    @Override
    public void checkVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        try {
            // Sends the installed versionCode as text, for example 12 becomes "12".
            map.put("versionCode", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, version code 0 is reported.
            map.put("versionCode", "0");
        }
        presenter.checkVersion(map);
    }

    @Override
    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * showStyle 为 1 时强制更新: 只有更新按钮, 不能取消
     */
    @Override
    public void showVersionDialog(VersionInfo versionInfo, int showStyle) {
        // A forced update cannot be dismissed, and its only button starts the download.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.new_version_title, versionInfo.getVersionName()))
                .setMessage(versionInfo.getDescription())
                .setCancelable(showStyle != 1)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                });
        // Only an optional update offers the later button, which just closes the dialog.
        if (showStyle != 1) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
    }

    @Override
    public void showCalendar() {
        // Shows today's date followed by the full weekday name.
        mTvCalendar.setText(DateFormat.format("yyyy-MM-dd EEEE", new Date()));
    }

    /**
     * Keeps the banner order, so index i here matches index i in getTitleList.
     */
    @Override
    public List<String> getImageList(List<BannerInfo> bannerInfoList) {
        List<String> images = new ArrayList<>();
        for (BannerInfo info : bannerInfoList) {
            images.add(info.getImageUrl());
        }
        return images;
    }

    @Override
    public List<String> getTitleList(List<BannerInfo> bannerInfoList) {
        List<String> titles = new ArrayList<>();
        for (BannerInfo info : bannerInfoList) {
            titles.add(info.getTitle());
        }
        return titles;
    }

    @Override
    public void loadBannerInfoSuccess(List<BannerInfo> bannerInfoList) {
        // Images and titles come from two passes over the same list, so they stay paired by index.
        // The loader casts each path to String because getImageList supplies strings, and slides
        // change every 3000 ms.
        mBanner.setImages(getImageList(bannerInfoList))
                .setBannerTitles(getTitleList(bannerInfoList))
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        ImageLoaderHelper.loadImage(context, imageView, (String) path);
                    }
                })
                .setDelayTime(3000)
                .start();
    }

    @Override
    public void loadBannerInfoErr(String errMsg) {
        showErrorMsg(errMsg);
    }

    @Override
    public void loadHomeServiceInfoSuccess(ArrayList<AppCenterItemInfo> data) {
        // Clear and add keep the same list object, so its contents are replaced and then the grid
        // is redrawn.
        mAppList.clear();
        mAppList.addAll(data);
        // Login state is read again because it may have changed since the adapter was built.
        mAdapter.isLogin = DbHelper.checkUserIsLogin(context);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNewsTabSucess(List<NewsTabInfo> data) {
        // Old tabs are removed first, so a reload through handleBack does not add duplicates.
        mNewsTab.removeAllTabs();
        for (NewsTabInfo info : data) {
            mNewsTab.addTab(mNewsTab.newTab().setText(info.getCatalogName()));
        }
    }

    @Override
    public void getNewsTabErr(String errMsg) {
        showErrorMsg(errMsg);
    }

    @Override
    public void updateUnread(String count) {
        // The count string is put into the R.string.unread_count template.
        mTvUnread.setText(getString(R.string.unread_count, count));
    }

    @Override
    public void upLoadFunctionInfoSuccess(String upLoadJsonStr) {
        // Both upload callbacks only log their result.
        Log.d("UCHomeFragment", "upLoadFunctionInfoSuccess: " + upLoadJsonStr);
    }

    @Override
    public void upLoadFunctionInfoFailed(String errMsg) {
        Log.d("UCHomeFragment", "upLoadFunctionInfoFailed: " + errMsg);
    }
}
