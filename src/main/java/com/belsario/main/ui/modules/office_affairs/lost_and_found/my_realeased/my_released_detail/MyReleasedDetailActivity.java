/*
 * Shows the details of one item the user released in lost and found by hosting
 * MyReleasedDetailFragment in the common content container. handleBundle keeps the launch extras,
 * and initViews turns them into the fragment's arguments. setUpInject builds the presenter around
 * that fragment and injects it into this activity.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belsario.main.R;
import com.belsario.main.common.config.Config;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.entity.LossObjectPictureEntity;
import com.belsario.main.ui.base.BaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 我的发布详情: 承载 MyReleasedDetailFragment, 未找回时可填写领取人
 */
public class MyReleasedDetailActivity extends BaseActivity {

    @Inject
    public MyReleasedDetailPresenter presenter;
    public MyReleasedDetailFragment fragment;
    public Bundle extras;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_lost_and_found_detail;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        extras = bundle;
    }

    @Override
    public void initVariables() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Looks for a fragment already in the container, for example one the FragmentManager
        // restored after recreation, so a second copy is not added on top.
        fragment = (MyReleasedDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_content);
        if (fragment == null) {
            // Every value comes from the extras stored by handleBundle, and a missing key yields
            // null for that argument. The unchecked cast of picturesinfo to an ArrayList is what
            // the SuppressWarnings on this method covers.
            fragment = MyReleasedDetailFragment.newInstance(extras.getString("title"), extras.getString(Config.WEB.NAME),
                    extras.getString(Config.WEB.TIME), extras.getString(Config.WEB.CONTENT), extras.getString("type"),
                    extras.getString(Config.WEB.PLACE), extras.getString(Config.WEB.USER_NAME), extras.getString("lossuser"),
                    extras.getString("id"), extras.getString("isover"), extras.getString(Config.WEB.QQ_NUMBER),
                    extras.getString(Config.WEB.PHONE_NUMBER),
                    (ArrayList<LossObjectPictureEntity>) extras.getSerializable("picturesinfo"));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.common_content);
        }
    }

    @Override
    public void setUpInject() {
        // The module receives the fragment field as it stands when this runs, so the presenter is
        // tied to the fragment that initViews found or created.
        DaggerMyReleasedDetailComponent.builder()
                .appComponent(getAppComponent())
                .myReleasedDetailPresentermodule(new MyReleasedDetailPresentermodule(fragment))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
    }
}
