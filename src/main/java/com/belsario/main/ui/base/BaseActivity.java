/*
 * Fixes the order in which every screen is set up, so subclasses only fill in the steps. onCreate
 * sets the layout, applies the status bar, passes any Intent extras, then calls the variable,
 * view, injection and listener hooks in turn, each step able to rely on the earlier ones. The
 * shared app component comes from the Application object, and compositeDisposable collects this
 * screen's subscriptions so they are cleared in onDestroy. Helpers for toasts, the app-settings
 * dialog and starting activities are shared by all subclasses.
 */
package com.belsario.main.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.belsario.main.MainApplication;
import com.belsario.main.R;
import com.belsario.main.di.AppComponent;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity 基类: 布局 → 参数 → 变量 → 视图 → 注入 → 监听
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ImmersionBar immersionBar;
    /** 页面自己发出的请求, 关闭时取消 */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initViews and initListener look up views that only
        // exist after inflation.
        setContentView(getLayoutResID());
        initStatusBar();
        Bundle extras = getIntent().getExtras();
        // Extras may be null when the Intent carries none; in that case handleBundle is skipped
        // entirely, which is what lets its parameter be @NonNull.
        if (extras != null) {
            handleBundle(extras);
        }
        initVariables();
        initViews(savedInstanceState);
        // Injection runs after initViews, so views are already built when injected objects arrive,
        // and before initListener, so listeners can use them.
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

    /**
     * 标题栏的返回键, 子类可改为其他处理
     */
    public void onNavigationIconClick() {
        finish();
    }

    public AppComponent getAppComponent() {
        // The cast requires the manifest's Application class to be MainApplication; any other
        // class throws ClassCastException.
        return ((MainApplication) getApplication()).getAppComponent();
    }

    /**
     * 可在任意线程调用, 提示在主线程显示
     */
    public void showToastMsgShort(final String msg) {
        // Posting through runOnUiThread lets background callbacks show a toast without touching
        // views off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 权限被永久拒绝时, 引导用户到应用设置中打开
     */
    public void showAppSettingDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.please_open_permission_in_settings)
                .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package" Uri with this app's name opens this app's own details
                        // page, where the user can grant the permission.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending request but leaves the container usable; it runs before
        // super.onDestroy so callbacks stop before the screen is torn down.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
