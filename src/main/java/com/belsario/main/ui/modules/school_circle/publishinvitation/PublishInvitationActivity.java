/*
 * Hosts the invitation-publishing screen: it loads its layout, reuses or attaches a
 * PublishInvitationFragment in the common content container, and routes the back and send buttons
 * to itself. It obtains its presenter through the component built in setUpInject. mManager is set
 * in initVariables and read in initViews, so initVariables must run first.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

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

public class PublishInvitationActivity extends BaseActivity implements View.OnClickListener {

    public ImageView mIv_back;   // 发布邀请界面 返回按钮
    public TextView mTv_publish;  // 发布邀请界面 发送按钮

    public FragmentManager mManager;
    public PublishInvitationFragment mFragment;

    @Inject
    public PublishInvitationPresenter presenter;

    //获得布局资源ID
    @Override
    public int getLayoutResID() {
        return R.layout.activity_publish_nvitation;
    }

    //处理Bundle
    @Override
    public void handleBundle(@NonNull Bundle bundle) {

    }

    //初始化View
    @Override
    public void initViews(Bundle savedInstanceState) {
        mIv_back = findViewById(R.id.iv_publish_invitation_back);
        mTv_publish = findViewById(R.id.iv_publish_invitation_send);
        // 确定Fragment
        mFragment = (PublishInvitationFragment) mManager.findFragmentById(R.id.common_content);
        if (mFragment == null) {
            // 创建 Fragmnet
            mFragment = PublishInvitationFragment.newInstance();
            // 加载至Activity 中
            ActivityUtils.addFragmentToActivity(
                    mManager, mFragment, R.id.common_content);
        }
    }

    //初始化监听
    @Override
    public void initListener() {
        // 按钮 添加  监听
        mIv_back.setOnClickListener(this);
        mTv_publish.setOnClickListener(this);
    }

    //初始化变量
    @Override
    public void initVariables() {
        mManager = getSupportFragmentManager();
    }

    //添加注入
    @Override
    public void setUpInject() {
        // The module receives whatever mFragment holds when this runs, and that fragment becomes
        // the presenter's view.
        DaggerPublishInvitationComponent.builder()
                .appComponent(getAppComponent())
                .publishInvitationPresenterMoudle(new PublishInvitationPresenterMoudle(mFragment))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the activity, while send only shows a short toast and submits nothing.
        if (id == R.id.iv_publish_invitation_back) {
            finish();
        } else if (id == R.id.iv_publish_invitation_send) {
            showToastMsgShort("发送");
        }
    }

}
