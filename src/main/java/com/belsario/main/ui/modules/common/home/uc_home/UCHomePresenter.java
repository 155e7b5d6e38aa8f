/*
 * Runs the home screen's network work: each request method hands an API call, the shared
 * compositeDisposable and the view to HttpManager.request, with a CallBackListener that sends the
 * result to the matching View callback. The constructor registers itself with the view, and
 * cancelRequest clears whatever HttpManager added to compositeDisposable. The two version checks
 * are pure tests on the update type string of VersionInfo.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import android.util.Log;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.entity.BannerInfo;
import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.entity.VersionInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.CommonApi;
import com.belsario.main.service.SchoolPortalApi;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UCHomePresenter implements UCHomeContract.Presenter {

    public UCHomeContract.View view;
    public SchoolPortalApi schoolPortalApi;
    public SchoolPortalApi noEncodeSchoolPortalApi;
    public CommonApi commonApi;
    public HttpManager httpManager;
    public CompositeDisposable compositeDisposable;

    public UCHomePresenter(UCHomeContract.View view, SchoolPortalApi schoolPortalApi, SchoolPortalApi noEncodeSchoolPortalApi, CommonApi commonApi, HttpManager httpManager) {
        this.view = view;
        this.schoolPortalApi = schoolPortalApi;
        this.noEncodeSchoolPortalApi = noEncodeSchoolPortalApi;
        this.commonApi = commonApi;
        this.httpManager = httpManager;
        // compositeDisposable is assigned only after this call, so no request may be started from
        // inside setPresenter.
        view.setPresenter(this);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void cancelRequest() {
        // clear disposes the held subscriptions but keeps the container usable, so later requests
        // can still be added to it.
        compositeDisposable.clear();
    }

    @Override
    public boolean checkShouldUpdate(VersionInfo info) {
        if (null == info) {
            return false;
        }
        String updateTpye = info.getUpdateTpye();
        // Any non-null type other than "3" counts here: "1" or "2" give true, while "3" or null
        // give false.
        return null != updateTpye && !updateTpye.equals("3");
    }

    @Override
    public boolean checkShouldUpdateForced(VersionInfo info) {
        if (null == info) {
            return false;
        }
        String updateTpye = info.getUpdateTpye();
        // Only "1" is forced; for example, "2" passes checkShouldUpdate but returns false here.
        return null != updateTpye && updateTpye.equals("1");
    }

    @Override
    public void checkVersion(Map<String, String> map) {
        httpManager.request(commonApi.checkVersion(map), compositeDisposable, view, new CallBackListener<VersionInfo>() {
            @Override
            public void onError(String errMsg) {
                // Failures are only logged, so on error the view gets no callback and showData is
                // not called.
                Log.d("----", "onError: 版本更新" + errMsg);
            }

            @Override
            public void onSuccess(VersionInfo versionInfo) {
                view.showData(versionInfo);
            }
        });
    }

    @Override
    public void getHomeBanner(int bannerType) {
        // Banners go through the no-encode client, as do news tabs, unread counts and the
        // logged-out service list.
        httpManager.request(noEncodeSchoolPortalApi.getBanner(bannerType), compositeDisposable, view, new CallBackListener<List<BannerInfo>>() {
            @Override
            public void onError(String errMsg) {
                view.loadBannerInfoErr(errMsg);
            }

            @Override
            public void onSuccess(List<BannerInfo> data) {
                view.loadBannerInfoSuccess(data);
            }
        });
    }

    @Override
    public void getHomeServiceWithLogin() {
        // Only this logged-in service list and the function upload use the plain schoolPortalApi
        // client; on error the view receives no callback.
        httpManager.request(schoolPortalApi.getHomeServiceInfoWithLogin(), compositeDisposable, view, new CallBackListener<ArrayList<AppCenterItemInfo>>() {
            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onSuccess(ArrayList<AppCenterItemInfo> data) {
                view.loadHomeServiceInfoSuccess(data);
            }
        });
    }

    @Override
    public void getHomeServiceWithNoLogin() {
        httpManager.request(noEncodeSchoolPortalApi.getHomeServiceInfoWithNoLogin(), compositeDisposable, view, new CallBackListener<ArrayList<AppCenterItemInfo>>() {
            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onSuccess(ArrayList<AppCenterItemInfo> data) {
                // Both service-list requests report through the same view callback, so the view
                // cannot tell which one answered.
                view.loadHomeServiceInfoSuccess(data);
            }
        });
    }

    @Override
    public void getNewsTab() {
        // The news tab request always sends this same constant and takes no value from any
        // parameter.
        httpManager.request(noEncodeSchoolPortalApi.getNewsTab("WYNn2rNOtkuMGGlPrFSaMB0rQoBUmssS"), compositeDisposable, view, new CallBackListener<List<NewsTabInfo>>() {
            @Override
            public void onError(String errMsg) {
                view.getNewsTabErr(errMsg);
            }

            @Override
            public void onSuccess(List<NewsTabInfo> data) {
                view.getNewsTabSucess(data);
            }
        });
    }

    @Override
    public void getUnreadCount(String studentId) {
        httpManager.request(noEncodeSchoolPortalApi.getUnReadCount(studentId), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onError(String errMsg) {
                // The error text is dropped, so updateUnread is called only on success, with the
                // count as the string the server returned.
                Log.d("----","onError: ");
            }

            @Override
            public void onSuccess(String count) {
                view.updateUnread(count);
            }
        });
    }

    @Override
    public void upLoadFunctionInfo(String functionId, String functionInfo) {
        // functionId is the value the contract calls sftoken; both strings are passed on unchanged
        // to the upload call.
        httpManager.request(schoolPortalApi.upLoadFunctionInformation( functionId, functionInfo), compositeDisposable, view, new CallBackListener<String>() {
            @Override
            public void onError(String errMsg) {
                view.upLoadFunctionInfoFailed(errMsg);
            }

            @Override
            public void onSuccess(String s) {
                view.upLoadFunctionInfoSuccess(s);
            }
        });
    }

}
