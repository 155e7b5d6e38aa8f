/*
 * Shows campus news as one swipeable page per column, with tabs above. After injection,
 * initListener asks the presenter for the column list. On success a SchoolNewsPagerAdapter is
 * built from it and the tab layout is bound to the pager. On failure the message is shown as a
 * short toast.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belsario.main.R;
import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.ui.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * 校园新闻: 每个栏目一个分页
 */
public class SchoolNewsActivity extends BaseActivity implements SchoolNewsContract.View {

    @Inject
    public SchoolNewsPresenter presenter;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public SchoolNewsPagerAdapter adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_school_news;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTabLayout = (TabLayout) findViewById(R.id.tl_school_news);
        mViewPager = (ViewPager) findViewById(R.id.vp_school_news);
    }

    @Override
    public void setUpInject() {
        DaggerSchoolNewsComponent.builder()
                .appComponent(getAppComponent())
                .schoolNewsModule(new SchoolNewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_school_news_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the tab request as soon as listeners are set, which relies on presenter already
        // holding an injected instance.
        presenter.getNewsTab();
    }

    @Override
    public void setPresenter(SchoolNewsPresenter presenter) {
        // Replaces whatever presenter is held, injected or not, with the one given.
        this.presenter = presenter;
    }

    @Override
    public void getNewsTabSucess(List<NewsTabInfo> data) {
        // The adapter must be set before setupWithViewPager, since the tab layout creates its tabs
        // from the pager's current adapter. A later call replaces the adapter and rebuilds the
        // tabs.
        adapter = new SchoolNewsPagerAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void getNewsTabErr(String errMsg) {
        showToastMsgShort(errMsg);
    }
}
