/*
 * Application subclass that, when the process starts, builds the Dagger AppComponent holding the
 * shared network objects. It then registers process-wide services: the chat kit, image loaders for
 * the nine-grid view and the image picker, skin support and push messages. getAppComponent exposes
 * the component.
 */
package com.belsario.main;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.belsario.core.pushmessage.PushMessageManager;
import com.belsario.main.common.utils.ImageLoaderHelper;
import com.belsario.main.di.AppComponent;
import com.belsario.main.di.AppModule;
import com.belsario.main.di.DaggerAppComponent;
import com.belsario.main.ui.modules.chatting.helper.IMKitHelper;
import com.belsario.main.ui.modules.school_circle.hobby_widget.PickerglideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.ninegrid.NineGridView;

import skin.support.SkinCompatManager;

/**
 * 应用入口: 创建全局组件, 初始化即时通讯、图片加载与换肤
 */
public class MainApplication extends Application {

    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first, so the component exists before any later setup or activity asks for it;
        // AppModule keeps only the application context.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        IMKitHelper.getInstance().init(this);
        // 九宫格图片与选图页面的图片加载
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                // Delegates to ImageLoaderHelper, so nine-grid URLs are also rewritten to the
                // configured server.
                ImageLoaderHelper.loadImage(context, imageView, url);
            }
        });
        ImagePicker.getInstance().setImageLoader(new PickerglideImageLoader());
        SkinCompatManager.withoutActivity(this);
        PushMessageManager.init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
