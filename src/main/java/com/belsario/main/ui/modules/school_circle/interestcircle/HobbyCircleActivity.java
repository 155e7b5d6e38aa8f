/*
 * Hosts the hobby circle fragment in the common content container and injects its presenter.
 * initViews reuses a fragment the fragment manager already holds in that container and creates one
 * only when none is found. setUpInject passes the current fragment field into the presenter
 * module. onMenuOpened forces icons to appear in the overflow menu.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Menu;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.ui.base.BaseActivity;

import java.lang.reflect.Method;

import javax.inject.Inject;

public class HobbyCircleActivity extends BaseActivity{

    public FragmentManager mManager;
    public HobbyCircleFragment fragment;
    @Inject
    public HobbyCirclePresenter presenter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_hobby_circle;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {

    }

    @Override
    public void initVariables() {
        mManager = getSupportFragmentManager();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Looking the fragment up by container id first keeps a re-created activity from adding a
        // second fragment over the one the fragment manager restored.
        fragment = (HobbyCircleFragment) mManager.findFragmentById(R.id.common_content);

        if (null == fragment) {
            fragment = HobbyCircleFragment.newInstance();
            ActivityUtils.addFragmentToActivity(mManager, fragment, R.id.common_content);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onNavigationIconClick() {
        finish();
    }

    @Override
    public void setUpInject() {
        // The module receives the fragment field as it is at this moment, so the order in which
        // the base class runs initViews and setUpInject decides which fragment the presenter is
        // built with.
        DaggerHobbyCircleComponent.builder()
                .appComponent(getAppComponent())
                .hobbyCirclePresenterMoudle(new HobbyCirclePresenterMoudle(fragment))
                .build()
                .inject(this);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Make menu item icons visible in the overflow menu
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    // setOptionalIconsVisible is not public, so it is reached by reflection. If
                    // the method is absent or the call throws, the stack trace is printed and the
                    // menu still opens through super, just without icons.
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }
}
