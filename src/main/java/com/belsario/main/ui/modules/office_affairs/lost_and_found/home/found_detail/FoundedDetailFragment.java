/*
 * Shows one lost-and-found entry. newInstance packs the entry's text fields and picture list into
 * the argument bundle, handleBundle unpacks them into fields, and initViews binds them to the
 * layout and then builds the image carousel. The carousel loads remote pictures through Glide;
 * when the list is null or empty it shows one bundled default image instead. A tap on a real
 * picture opens ShowBigPictureActivity. Autoplay follows onStart and onStop, and immersionInit
 * sets a white status bar whose icon handling differs on OPPO models.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.found_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.Button;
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

public class FoundedDetailFragment extends BaseFragment implements OnBannerListener{
    public ArrayList<String> mListImage;
    public ArrayList<String> mListTitle;
    public Banner mBanner;
    public TextView mTvTitle;
    public TextView mTvTime;
    public TextView mTvType;
    public TextView mTvPlace;
    public TextView mTvName;
    public TextView mTvDetail;
    public TextView mTvQNumber;
    public TextView mTvPhoneNumber;
    public TextView mTvLostedperson;
    public Button btn_chat_without_name;
    public String mTitle;
    public String mTime;
    public String mType;
    public String mPlace;
    public String mName;
    public String mContent;
    public String mQqNumber;
    public String mUserName;
    public String mPhoneNumber;
    public String mLosePerson;
    public ArrayList<LossObjectPictureEntity> pictureEntity;
    public ArrayList<Integer> newPath;
    public ArrayList<String> newTitles;
    /**
     * The keys must match those read in handleBundle. The type string is later parsed as an
     * integer, where 0 means lost and 1 means found. The picture list is stored as Serializable,
     * so its elements must be serializable for the bundle to be saved.
     */
    public static FoundedDetailFragment newInstance(String title, String name, String time, String content,
                                              String type, String place, String user_name, String qqNumber, String phoneNumber,String lose_person,
                                              ArrayList<LossObjectPictureEntity> pictureEntity){
        FoundedDetailFragment fragment = new FoundedDetailFragment();
            Bundle args = new Bundle();
        args.putString("type", type);
        args.putString(Config.WEB.NAME, name);
        args.putString("title", title);
        args.putString(Config.WEB.TIME, time);
        args.putString(Config.WEB.CONTENT, content);
        args.putString(Config.WEB.PLACE, place);
        args.putString(Config.WEB.QQ_NUMBER, qqNumber);
        args.putString(Config.WEB.PHONE_NUMBER, phoneNumber);
        args.putString(Config.WEB.USER_NAME, user_name);
        args.putString(Config.WEB.LOST_PERSON, lose_person);
        args.putSerializable("pictureEntity", pictureEntity);
            fragment.setArguments(args);
        return fragment;
    }
    /**
     * Loads a picture path into a carousel slot, showing the default lost-and-found icon while
     * loading and on failure, and caching both source and resized images on disk.
     */
    public class GlideImageLoader extends ImageLoader {
        private GlideImageLoader() {}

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
    /**
     * Serves only the fallback list, whose entries are drawable resource ids; a path string here
     * would fail the Integer cast.
     */
    public class LocalGlideImageLoader extends ImageLoader{
        private LocalGlideImageLoader() {}

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setImageResource((Integer) path);
        }
    }
    /**
     * Builds parallel image and title lists, so carousel position i matches pictureEntity index i;
     * OnBannerClick relies on this.
     */
    private void initBanner(){
        mListImage = new ArrayList<>();
        mListTitle = new ArrayList<>();
        if (pictureEntity!=null&&pictureEntity.size()>0) {
            for (int i = 0; i < pictureEntity.size(); i++) {
                mListImage.add(pictureEntity.get(i).getPicturePath());
                mListTitle.add(pictureEntity.get(i).getTitle());
                }
            mBanner.setBannerTitles(mListTitle);
            mBanner.setImages(mListImage);
        }else {
            // With no pictures, a single local placeholder with its own title fills the carousel
            // so it is never empty.
            newPath = new ArrayList<>();
            newTitles = new ArrayList<>();
            newTitles.add("默认图片");
            newPath.add(R.mipmap.lost_and_found_default_ic);
            mBanner.setImages(newPath);
            mBanner.setBannerTitles(newTitles);
        }
        int screenHeight= ScreenUtils.getScreenHeight(context);
        // The carousel height is a quarter of the screen height; for example, a 1920-pixel-high
        // screen gives a 480-pixel carousel.
        LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,screenHeight/4);
        mBanner.setLayoutParams(p);
        mBanner.setIndicatorGravity(7);
        mBanner.setBannerStyle(5);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(4000);
        // The loader must match the element type of the list set above: path strings for Glide,
        // resource ids for the local loader.
        if (pictureEntity!=null&&pictureEntity.size()>0) {
            mBanner.setImageLoader(new GlideImageLoader());
        }else {
            mBanner.setImageLoader(new LocalGlideImageLoader());
        }
        mBanner.setOnBannerListener(this);
        mBanner.start();
    }
    /**
     * 点击大图跳转
     */
    private void translateView(View view, String picttuturl) {
        //若为Android 5.0及以上的手机则添加动画
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Below API 21 a plain start is used. From 21 up, the banner view is shared under the
        // transition_test name so it animates into the full-screen picture. Both branches pass the
        // path as the imgPath extra.
        if (currentApiVersion < 21) {
            Intent intent=new Intent(getActivity(),ShowBigPictureActivity.class);
            intent.putExtra("imgPath",picttuturl);
            startActivity(intent);
        } else {
            Intent intent=new Intent(getActivity(),ShowBigPictureActivity.class);
            intent.putExtra("imgPath",picttuturl);
            startActivity(intent,ActivityOptionsCompat
                    .makeSceneTransitionAnimation(getActivity(), view, getString(R.string.transition_test)).toBundle());
        }
    }
    /**
     * The placeholder carousel has no backing entity, so a tap only shows a toast. Otherwise the
     * position indexes pictureEntity directly, matching the order built in initBanner.
     */
    @Override
    public void OnBannerClick(int position) {
        //点击图片放大逻辑
        if (pictureEntity==null||pictureEntity.size()==0){
            showToastMsgShort("此图为默认图片");
        }else {
            translateView(mBanner, pictureEntity.get(position).getPicturePath());
        }


    }
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_founded_detail;
    }



    @Override
    public boolean immersionEnabled() {
        return true;
    }


    /**
     * Fills the fields that initViews reads. With a null bundle every field stays null.
     */
    @Override
    public void handleBundle(Bundle bundle) {
        if (bundle!=null){
        mName=bundle.getString(Config.WEB.NAME);
        mTitle=bundle.getString("title");
        mTime=bundle.getString(Config.WEB.TIME);
        mQqNumber=bundle.getString(Config.WEB.QQ_NUMBER);
        mContent=bundle.getString(Config.WEB.CONTENT);
        mType=bundle.getString("type");
        mUserName=bundle.getString(Config.WEB.USER_NAME);
        mPhoneNumber=bundle.getString(Config.WEB.PHONE_NUMBER);
        mPlace=bundle.getString(Config.WEB.PLACE);
        mLosePerson=bundle.getString(Config.WEB.LOST_PERSON);
        // The stored value is taken to be the ArrayList that newInstance put under this key.
        pictureEntity = (ArrayList)bundle.getSerializable("pictureEntity");
        }
    }

    @Override
    public void initViews(View view) {
        mBanner=(Banner)view.findViewById(R.id.banner_not_found);
        mTvTitle=(TextView) view.findViewById(R.id.lost_and_found_title);
        mTvTime=(TextView) view.findViewById(R.id.lost_and_found_time);
        mTvType=(TextView) view.findViewById(R.id.lost_and_found_type);
        mTvPlace=(TextView) view.findViewById(R.id.tv_found_address);
        mTvName=(TextView)view.findViewById(R.id.tv_lost_name);
        mTvDetail=(TextView)view.findViewById(R.id.tv_lost_detail);
        mTvQNumber=(TextView)view.findViewById(R.id.lost_qqnumber);
        mTvPhoneNumber=(TextView)view.findViewById(R.id.lost_photonumber);
        mTvLostedperson=(TextView)view.findViewById(R.id.tv_lost_andfounded_name);
        btn_chat_without_name=(Button)view.findViewById(R.id.btn_chat_without_name);
        btn_chat_without_name.setVisibility(View.GONE);
        mTvTitle.setText(mTitle);
        mTvTime.setText(mTime);
         // Type 0 marks a lost item and type 1 a found one; the type picks the label text, colour
         // and place prefix. Any other integer leaves those three views as laid out, and a type
         // that is not numeric makes parseInt throw NumberFormatException.
         if ((Integer.parseInt(mType)==0)){
            mTvType.setText(getActivity().getString(R.string.mine_lost));
            mTvType.setTextColor(context.getResources().getColor(R.color.ocean_blue));
             mTvPlace.setText("丢失地点："+mPlace);
        }else if ((Integer.parseInt(mType)==1)){
            mTvType.setText(getActivity().getString(R.string.lost_found));
            mTvType.setTextColor(context.getResources().getColor(R.color.orange));
             mTvPlace.setText("拾取地点："+mPlace);
        }
        mTvName.setText(mName);
        mTvDetail.setText(mContent);
        mTvQNumber.setText(mQqNumber);
        mTvPhoneNumber.setText(mPhoneNumber);
        // Type 0 shows the person with the finder prefix; every other type, 1 or otherwise, shows
        // the claimant prefix.
        mTvLostedperson.setText((Integer.parseInt(mType)==0 ? "拾取人：" : "领取人：")+mLosePerson);
        //轮播图
        initBanner();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Autoplay runs only while the fragment is started, so the carousel timer stops when it is
     * hidden. This relies on initViews having assigned mBanner.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Does nothing if the base class left immersionBar null. OPPO models get their icon style from
     * setLightStatusBarIcon rather than statusBarDarkFont. Both paths use a white status bar that
     * fits system windows.
     */
    @Override
    public void immersionInit() {
        super.immersionInit();
        if (immersionBar==null){
            return;
        }
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")){
            immersionBar.statusBarColor(R.color.colorPrimaryWhite)
                    .fitsSystemWindows(true)
                    .init();
            setLightStatusBarIcon(true);
        }else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite)
                    .fitsSystemWindows(true)
                    .init();
        }

    }

    @Override
    public void setPresenter(Object o) {

    }
}
