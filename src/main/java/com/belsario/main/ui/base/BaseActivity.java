package com.belsario.main.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.belsario.main.MainApplication;
import com.belsario.main.di.AppComponent;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Activity 基类: 布局 → 参数 → 变量 → 视图 → 注入 → 监听
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        initStatusBar();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleBundle(extras);
        }
        initVariables();
        initViews(savedInstanceState);
        setUpInject();
        initListener();
    }

    public abstract int getLayoutResID();

    public abstract void handleBundle(@NonNull Bundle bundle);

    public abstract void initVariables();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void setUpInject();

    public abstract void initListener();

    /**
     * 状态栏
     */
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    public AppComponent getAppComponent() {
        return ((MainApplication) getApplication()).getAppComponent();
    }

    public void showToastMsgShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }
}
