/*
 * Shows one not-found lost-and-found record by hosting NotFoundDetailFragment, built from the
 * bundle stored in handleBundle. It injects nothing and sets no listeners.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belsario.main.R;
import com.belsario.main.common.config.Config;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.entity.LossObjectPictureEntity;
import com.belsario.main.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 未找回信息详情: 承载 NotFoundDetailFragment
 */
public class NotFoundDetailActivity extends BaseActivity {

    public Bundle extras;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_lost_and_found_detail;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        // initViews reads every field from this, so handleBundle must run first.
        extras = bundle;
    }

    @Override
    public void initVariables() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews(Bundle savedInstanceState) {
        // On recreation the restored fragment is found here, so no duplicate is added.
        if (getSupportFragmentManager().findFragmentById(R.id.common_content) == null) {
            // Absent keys give null arguments. "picturesinfo" must hold an ArrayList of
            // LossObjectPictureEntity, or the cast fails. Unlike FoundedDetailActivity, no
            // lost-person value is passed.
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), NotFoundDetailFragment.newInstance(
                    extras.getString("title"), extras.getString(Config.WEB.NAME), extras.getString(Config.WEB.TIME),
                    extras.getString(Config.WEB.CONTENT), extras.getString("type"), extras.getString(Config.WEB.PLACE),
                    extras.getString(Config.WEB.USER_NAME), extras.getString(Config.WEB.QQ_NUMBER),
                    extras.getString(Config.WEB.PHONE_NUMBER),
                    (ArrayList<LossObjectPictureEntity>) extras.getSerializable("picturesinfo")), R.id.common_content);
        }
    }

    @Override
    public void setUpInject() {
    }

    @Override
    public void initListener() {
    }
}
