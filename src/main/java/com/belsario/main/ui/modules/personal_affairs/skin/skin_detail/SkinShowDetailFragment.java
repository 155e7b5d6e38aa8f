/*
 * Shows one skin's preview images in a swipeable pager, with a single label that either applies
 * that skin or switches back to the default. The stored skin name under the "mSkinType" preference
 * is the shared state. It is read to style the status bar and to pick the label text, read again
 * on each click to choose between loading and restoring, and written when a load succeeds or a
 * restore happens. Both of those changes also post a SkinMessageEvent on the default EventBus. The
 * arguments built by newInstance are unpacked by handleBundle, and initViews expects mSkinElName
 * and mPictures to be filled in by then.
 */
package com.belsario.main.ui.modules.personal_affairs.skin.skin_detail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.belsario.main.ui.base.BaseFragment;
import com.belsario.main.ui.modules.personal_affairs.skin.skin_list.SkinMessageEvent;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;

public class SkinShowDetailFragment extends BaseFragment implements View.OnClickListener {

    public int[] mPictures;
    public ViewPager mViewPager;
    public TextView mTv_name;
    public LinearLayout mLl_container;
    public String mTitle;
    public PagerAdapter mAdapter;
    public String mSkinElName;
    public String mShareTitle;
    public String mSkinPackageName;

    /**
     * Packs the title, skin name and image resource ids under the keys "title", "skinElName" and
     * "images", which handleBundle reads back; an int array is Serializable, so putSerializable
     * can carry it.
     */
    public static SkinShowDetailFragment newInstance(String title, String skinElName, int[] id) {
        SkinShowDetailFragment fragment = new SkinShowDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putSerializable("images", id);
        bundle.putString("skinElName",skinElName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_change_skin_detail;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        // With a null bundle all three fields keep their null defaults.
        if (bundle != null){
            mTitle = bundle.getString("title");
            mPictures = (int[]) bundle.getSerializable("images");
            mSkinElName = bundle.getString("skinElName");
        }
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
        if (immersionBar == null) {return;}
        // The stored skin picks the status bar style: null or "default" gives a white bar,
        // "summer" and "autumn" get their own colours, and any other name leaves the bar as
        // super.immersionInit left it.
        mSkinPackageName = SharedPreferenceUtils.readString(context, "mSkinType", "mSkinType");
        if (mSkinPackageName == null) {
            // On models whose name starts with "OPPO", dark icons come from setLightStatusBarIcon
            // after init instead of from statusBarDarkFont.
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
        } else {
            if ("default".equals(mSkinPackageName)) {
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
            }else if ("summer".equals(mSkinPackageName)){
                // 更改状态栏字体颜色
                immersionBar.statusBarDarkFont(true);
                immersionBar.statusBarColor( R.color.state_summer_bg )
                        .fitsSystemWindows(true)
                        .init();
            }else if ("autumn".equals(mSkinPackageName)) {
                // 更改状态栏字体颜色
                immersionBar.statusBarDarkFont(true);
                immersionBar.statusBarColor( R.color.state_autumn_bg )
                        .fitsSystemWindows(true)
                        .init();
            }
        }
    }

    @Override
    public void initViews(View rootView) {
        // The label reads "恢复默认皮肤" only when the stored skin equals this fragment's skin; a
        // different skin or no stored value gives "立即使用".
        mShareTitle = SharedPreferenceUtils.readString(context, "mSkinType", "mSkinType");
        mViewPager = rootView.findViewById(R.id.rl_skin_detail_photo);
        mTv_name = rootView.findViewById(R.id.tv_skin_detail_title);
        if (mShareTitle != null) {
            if (mShareTitle.equals(mSkinElName)){
                mTv_name.setText("恢复默认皮肤");
            }else if (!mShareTitle.equals(mSkinElName)){
                mTv_name.setText("立即使用");
            }
        } else {
            mTv_name.setText("立即使用");
        }
        mLl_container = rootView.findViewById(R.id.ll_container);
        mLl_container.setBackgroundColor(getResources().getColor(R.color.colorCrimson));
        // Leaves a 40 pixel gap between neighbouring pages.
        mViewPager.setPageMargin(40);
        mAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                // The page count equals the number of image ids, so an empty array gives no pages.
                return mPictures.length == 0 ? 0 : mPictures.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView stretched with FIT_XY. The view itself is returned
                // as the page key, which isViewFromObject compares by identity and destroyItem
                // removes from the container.
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(mPictures[position]);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Draws pages in reverse order while ScaleInTransformer animates them during swipes.
        mViewPager.setPageTransformer(true, new ScaleInTransformer());
    }

    @Override
    public void initListener() {
        mTv_name.setOnClickListener(this);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * 加载皮肤
     */
    private void loadSkinPackage(){
        // The skin file name is the skin name plus ".skin", so "summer" loads "summer.skin".
        String skinName = mSkinElName + ".skin";
        SkinCompatManager.getInstance().loadSkin(skinName, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // Only a successful load broadcasts the new skin, stores its name and switches the
                // label; onFailed leaves the preference and the label unchanged.
                EventBus.getDefault().post(new SkinMessageEvent(mSkinElName));
                SharedPreferenceUtils.write(context,"mSkinType","mSkinType",mSkinElName);
                mTv_name.setText("恢复默认皮肤");
            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Re-reads the preference at click time, so the choice reflects any load or restore made
        // since initViews ran.
        mShareTitle = SharedPreferenceUtils.readString(context, "mSkinType", "mSkinType");
        // If no skin is stored, or "default" is stored, this fragment's skin is loaded; if this
        // skin is already stored, the default theme is restored; if another skin is stored, this
        // one replaces it.
        if (mShareTitle == null) {
            //加载皮肤
            loadSkinPackage();
        }else if ("default".equals(mShareTitle)) {
            loadSkinPackage();
        }else if (mShareTitle != null && !"default".equals(mShareTitle)) {
            if (mShareTitle.equals(mSkinElName)){
                SkinCompatManager.getInstance().restoreDefaultTheme();
                // Stores "default" rather than clearing the value, so later reads take the
                // "default" branches here and in immersionInit.
                SharedPreferenceUtils.write(context,"mSkinType","mSkinType","default");
                EventBus.getDefault().post(new SkinMessageEvent("default"));
                mTv_name.setText("立即使用");
            }else if (!mShareTitle.equals(mSkinElName)){
                //加载皮肤
                loadSkinPackage();
            }
        }
    }


}
