/*
 * Hosts the school live screen: it shows the title, reuses or adds a SchoolLiveFragment in the
 * common content container, and builds the component that injects a presenter bound to that
 * fragment. setUpInject passes the fragment field to the module, so initViews must have set that
 * field first. With a null fragment, the presenter's call to view.setPresenter would throw.
 */
package com.belsario.main.ui.modules.school_circle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.ui.base.BaseActivity;

import javax.inject.Inject;

public class SchoolLiveActivity extends BaseActivity {

    public TextView mTv_title;
    public SchoolLiveFragment fragment;
    public FragmentManager mManager;
    @Inject
    public SchoolLivePresenter presenter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_school_live;
    }

    @Override
    public void initVariables() {

        mManager = getSupportFragmentManager();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mTv_title = (TextView) findViewById(R.id.tv_school_live);
        mTv_title.setVisibility(View.VISIBLE);
        mTv_title.setText(getResources().getString(R.string.school_live_title));
        mTv_title.setTextColor(getResources().getColor(R.color.artvote_sky_blue));

        // After a configuration change the fragment manager may already hold the fragment, so the
        // code looks it up first and adds a new one only when none is found, which avoids a
        // duplicate.
        fragment = (SchoolLiveFragment) mManager.findFragmentById(R.id.common_content);
        if (fragment == null) {
            fragment = SchoolLiveFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    mManager, fragment, R.id.common_content);
        }
    }

    @Override
    public void setUpInject() {
        // The fragment is given to the module as the view, so the injected presenter delivers its
        // results to this fragment.
        DaggerSchoolLiveComponent.builder().appComponent(getAppComponent())
                .schoolLivePresenterMoudle(new SchoolLivePresenterMoudle(fragment)).build()
                .inject(this);
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {

    }

    @Override
    public void initListener() {

    }
}
