/*
 * Declares the link between the home screen and its presenter: Presenter methods start requests,
 * and View methods receive their results or error messages. Each request has matching callbacks,
 * such as getHomeBanner with loadBannerInfoSuccess and loadBannerInfoErr, or checkVersion with
 * showData. The View is typed to UCHomePresenter, which passes itself to the view through
 * setPresenter when it is built.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.entity.BannerInfo;
import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.entity.VersionInfo;
import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface UCHomeContract {

    interface View extends BaseView<UCHomePresenter> {
        void showData(VersionInfo versionInfo);

        void showErrorMsg(String message);

        void requestPermissions();

        void checkVersion();

        void setNewVersion(boolean newVersion);

        void showVersionDialog(VersionInfo versionInfo, int showStyle);

        void showCalendar();

        List<String> getImageList(List<BannerInfo> bannerInfoList);

        List<String> getTitleList(List<BannerInfo> bannerInfoList);

        void loadBannerInfoSuccess(List<BannerInfo> bannerInfoList);

        void loadBannerInfoErr(String errMsg);

        void loadHomeServiceInfoSuccess(ArrayList<AppCenterItemInfo> data);

        void getNewsTabSucess(List<NewsTabInfo> data);

        void getNewsTabErr(String errMsg);

        void updateUnread(String count);

        void upLoadFunctionInfoSuccess(String upLoadJsonStr);

        void upLoadFunctionInfoFailed(String errMsg);
    }

    interface Presenter extends BasePresenter {

        void getHomeBanner(int type);

        void getHomeServiceWithLogin();

        void getHomeServiceWithNoLogin();

        void getNewsTab();

        void getUnreadCount(String studentId);

        /**
         * True when the version info calls for any update; checkShouldUpdateForced narrows this to
         * a forced update.
         */
        boolean checkShouldUpdate(VersionInfo info);

        boolean checkShouldUpdateForced(VersionInfo info);

        void checkVersion(Map<String, String> map);

        /**
         * The presenter names the first argument functionId and passes it unchanged as the first
         * argument of the upload request.
         */
        void upLoadFunctionInfo(String sftoken,String functionInfo);

    }

}
