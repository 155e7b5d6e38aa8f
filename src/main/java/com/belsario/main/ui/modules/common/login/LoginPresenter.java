/*
 * Checks the login input, sends it with the school code and the password-login status, and passes
 * the result to the view. The request's subscription is kept in compositeDisposable, so
 * cancelRequest can drop it when the screen goes away.
 */
package com.belsario.main.ui.modules.common.login;

import android.text.TextUtils;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.User;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.CommonApi;
import com.belsario.main.service.SchoolPortalApi;
import com.belsario.main.ui.modules.common.home.HomeActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 登录: 用户名或密码为空时不发请求
 */
public class LoginPresenter implements LoginContract.Presenter {

    // 账号密码登录
    public static final String STATUS_PASSWORD = "1";

    public LoginContract.View view;
    public CommonApi commonApi;
    public SchoolPortalApi noEncodeSchoolPortalApi;
    public HttpManager httpManager;
    /**
     * There is one container per presenter; clear disposes what it holds but leaves it usable for
     * later logins.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LoginPresenter(LoginContract.View view, CommonApi commonApi, SchoolPortalApi noEncodeSchoolPortalApi, HttpManager httpManager) {
        this.view = view;
        this.commonApi = commonApi;
        this.noEncodeSchoolPortalApi = noEncodeSchoolPortalApi;
        this.httpManager = httpManager;
        // Registers with the view so the view's button clicks can reach login.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        compositeDisposable.clear();
    }

    @Override
    public void login(String username, String password) {
        // isEmpty is true for null and for "", so nothing is sent when either field is blank. The
        // view trims only the user name.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            view.showEmptyInput();
            return;
        }
        // The callbacks only forward to the view; saving the user and leaving the screen happen in
        // the view's loginSuccess.
        httpManager.request(commonApi.login(username, password, HomeActivity.SCHOOL_CODE, STATUS_PASSWORD), compositeDisposable, view, new CallBackListener<User>() {
            @Override
            public void onSuccess(User user) {
                view.loginSuccess(user);
            }

            @Override
            public void onError(String errMsg) {
                view.loginFailure(errMsg);
            }
        });
    }
}
