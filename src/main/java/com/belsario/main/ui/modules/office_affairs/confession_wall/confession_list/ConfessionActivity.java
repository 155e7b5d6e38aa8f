/*
 * Hosts ConfessionFragment and builds ConfessionPresenter for it through Dagger. initViews reuses
 * a fragment the fragment manager already holds, for example after recreation, so no second copy
 * is added. setUpInject then hands that fragment to the presenter module as the view.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * 表白墙: 承载 ConfessionFragment
 */
public class ConfessionActivity extends BaseActivity {

    @Inject
    public ConfessionPresenter presenter;
    /**
     * Passed to ConfessionPresenterModule as the view, so initViews must have set it before
     * setUpInject runs; otherwise the module receives null.
     */
    public ConfessionFragment fragment;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_common_content;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        fragment = (ConfessionFragment) getSupportFragmentManager().findFragmentById(R.id.common_content);
        if (fragment == null) {
            fragment = ConfessionFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.common_content);
        }
    }

    @Override
    public void setUpInject() {
        DaggerConfessionComponent.builder()
                .appComponent(getAppComponent())
                .confessionPresenterModule(new ConfessionPresenterModule(fragment))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
    }
}
