/*
 * Activity for items not yet found. It hosts NotFoundFragment in common_content and adds a title,
 * a back button and an icon that opens a three-entry popup menu. On first use it waits for the
 * icon to be laid out, then shows a guide overlay on it and stores a flag so the overlay appears
 * once. Menu entry 0 opens the edit screen. Entry 1 opens my releases and entry 2 the found list,
 * and both close this activity. setUpInject builds the component with a NotFoundPresenterModule
 * around the fragment field.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.belsario.main.ui.base.BaseActivity;
import com.belsario.main.ui.modules.guide.Guide;
import com.belsario.main.ui.modules.guide.GuideBuilder;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded.LostedAndFoundedActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.guide.SimpleComponent;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_release.MyReleasedActivity;
import com.belsario.business.lostandfound.view.LostFoundEditActivity;
import com.belsario.main.ui.widget.popupwindow.MenuPopwindow;
import com.belsario.main.ui.widget.popupwindow.MenuPopwindowinfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LostedAndNotFoundActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public TextView mTitle;
    public ImageView mIv_add, iv_back;
    public MenuPopwindow mMenuPopwindow;
    public NotFoundFragment fragment;
    public FragmentManager manager;
    public Guide guide;
    public LinearLayout ll_nearby;
    public LinearLayout ll_view_group;
    /**
     * Parallel to icons: entry i gives row i its text, and onItemClick's positions 0 to 2 follow
     * this order. The menu loop runs over icons.length, so datas must be at least as long.
     */
    public String[] datas = {"发布信息", "我的发布", " 已找回"};
    public int[] icons = {R.mipmap.popup_publish_notice, R.mipmap.popup_my_publish, R.mipmap.popup_switch_function};
    /**
     * Null is treated as first use and triggers the guide; showGuideView writes a value so later
     * launches skip it.
     */
    public String isFirst;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_losted_and_notfound;
    }

    @Inject
    public NotFoundPresenter mNotFoundPresenter;

    @Override
    public void initListener() {
        mIv_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }




    @Override
    public void initVariables() {
        manager = getSupportFragmentManager();
        isFirst = SharedPreferenceUtils.readString(this,"isFirstUse","isFirstUse");

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_lost_and_notfound_back);
        mTitle = (TextView) findViewById(R.id.tv_lost_and_notfound_title);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setTextColor(getResources().getColor(R.color.ocean_blue));
        mTitle.setText(getResources().getString(R.string.lost_not_found));
        List<MenuPopwindowinfo> list = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            MenuPopwindowinfo info = new MenuPopwindowinfo();
            info.setResId(icons[i]);
            info.setText(datas[i]);
            list.add(info);
        }
        mIv_add = (ImageView) findViewById(R.id.iv_extend_function);
        mIv_add.setVisibility(View.VISIBLE);
        //首次使用时，等按钮布局完成后再显示引导图
        if(isFirst == null){
            mIv_add.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }

        mMenuPopwindow = new MenuPopwindow(this, list);
        // Reuses a fragment the FragmentManager already restored, e.g. after recreation, so only a
        // missing one is created and added.
        fragment = (NotFoundFragment) manager.findFragmentById(R.id.common_content);
        if (fragment == null) {
            fragment = NotFoundFragment.newInstance();
            ActivityUtils.addFragmentToActivity(manager, fragment, R.id.common_content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_lost_and_notfound_back) {
            finish();
        } else if (v.getId() == R.id.iv_extend_function) {
            // The listener is set again on each tap before the popup is shown under the icon.
            mMenuPopwindow.setOnItemClick(this);
            mMenuPopwindow.showPopupWindow(mIv_add);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            mMenuPopwindow.dismiss();
            startActivity(new Intent(this, LostFoundEditActivity.class));
        } else if (position == 1) {
            mMenuPopwindow.dismiss();
            // Entries 1 and 2 finish this activity, so back from the opened screen doesn't return
            // here; entry 0 keeps it on the stack.
            finish();
            startActivity(new Intent(this, MyReleasedActivity.class));
        } else if (position == 2) {
            mMenuPopwindow.dismiss();
            finish();
            startActivity(new Intent(this, LostedAndFoundedActivity.class));
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the slide animation when an existing instance is brought back with a new intent.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void setUpInject() {
        DaggerLostAndNotFoundComponent.builder()
                .appComponent(getAppComponent())
                .notFoundPresenterModule(new NotFoundPresenterModule(fragment))
                .build().inject(this);
    }



    @Override
    public void handleBundle(@NonNull Bundle bundle) {

    }

    /** 显示引导图 */
    public void showGuideView() {
        // The flag is stored before the overlay shows, so the guide counts as seen even if it is
        // dismissed at once.
        SharedPreferenceUtils.write(this,"isFirstUse","isFirstUse","notFirst");
        GuideBuilder builder = new GuideBuilder();
        // Highlights the add icon with rounded corners and padding. With outside touch disabled,
        // the overlay stays until the guide itself handles a dismiss.
        builder.setTargetView(mIv_add)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new SimpleComponent());
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }


}
