package com.belsario.main;

import android.app.Application;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.AppModule;
import com.belsario.main.di.DaggerAppComponent;

/**
 * 应用入口: 创建全局组件
 */
public class MainApplication extends Application {

    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
