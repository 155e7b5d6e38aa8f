package com.belsario.main;

import android.app.Application;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.AppModule;
import com.belsario.main.di.DaggerAppComponent;
import com.belsario.main.ui.modules.chatting.helper.IMKitHelper;

/**
 * 应用入口: 创建全局组件, 初始化即时通讯
 */
public class MainApplication extends Application {

    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        IMKitHelper.getInstance().init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
