/*
 * Pages through a list of emails passed in the launch extras, one EmailDetailFragment per email,
 * opening on the chosen one. handleBundle reads the extras, initViews builds the pager, and the
 * back button finishes the activity.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belsario.main.R;
import com.belsario.main.entity.Email;
import com.belsario.main.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 邮件详情: 给定邮件列表中每封一页, 从 position 那封开始; 底部操作栏由各页共用。
 * 参数 list, position, type(邮箱: 2 为草稿箱), email_type(0 为办公邮件), type_in_oa
 */
public class EmailDetailActivity extends BaseActivity {

    public ArrayList<Email> list;
    public int position;
    public int type;
    public int emailType;
    public int typeInOa;
    public ViewPager viewPager;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_email_detail;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        // A missing list gives null, which getCount turns into an empty pager. Missing ints read
        // as 0, so position 0 opens the first email and email_type 0 marks office mail.
        list = bundle.getParcelableArrayList("list");
        position = bundle.getInt("position");
        type = bundle.getInt("type");
        emailType = bundle.getInt("email_type");
        typeInOa = bundle.getInt("type_in_oa");
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.detail_email_view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                // Each page gets its email, the whole list and its own index. The state adapter
                // creates pages only when the pager needs them.
                return EmailDetailFragment.newInstance(list.get(index), list, type, emailType, typeInOa, index);
            }

            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }
        });
        // Set after the adapter so the index is valid. For example, position 3 in a list of 5
        // opens the fourth email.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setUpInject() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_email_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
