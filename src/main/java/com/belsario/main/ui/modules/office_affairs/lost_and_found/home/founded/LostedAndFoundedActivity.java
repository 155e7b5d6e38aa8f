/*
 * Hosts the found-items list screen. It builds its component to inject a presenter and places
 * LostedAndFoundedFragment into the common_content container. A popup menu offers publishing,
 * viewing one's own posts, or switching to the not-found screen. The code needs initVariables
 * before initViews, because initViews uses the fragment manager, and initViews before
 * initListener, because the listeners attach to views that initViews finds.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.ui.base.BaseActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found.LostedAndNotFoundActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_release.MyReleasedActivity;
import com.belsario.business.lostandfound.view.LostFoundEditActivity;
import com.belsario.main.ui.widget.popupwindow.MenuPopwindow;
import com.belsario.main.ui.widget.popupwindow.MenuPopwindowinfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LostedAndFoundedActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    public TextView mTitle;
    public ImageView mIv_add,iv_back;
    public MenuPopwindow mMenuPopwindow;
    /**
     * datas and icons are parallel arrays: index i of each forms menu row i. onItemClick maps rows
     * 0, 1 and 2 to publish, my posts and not-found.
     */
    public String[] datas={"发布信息", "我的发布", "未找回"};
    public int[] icons={R.mipmap.popup_publish_notice, R.mipmap.popup_my_publish, R.mipmap.popup_switch_function};
    public FragmentManager manager;
    public LostedAndFoundedFragment fragment;
    @Inject
    public LostedAndFoundedPresenter lostedAndFoundedPresenter;

    /**
     * The module is given whatever fragment holds at this moment; fragment is only assigned in
     * initViews.
     */
    @Override
    public void setUpInject() {
        DaggerLostedAndFoundedComponent.builder()
                .appComponent(getAppComponent())
                .lostedAndFoundedPresnterModule(new LostedAndFoundedPresnterModule(fragment))
                .build().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_losted_and_founded;
    }

    @Override
    public void handleBundle(@NonNull Bundle savedInstanceState) {

    }
    @Override
    public void initListener() {
        mIv_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    public void initVariables() {
        manager=getSupportFragmentManager();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        iv_back= (ImageView) findViewById(R.id.iv_lost_and_found_back);
        mTitle=(TextView)findViewById(R.id.tv_lost_and_found_title);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setTextColor(getResources().getColor(R.color.ocean_blue));
        mTitle.setText(getResources().getString(R.string.found));
        List<MenuPopwindowinfo> lists=new ArrayList<>();
        // The loop runs over icons.length, so datas needs at least as many entries.
        for (int i=0;i<icons.length;i++){
            MenuPopwindowinfo popwindowinfo=new MenuPopwindowinfo();
            popwindowinfo.setResId(icons[i]);
            popwindowinfo.setText(datas[i]);
            lists.add(popwindowinfo);
        }
        mIv_add=(ImageView)findViewById(R.id.iv_extend_function);
        mIv_add.setVisibility(View.VISIBLE);
        mMenuPopwindow=new MenuPopwindow(LostedAndFoundedActivity.this,lists);
        // 加载Fragment
        fragment = (LostedAndFoundedFragment) manager.findFragmentById(R.id
                .common_content);
        if (fragment == null) {
            fragment = LostedAndFoundedFragment.newInstance();
            ActivityUtils.addFragmentToActivity(manager, fragment, R.id.common_content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_lost_and_found_back){
            finish();
        }else if (v.getId()==R.id.iv_extend_function){
            // The item listener is set each time the menu opens, before the popup is shown
            // anchored to the add icon.
            mMenuPopwindow.setOnItemClick(this);
            mMenuPopwindow.showPopupWindow(mIv_add);
        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position==0){
            mMenuPopwindow.dismiss();
            startActivity(new Intent(this,LostFoundEditActivity.class));
        }else if (position==1){
            mMenuPopwindow.dismiss();
            startActivity(new Intent(this,MyReleasedActivity.class));
        }else if (position==2){
            mMenuPopwindow.dismiss();
            finish();
            Intent intent=new Intent(this,LostedAndNotFoundActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }
    /**
     * Runs when an existing instance is brought back by a new intent; the slide animation replaces
     * the default transition for that switch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);//Activity切换动画
    }
}
