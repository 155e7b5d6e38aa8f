/*
 * Splits the launch screen: the presenter reports the install, and the view stores the mark and
 * opens home when told to.
 */
package com.belsario.main.ui.modules.common.splash;

import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

/**
 * 启动页
 */
public interface SplashContract {

    interface View extends BaseView<SplashPresenter> {
        // 安装量已上报
        void onInstallCounted();

        // 进入首页
        void openHome();
    }

    interface Presenter extends BasePresenter {
        // 首次启动时上报安装量
        void countInstall();
    }
}
