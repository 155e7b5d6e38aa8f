/*
 * Launch screen that reports an install once. If no install mark is stored, it asks
 * SplashPresenter to report; otherwise it goes straight to the home screen. The mark is written
 * only when the report succeeds, so a failed report is tried again on the next launch. Either way
 * the presenter then opens home.
 */
package com.belsario.main.ui.modules.common.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belsario.main.R;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.belsario.main.ui.base.BaseActivity;
import com.belsario.main.ui.modules.common.home.HomeActivity;

import javax.inject.Inject;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements SplashContract.View {

    @Inject
    public SplashPresenter presenter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void setUpInject() {
        DaggerSplashComponent.builder()
                .appComponent(getAppComponent())
                .splashPresenterModule(new SplashPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
        // A null entry means the mark was never written.
        if (SharedPreferenceUtils.readString(this, "install", "install") == null) {
            presenter.countInstall();
        } else {
            openHome();
        }
    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInstallCounted() {
        // Any stored value makes later launches skip the report. The presenter calls this before
        // openHome.
        SharedPreferenceUtils.write(this, "install", "install", "1");
    }

    @Override
    public void openHome() {
        // A plain start without task flags; finish takes the splash off the back stack.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a report that is still pending.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
