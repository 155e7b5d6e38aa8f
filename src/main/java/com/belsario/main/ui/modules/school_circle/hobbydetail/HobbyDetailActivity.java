/*
 * Hosts the hobby post detail screen: it sets the title and back button, places the detail
 * fragment in the common content container, and gets its presenter injected. Injection builds the
 * component with a presenter module made from whatever mFragment holds at that moment. The back
 * button simply finishes the activity.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * @类 功 能: 帖子详情页面
 */
public class HobbyDetailActivity extends BaseActivity implements View.OnClickListener {

    public ImageView mIv_hobby_invitation_back;
    public TextView mTv_title;

    public HobbyDetailFragment mFragment;
    public FragmentManager mManager;

    @Inject
    public HobbyDetailPresenter presenter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_hobby_detail;
    }

    @Override
    public void initVariables() {
        mManager = getSupportFragmentManager();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mTv_title = (TextView) findViewById(R.id.tv_invitation_detail);
        mTv_title.setTextColor(getResources().getColor(R.color.artvote_sky_blue));
        mTv_title.setText(R.string.hobby_invitation_detail);
        mIv_hobby_invitation_back = (ImageView) findViewById(R.id.iv_hobby_invitation_back);

        // Reusing a fragment already in the container, as after the activity is recreated, avoids
        // stacking a second copy on top of it.
        mFragment = (HobbyDetailFragment) mManager.findFragmentById(R.id.common_content);
        if (mFragment == null){
            mFragment = HobbyDetailFragment.newInstance();
            ActivityUtils.addFragmentToActivity(mManager, mFragment , R.id.common_content);
        }
    }

    @Override
    public void initListener() {
        mIv_hobby_invitation_back.setOnClickListener(this);
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {

    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so any click here means leaving the screen.
        this.finish();
    }

    @Override
    public void setUpInject() {
        DaggerHobbyDetailComponent.builder()
                .appComponent(getAppComponent())
                .hobbyDetailPresenterMoudle(new HobbyDetailPresenterMoudle(mFragment))
                .build()
                .inject(this);
    }
}
