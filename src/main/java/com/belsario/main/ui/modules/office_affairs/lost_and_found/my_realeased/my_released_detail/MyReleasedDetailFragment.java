/*
 * Shows the details of one lost-or-found record passed in through arguments, and lets the user
 * submit a name for it. newInstance packs every value into a Bundle. handleBundle reads the values
 * back into fields. initViews fills the views from those fields, choosing labels by mType and
 * mIsOver, and then builds the picture banner. The subtitle view lives in the host activity, and
 * tapping it hands the record id and the typed name to the presenter, whose callbacks show
 * progress and messages and close the host activity. The banner autoplays only between onStart and
 * onStop.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.ShowBigPictureActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 我丢失的东西、我捡到的东西的详情界面
 */
public class MyReleasedDetailFragment extends BaseFragment<MyReleasedDetailPresenter>
        implements MyreleasedDetailContract.View, View.OnClickListener, OnBannerListener {
    public TextView mTvPlace;
    public TextView mTvName;
    public TextView mTvDetail;
    public TextView mTvQNumber;
    public TextView mTvPhoneNumber;
    public Banner mBanner;
    public TextView mTvTime;
    public TextView mTvTitle;
    public TextView mTvType;
    public TextView mTvLostedperson;
    public EditText et_input_pickname;
    public TextView sub_title;
    public String mType;
    public String mTitle;
    public String mTime;
    public String mName;
    public String mQqNumber;
    public String mContent;
    /**
     * Paths and titles of the pictures, filled by initBanner in the same order as pictureEntity,
     * so a banner position also indexes pictureEntity.
     */
    public ArrayList<String> mListImage;
    public ArrayList<String> mListTitle;
    /**
     * Fallback used when there are no pictures: one drawable resource id and its title. It holds
     * Integers because LocalGlideImageLoader casts each path to Integer.
     */
    public ArrayList<Integer> newPath;
    public ArrayList<String> newTitles;
    public String mUserName;
    public String mPhoneNumber;
    /**
     * Name read from the arguments and shown once the record is over.
     */
    public String mLossuser;
    public String mPlace;
    public String mIsOver;
    public String mLossId;
    /**
     * Name last sent to the presenter from the input field.
     */
    public String mLoseUser;
    public ArrayList<LossObjectPictureEntity> pictureEntity;

    /**
     * Fills the banner from pictureEntity, or from one default drawable when the list is null or
     * empty, then sizes and starts it. The image loader is chosen by the same test, because the
     * default list carries resource ids and the remote list carries path strings.
     * LocalGlideImageLoader would throw ClassCastException on a String path. Needs mBanner to be
     * set by initViews first.
     */
    private void initBanner() {
        mListImage = new ArrayList<>();
        mListTitle = new ArrayList<>();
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
        // Banner height is a quarter of the screen height using integer division, so a 1920-pixel
        // screen gives 480 pixels and 1919 gives 479.
        int height = ScreenUtils.getScreenHeight(context) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);//设置banner的大小
        mBanner.setLayoutParams(params);
        mBanner.setIndicatorGravity(7);
        mBanner.setBannerStyle(5);
        // Switches pictures every 4000 ms. onStart and onStop resume and pause this.
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(4000);
        if (pictureEntity != null && pictureEntity.size() > 0) {
            mBanner.setImageLoader(new GlideImageLoader());
        } else {
            mBanner.setImageLoader(new LocalGlideImageLoader());
        }
        // Clicks go to OnBannerClick, which uses the position to index pictureEntity.
        mBanner.setOnBannerListener(this);
        mBanner.start();
    }


    /**
     * Each key must match the one handleBundle reads, or that field comes back null. The picture
     * list is stored as Serializable, so its elements must be serializable too.
     */
    public static MyReleasedDetailFragment newInstance(String title, String name, String time,
                                                       String content, String type, String place,
                                                       String userName, String lossuser, String id,
                                                       String isover, String qqNumber,
                                                       String phoneNumber,
                                                       ArrayList<LossObjectPictureEntity> list) {
        MyReleasedDetailFragment fragment = new MyReleasedDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString(Config.WEB.NAME, name);
        bundle.putString("title", title);
        bundle.putString(Config.WEB.TIME, time);
        bundle.putString(Config.WEB.CONTENT, content);
        bundle.putString(Config.WEB.PLACE, place);
        bundle.putString(Config.WEB.QQ_NUMBER, qqNumber);
        bundle.putString("lossuser", lossuser);
        bundle.putString("id", id);
        bundle.putString("isover", isover);
        bundle.putString(Config.WEB.PHONE_NUMBER, phoneNumber);
        bundle.putString(Config.WEB.USER_NAME, userName);
        bundle.putSerializable("pictureEntity", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 打开大图查看
     */
    private void translateView(View view, String imagePath) {
        // Shared-element transitions need API 21, so older devices just start
        // ShowBigPictureActivity with the image path. Newer ones animate from the given view under
        // the transition_test name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
            intent.putExtra("imgPath", imagePath);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
            intent.putExtra("imgPath", imagePath);
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(),
                            view, getString(R.string.transition_test));
            startActivity(intent, activityOptions.toBundle());
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_my_released_detail;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        // With a null bundle every field stays null, but initViews parses mIsOver and mType, so
        // arguments are required.
        if (bundle != null) {
            mName = bundle.getString(Config.WEB.NAME);
            mTitle = bundle.getString("title");
            mTime = bundle.getString(Config.WEB.TIME);
            mQqNumber = bundle.getString(Config.WEB.QQ_NUMBER);
            mContent = bundle.getString(Config.WEB.CONTENT);
            mType = bundle.getString("type");
            mUserName = bundle.getString(Config.WEB.USER_NAME);
            mPhoneNumber = bundle.getString(Config.WEB.PHONE_NUMBER);
            mLossuser = bundle.getString("lossuser");
            mPlace = bundle.getString(Config.WEB.PLACE);
            mIsOver = bundle.getString("isover");
            mLossId = bundle.getString("id");
            // Unchecked cast. The list is null when the key is absent, which initBanner and
            // OnBannerClick treat like an empty list.
            pictureEntity = (ArrayList<LossObjectPictureEntity>) bundle.getSerializable("pictureEntity");
        }
    }

    @Override
    public void initViews(View rootView) {
        mBanner = (Banner) rootView.findViewById(R.id.banner_not_found);
        mTvTitle = (TextView) rootView.findViewById(R.id.lost_and_found_title);
        mTvTime = (TextView) rootView.findViewById(R.id.lost_and_found_time);
        mTvType = (TextView) rootView.findViewById(R.id.lost_and_found_type);
        mTvPlace = (TextView) rootView.findViewById(R.id.tv_found_address);
        mTvName = (TextView) rootView.findViewById(R.id.tv_lost_name);
        mTvDetail = (TextView) rootView.findViewById(R.id.tv_lost_detail);
        mTvQNumber = (TextView) rootView.findViewById(R.id.lost_qqnumber);
        mTvPhoneNumber = (TextView) rootView.findViewById(R.id.lost_photonumber);
        mTvLostedperson = (TextView) rootView.findViewById(R.id.tv_lost_andfounded_name);
        et_input_pickname = (EditText) rootView.findViewById(R.id.et_input_pickName);
        // Looked up in the activity rather than rootView, so the host activity's layout must
        // contain this id. The same view becomes the submit control in initListener.
        sub_title = (TextView) getActivity().findViewById(R.id.tv_release_submit_subtitle);
        sub_title.setText(R.string.submit_found_person);
        sub_title.setTextColor(getResources().getColor(R.color.ocean_blue));
        // mIsOver and mType must be integer strings, or parseInt throws NumberFormatException.
        // Over 0 shows the submit control and the input, with a hint chosen by type. Over 1 hides
        // submit and shows the recorded name, with a prefix chosen by type. Any other value leaves
        // these views as the layout set them.
        if (Integer.parseInt(mIsOver) == 0) {
            sub_title.setVisibility(View.VISIBLE);
            et_input_pickname.setVisibility(View.VISIBLE);
            if (Integer.parseInt(mType) == 0) {
                et_input_pickname.setHint(getResources().getString(R.string.please_input_lostername));
            } else if (Integer.parseInt(mType) == 1) {
                et_input_pickname.setHint(getResources().getString(R.string.please_input_pickername));
            }
        } else if (Integer.parseInt(mIsOver) == 1) {
            sub_title.setVisibility(View.GONE);
            mTvLostedperson.setVisibility(View.VISIBLE);
            if (Integer.parseInt(mType) == 0) {
                mTvLostedperson.setText("拾取人姓名:" + mLossuser);
            } else if (Integer.parseInt(mType) == 1) {
                mTvLostedperson.setText("领取人姓名：" + mLossuser);
            }
        }
        mTvTitle.setText(mTitle);
        mTvTime.setText(mTime);

        // Type 0 gets the mine_lost label in ocean blue and a lost-place prefix, and type 1 gets
        // lost_found in orange and a pick-up-place prefix. Other values leave type and place
        // unset.
        if (Integer.parseInt(mType) == 0) {
            mTvType.setText(getActivity().getString(R.string.mine_lost));  //lost / found
            mTvType.setTextColor(getResources().getColor(R.color.ocean_blue));
            mTvPlace.setText("丢失地点：" + mPlace);
        } else if (Integer.parseInt(mType) == 1) {
            mTvType.setText(getActivity().getString(R.string.lost_found));  //lost / found
            mTvType.setTextColor(getResources().getColor(R.color.orange));
            mTvPlace.setText("拾取地点：" + mPlace);
        }

        mTvName.setText(mName);
        mTvDetail.setText(mContent);
        mTvQNumber.setText(mQqNumber);
        mTvPhoneNumber.setText(mPhoneNumber);
        // Runs last because initBanner needs mBanner and pictureEntity already assigned.
        initBanner();
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initListener() {
        // sub_title is assigned in initViews, so this must run after it.
        sub_title.setOnClickListener(this);
    }

    @Override
    public boolean immersionEnabled() {
        return true;
    }

    /**
     * Returns early when the base class left immersionBar null. Models whose name starts with
     * "OPPO" get the white bar plus setLightStatusBarIcon(true). All others get dark status-bar
     * font with the same white bar.
     */
    @Override
    public void immersionInit() {
        super.immersionInit();
        if (immersionBar == null) {
            return;
        }
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")) {
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();
            setLightStatusBarIcon(true);
        } else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite)
                    .fitsSystemWindows(true).init();
        }
    }

    @Override
    public void submit() {

    }

    @Override
    public void showProgress(String text) {
        showProgressDialog(text);

    }

    @Override
    public void hideProgress() {
        hideProgressDialog();

    }

    /**
     * Shows the message and then closes the screen even though the submit failed.
     */
    @Override
    public void submitFailure(String msg) {
        showToastMsgShort(msg);
        finish();

    }

    @Override
    public void submitSuccess() {
        finish();

    }

    @Override
    public String getLossuser() {
        // Trimmed, so input made only of spaces counts as empty in onClick.
        return et_input_pickname.getText().toString().trim();
    }

    @Override
    public void getDataSuccess(String msg) {
        showToastMsgShort(msg);

    }

    /**
     * Casts context to MyReleasedDetailActivity, so this fragment must be hosted by that activity
     * or a ClassCastException follows.
     */
    @Override
    public void finish() {
        ((MyReleasedDetailActivity) context).finish();

    }

    /**
     * Only sub_title is registered. An empty name gives a prompt toast and sends no request.
     * Otherwise the name is kept in mLoseUser and submitted with mLossId.
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(getLossuser())) {
            showToastMsgShort("请输入领取人");

        } else {
            mLoseUser = getLossuser();
            presenter.submit(mLossId, mLoseUser);
        }
    }

    /**
     * With no pictures the banner shows only the default image, so a click just toasts. Otherwise
     * the position indexes pictureEntity in the order initBanner used.
     */
    @Override
    public void OnBannerClick(int position) {
        if (pictureEntity == null || pictureEntity.size() == 0) {
            showToastMsgShort("此图为默认图片");
        } else {
            translateView(mBanner, pictureEntity.get(position).getPicturePath());
        }
    }

    /**
     * Autoplay runs only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        // Stops the cycling while the fragment is not visible.
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * 本地图片的
     */
    public class LocalGlideImageLoader extends ImageLoader {

        private LocalGlideImageLoader() {
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setImageResource((Integer) path);
        }
    }

    /**
     * 网络图片的
     */
    public class GlideImageLoader extends ImageLoader {

        private GlideImageLoader() {
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .crossFade(500)
                    .placeholder(R.mipmap.lost_and_found_default_ic)
                    .error(R.mipmap.lost_and_found_default_ic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }
}
