/*
 * Hosts the hobby-circle settings screen. BaseActivity hooks supply the layout, fetch the support
 * FragmentManager, find the title and back views, style the title, and attach a HobbySetFragment
 * into common_content. Any click on the back image closes the activity.
 */
package com.belsario.main.ui.modules.school_circle.interestset;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.ui.base.BaseActivity;

/**
 * 兴趣圈设置
 */

public class HobbySetActivity extends BaseActivity  implements View.OnClickListener{
    public FragmentManager mManager;
    public HobbySetFragment mFragment;
    public TextView tv_hobby_set_title;
    public ImageView iv_back;
    @Override
    public void setUpInject() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_hobby_set;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {

    }

    @Override
    public void initListener() {
       // iv_back is assigned only in initViews, so this must run after initViews or it throws a
       // NullPointerException.
       iv_back.setOnClickListener(this);
    }

    @Override
    public void initVariables() {
        // initViews reads mManager, so this must run first.
        mManager = getSupportFragmentManager();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tv_hobby_set_title = (TextView) findViewById(R.id.tv_hobby_set);
        iv_back=(ImageView)findViewById(R.id.iv_hobby_set_back);
        tv_hobby_set_title.setText(getResources().getString(R.string.hobby_setting));
        tv_hobby_set_title.setTextColor(getResources().getColor(R.color.artvote_sky_blue));
        // After the activity is recreated, the fragment manager may already hold the fragment in
        // common_content. Reusing it avoids stacking a second copy.
        mFragment=(HobbySetFragment)mManager.findFragmentById(R.id.common_content);
        if (mFragment==null){
            mFragment=HobbySetFragment.newInstance();
            ActivityUtils.addFragmentToActivity(mManager,mFragment,R.id.common_content);
        }
    }
    @Override
    public void onClick(View v) {
        // Only iv_back registers this listener, so every click simply finishes the activity.
        finish();
    }

}
