/*
 * Shows a hobby circle as a scrolling list of posts under a header holding the circle's photo,
 * name, description and counts. A toolbar starts transparent and fills in as the header scrolls
 * away. getAdapter builds the list adapter and attaches the header, whose onCreateView fills the
 * view fields that the scroll listener and the header binder use. initViews prepares the toolbar
 * and initListener attaches listeners to it and to the list, so initListener relies on initViews
 * having run first. Loading is forwarded to the injected presenter, and tapping a post opens the
 * detail screen.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.belsario.main.R;
import com.belsario.main.common.utils.LoggerHelper;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.main.entity.HobbyCircleNormalItemInfo;
import com.belsario.main.ui.base.BaseListFragment;
import com.belsario.main.ui.modules.school_circle.hobbydetail.HobbyDetailActivity;
import com.belsario.main.ui.modules.school_circle.interestset.HobbySetActivity;
import com.belsario.main.ui.modules.school_circle.publishinvitation.PublishInvitationActivity;

import com.bumptech.glide.Glide;

public class HobbyCircleFragment extends BaseListFragment<HobbyCirclePresenter, HobbyCircleNormalItemInfo> implements HobbyCircleContract.View {


    public Toolbar mHobby_tooBar;

    public HobbyCircleListAdapter adapter;

    public View mHeader;
    public RelativeLayout mRl_bg;
    public RelativeLayout mRl_out;
    public TextView mTv_invitation;
    public TextView mTv_member;
    public ImageView mTv_header_photo;
    public TextView mTv_hobby_name;
    public TextView mTv_hobby_describe;
    /**
     * Running sum of vertical scroll deltas, treated as how far the list has moved from its top;
     * nothing here resets it.
     */
    public int mDistanceY = 0;

    public static HobbyCircleFragment newInstance() {
        return new HobbyCircleFragment();
    }


    @Override
    public void initListener() {
        super.initListener();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each dy is added, positive when scrolling toward later items. mHeader is read
                // right after, so the header's onCreateView must have run before the first scroll
                // event.
                mDistanceY += dy;
                int headerHeight = mHeader.getHeight();
                LoggerHelper.i("HeaderHeight:" + headerHeight + ",mDistanceY : " + mDistanceY);
                // Fade the toolbar in while the header scrolls out of view
                if (mDistanceY <= headerHeight && mDistanceY >= 0) {
                    // Maps distance linearly to background alpha: with a 400 pixel header, 100
                    // pixels scrolled gives scale 0.25 and alpha 63.75, truncated to 63, and 400
                    // gives 255. Any distance below 0 or past the header falls to the else branch
                    // and stays fully opaque.
                    float scale = (float) mDistanceY / headerHeight;
                    float alpha = (255 * scale);
                    mHobby_tooBar.getBackground().setAlpha((int) alpha);
                } else {
                    mHobby_tooBar.getBackground().setAlpha(255);
                }

            }
        });
        mHobby_tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHobby_tooBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            // Returning true for every item marks the click as handled, including ids the switch
            // does not match.
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.menu_send_invitation://发布帖子
                        Intent intent =new Intent(getActivity(), PublishInvitationActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.menu_search_invitation://搜索帖子
                        showToastMsgShort("搜帖子");
                        break;
                    case R.id.menu_setting://设置兴趣圈
                        Intent hobbySetIntent =new Intent(getActivity(),HobbySetActivity.class);
                        context.startActivity(hobbySetIntent);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        mHobby_tooBar = (Toolbar) v.findViewById(R.id.hobby_toolbar);

        // Alpha 0 is what the scroll listener would compute at distance 0, so the toolbar starts
        // in the same state as the top of the list.
        mHobby_tooBar.getBackground().setAlpha(0);
        mHobby_tooBar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        mHobby_tooBar.inflateMenu(R.menu.menu_interest_circle);
    }

    @Override
    public RecyclerArrayAdapter<HobbyCircleNormalItemInfo> getAdapter() {
        // A new adapter and header are made on every call, and the header's onCreateView
        // overwrites the m-prefixed view fields, so they always point at the most recently
        // inflated header.
        adapter = new HobbyCircleListAdapter(context);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {

                // Inflating with the list as parent but without attaching lets the header's layout
                // params resolve against the list while leaving the adding to the adapter.
                mHeader = LayoutInflater.from(context).inflate(R.layout.item_hobby_item_header, parent, false);
                mRl_bg = (RelativeLayout) mHeader.findViewById(R.id.rl_mix_top_image);
                mRl_out = (RelativeLayout) mHeader.findViewById(R.id.rl_hobby_item_header);
                mTv_invitation = (TextView) mHeader.findViewById(R.id.tv_invitation_number);
                mTv_member = (TextView) mHeader.findViewById(R.id.tv_invitation_member);
                mTv_header_photo = (ImageView) mHeader.findViewById(R.id.iv_header_photo);
                mTv_hobby_name = (TextView) mHeader.findViewById(R.id.tv_hobby_name);
                mTv_hobby_describe = (TextView) mHeader.findViewById(R.id.tv_hobby_describe);
                return mHeader;
            }


            @Override
            public void onBindView(View headerView) {
                // onBindView fills the cached fields rather than looking views up in headerView,
                // so it depends on onCreateView having set them for this header.
                mRl_bg.setBackgroundColor(getResources().getColor(R.color.circle_header_bg));
                mTv_invitation.setText("50帖子");
                mTv_member.setText("150成员");
                Glide.with(context).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1526971466733&di=62a5254aeab08648f2b9098c8d7dbcd4&imgtype=0&src=http%3A%2F%2Fimg.xinxic.com%2Fimg%2Fa26c41e4778e74b8.jpg")
                        .placeholder(R.mipmap.loading_logo).error(R.mipmap.sun).into(mTv_header_photo);
                mTv_hobby_name.setText("美食爱分享");
                mTv_hobby_describe.setText("兴趣圈描述");
            }
        });

        return adapter;
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    @Override
    public void onItemClick(int position) {
        // Every position opens the same detail screen; no post data is put on the intent.
        startActivity(new Intent(getContext(), HobbyDetailActivity.class));
    }

    @Override
    public void getDataSuccess() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_hobby_circle;
    }

    @Override
    public void handleBundle(Bundle bundle) {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public boolean immersionEnabled() {
        return true;
    }

    @Override
    public void immersionInit() {
        super.immersionInit();
        // The base call is expected to create immersionBar; if it is still null, the status bar is
        // left as the base class set it.
        if (immersionBar == null) return;


        // Both branches give a white status bar that fits system windows. Models starting with
        // this prefix get dark icons through setLightStatusBarIcon after init; all others use
        // statusBarDarkFont before init.
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")) {
            immersionBar.statusBarColor(R.color.colorPrimaryWhite)
                    .fitsSystemWindows(true)
                    .init();
            setLightStatusBarIcon(true);
        } else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite)
                    .fitsSystemWindows(true)
                    .init();
        }

    }

}
