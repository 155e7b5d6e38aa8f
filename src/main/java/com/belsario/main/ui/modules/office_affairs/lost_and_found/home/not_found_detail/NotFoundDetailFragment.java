/*
 * Shows one lost-and-found post from its fragment arguments: text fields, an image carousel, and a
 * button that opens a chat with the poster. newInstance packs the strings and the picture list
 * into a Bundle, and handleBundle reads them back into fields. initViews fills the text views from
 * those fields and builds the banner, so the bundle has to be handled first. Tapping a banner
 * slide opens the picture full size. Auto-play follows the fragment's onStart and onStop.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.belsario.main.R;
import com.belsario.main.common.config.Config;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.business.jw.myschedule_module.utils.ScreenUtils;
import com.belsario.main.entity.LossObjectPictureEntity;
import com.belsario.main.ui.base.BaseFragment;
import com.belsario.main.ui.modules.chatting.helper.IMKitHelper;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.ShowBigPictureActivity;

import java.util.ArrayList;
import java.util.List;

public class NotFoundDetailFragment extends BaseFragment implements View.OnClickListener, OnBannerListener {

    public Button btn_chat_without_name;

    /**
     * All bound in initViews, which also sets their text.
     */
    public TextView mTvTitle, mTvType, mTvTime, mTvPlace, mTvName, mTvDetail, mTvQNumber, mTvPhoneNumber;
    public Banner mBanner;
    public String mName;
    public String mTitle;
    public String mTime;
    public String mQqNumber;
    public String mContent;
    public String mType;
    public String mUserName;
    public String mPhoneNumber;
    public ArrayList<LossObjectPictureEntity> pictureEntity;
    /**
     * mListTitle and mListImage hold the posted pictures' titles and paths in picture order;
     * newTitles and newPath hold the single local fallback, whose path is a drawable resource id.
     */
    public ArrayList<String> mListTitle;
    public ArrayList<String> mListImage;
    public ArrayList<String> newTitles;
    public ArrayList<Integer> newPath;
    public String mPlace;


    /**
     * @param type
     * @param name
     * @param title
     * @param time
     * @param content
     * @return
     */
    public static NotFoundDetailFragment newInstance(String title, String name, String time, String content, String type, String place, String username, String qqnumber, String phoneNumber, ArrayList<LossObjectPictureEntity> pictureEntity) {
        NotFoundDetailFragment fragment = new NotFoundDetailFragment();
        // "type", "title" and "pictureEntity" are literal keys and the rest come from Config.WEB;
        // handleBundle must read exactly these names.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString(Config.WEB.NAME, name);
        bundle.putString("title", title);
        bundle.putString(Config.WEB.TIME, time);
        bundle.putString(Config.WEB.CONTENT, content);
        bundle.putString(Config.WEB.PLACE, place);
        bundle.putString(Config.WEB.QQ_NUMBER, qqnumber);
        bundle.putString(Config.WEB.PHONE_NUMBER, phoneNumber);
        bundle.putString(Config.WEB.USER_NAME, username);
        bundle.putSerializable("pictureEntity", pictureEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVariables() {
    }

    /**
     * 绑定布局
     */
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_not_founddetail;
    }

    /**
     * 带参数绑定
     *
     * @param bundle extras
     */
    @Override
    public void handleBundle(Bundle bundle) {
        // A null bundle leaves every field null.
        if (bundle != null) {
            mName = bundle.getString(Config.WEB.NAME);
            mTitle = bundle.getString("title");
            mTime = bundle.getString(Config.WEB.TIME);
            mQqNumber = bundle.getString(Config.WEB.QQ_NUMBER);
            mContent = bundle.getString(Config.WEB.CONTENT);
            mType = bundle.getString("type");
            mUserName = bundle.getString(Config.WEB.USER_NAME);
            mPhoneNumber = bundle.getString(Config.WEB.PHONE_NUMBER);
            mPlace = bundle.getString(Config.WEB.PLACE);
            // Unchecked cast: the extra is assumed to be the ArrayList stored by newInstance.
            pictureEntity = (ArrayList<LossObjectPictureEntity>) bundle.getSerializable("pictureEntity");
        }
    }

    /**
     * 实例化组件
     */
    @Override
    public void initViews(View view) {
        mBanner = (Banner) view.findViewById(R.id.banner_not_found);
        mTvTitle = (TextView) view.findViewById(R.id.lost_and_found_title);
        mTvTime = (TextView) view.findViewById(R.id.lost_and_found_time);
        mTvType = (TextView) view.findViewById(R.id.lost_and_found_type);
        mTvPlace = (TextView) view.findViewById(R.id.tv_found_address);
        mTvName = (TextView) view.findViewById(R.id.tv_lost_name);
        mTvDetail = (TextView) view.findViewById(R.id.tv_lost_detail);
        mTvQNumber = (TextView) view.findViewById(R.id.lost_qqnumber);
        mTvPhoneNumber = (TextView) view.findViewById(R.id.lost_photonumber);
        btn_chat_without_name = (Button) view.findViewById(R.id.btn_chat_without_name);
        mTvTitle.setText(mTitle);
        mTvTime.setText(mTime);
        // Type "0" marks a lost item (ocean blue label, place text with the lost-place prefix) and
        // "1" a found one (orange label, pick-up place prefix). Any other number leaves the type
        // and place views as the layout defines them. For example, "1" shows R.string.lost_found
        // in orange.
        if (Integer.parseInt(mType) == 0) {
            mTvType.setText(getActivity().getString(R.string.mine_lost));
            mTvType.setTextColor(context.getResources().getColor(R.color.ocean_blue));
            mTvPlace.setText("丢失地点：" + mPlace);
        } else if (Integer.parseInt(mType) == 1) {
            mTvType.setText(getActivity().getString(R.string.lost_found));
            mTvType.setTextColor(context.getResources().getColor(R.color.orange));
            mTvPlace.setText("拾取地点：" + mPlace);
        }
        mTvName.setText(mName);
        mTvDetail.setText(mContent);
        mTvQNumber.setText(mQqNumber);
        mTvPhoneNumber.setText(mPhoneNumber);
        initBanner();
    }


    /**
     * 获取图片路径 和文字描述
     */

    private void initBanner() {
        mListImage = new ArrayList<>();
        mListTitle = new ArrayList<>();
        // Paths and titles are added at the same index, so slide i matches pictureEntity.get(i).
        // With no pictures, the banner gets one local default image with one title.
        if (pictureEntity != null && pictureEntity.size() > 0) {
            for (int i = 0; i < pictureEntity.size(); i++) {
                mListImage.add(pictureEntity.get(i).getPicturePath());
                mListTitle.add(pictureEntity.get(i).getTitle());
            }
            mBanner.setBannerTitles(mListTitle);
            mBanner.setImages(mListImage);
        } else {
            newPath = new ArrayList<>();
            newTitles = new ArrayList<>();
            newTitles.add("默认图片");
            newPath.add(R.mipmap.lost_and_found_default_ic);
            mBanner.setImages(newPath);
            mBanner.setBannerTitles(newTitles);
        }
        //设置动态高度
        int bannerHeight = ScreenUtils.getScreenHeight(context) / 4;
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        mBanner.setLayoutParams(bannerParams);
        mBanner.setIndicatorGravity(7);
        //设置banner样式
        mBanner.setBannerStyle(5);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        // Four seconds between slides.
        mBanner.setDelayTime(4000);
        // The loader must match the element type: GlideImageLoader takes path strings, while
        // LocalGlideImageLoader casts each path to Integer and would throw a ClassCastException on
        // a string.
        if (pictureEntity != null && pictureEntity.size() > 0) {
            mBanner.setImageLoader(new GlideImageLoader());
        } else {
            mBanner.setImageLoader(new LocalGlideImageLoader());
        }

        mBanner.setOnBannerListener(this);
        //开始图片轮播
        mBanner.start();
    }

    public class GlideImageLoader extends ImageLoader {
        private GlideImageLoader() {
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Fades in over 500 ms, shows the default icon while loading and on failure, and keeps
            // both the source and the resized image in Glide's disk cache.
            Glide.with(context)
                    .load(path)
                    .crossFade(500)
                    .placeholder(R.mipmap.lost_and_found_default_ic)//设置显示图
                    .error(R.mipmap.lost_and_found_default_ic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    public class LocalGlideImageLoader extends ImageLoader {
        private LocalGlideImageLoader() {
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Here the path is a drawable resource id, as put into newPath.
            imageView.setImageResource((Integer) path);
        }
    }

    @Override
    public void initListener() {
        btn_chat_without_name.setOnClickListener(this);
    }

    @Override
    public void OnBannerClick(int position) {
        // The fallback slide has no picture to enlarge, so only a toast is shown. Otherwise the
        // banner position indexes pictureEntity directly, because the banner images were added in
        // the same order.
        if (pictureEntity == null || pictureEntity.size() == 0) {
            showToastMsgShort("此图为默认图片");
        } else {
            translateView(this.mBanner, pictureEntity.get(position).getPicturePath());
        }
    }


    @Override
    public void setPresenter(Object o) {
    }

    @Override
    public void onClick(final View v) {
        // mUserName serves as the chat user id, trimmed for the profile lookup and the chat.
        String user = mUserName.trim();
        ArrayList<String> uidList = new ArrayList<>();
        uidList.add(user);
        // Looks up one profile for the trimmed id. On success, result[0] is read as the profile
        // list: a null result or an empty list shows a not-found message. Otherwise the chat opens
        // and the host activity finishes, so Back does not return to this post.
        IMKitHelper.getInstance().getIMKit().getContactService().fetchUserProfile(uidList, IMKitHelper.APP_KEY, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                if (result != null) {
                    List infoList = (List) result[0];
                    if (infoList == null || infoList.isEmpty()) {
                        Snackbar.make(v, "无法找到该用户", Snackbar.LENGTH_SHORT).show();
                    } else {
                        IMKitHelper.getInstance().startChatting(getActivity(), user);
                        getActivity().finish();
                    }

                } else {
                    Snackbar.make(v, "无法找到该用户", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errCode, String description) {
                // Lookup errors show a search-failed message; the chat is not opened.
                Snackbar.make(v, "搜索失败", Snackbar.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }


    /**
     * 是否启用
     *
     * @return
     */
    @Override
    public boolean immersionEnabled() {
        return true;//启用
    }

    @Override
    public void immersionInit() {
        super.immersionInit();
        if (immersionBar == null) {
            return;
        }

        // Same status-bar rule as the list screen: a white bar in both branches, with light icons
        // for the prefixed models and dark font for the rest.
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")) {
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();
            setLightStatusBarIcon(true);
        } else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();

        }
    }

    /**
     * The parameter named position carries the image path. Below API 21 the viewer opens without
     * an animation; on 21 and later it opens with a shared-element transition from the given view,
     * paired by the name in R.string.transition_test.
     */
    private void translateView(View view, String position) {
        if (Build.VERSION.SDK_INT < 21) {
            Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
            intent.putExtra("imgPath", position);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
            intent.putExtra("imgPath", position);
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(), view, getString(R.string.transition_test));
            startActivity(intent, options.toBundle());
        }
    }

}
