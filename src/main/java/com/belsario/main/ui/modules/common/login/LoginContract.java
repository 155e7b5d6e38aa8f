/*
 * Pairs the login screen with its presenter: the presenter checks and sends the credentials, then
 * reports back through one of the three View callbacks.
 */
package com.belsario.main.ui.modules.common.login;

import com.belsario.main.entity.User;
import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

/**
 * 登录
 */
public interface LoginContract {

    interface View extends BaseView<LoginPresenter> {
        // 用户名或密码为空
        void showEmptyInput();

        void loginSuccess(User user);

        void loginFailure(String errMsg);
    }

    interface Presenter extends BasePresenter {
        void login(String username, String password);
    }
}
