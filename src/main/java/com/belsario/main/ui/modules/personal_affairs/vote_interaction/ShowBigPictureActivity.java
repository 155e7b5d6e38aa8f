/*
 * Full-screen viewer for one image. handleBundle reads imgPath, and initViews loads it into the
 * image view through ImageLoaderHelper. initListener then attaches the close handler, which relies
 * on that view having already been found.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ImageLoaderHelper;
import com.belsario.main.ui.base.BaseActivity;

/**
 * 查看大图: 参数 imgPath, 点击关闭
 */
public class ShowBigPictureActivity extends BaseActivity {

    public String imgPath;
    public ImageView mIvPicture;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_show_big_picture;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        imgPath = bundle.getString("imgPath");
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvPicture = (ImageView) findViewById(R.id.iv_big_picture);
        ImageLoaderHelper.loadImage(this, mIvPicture, imgPath);
    }

    @Override
    public void setUpInject() {
    }

    @Override
    public void initListener() {
        mIvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // supportFinishAfterTransition plays the reverse shared-element transition when
                // one opened the screen, and otherwise simply finishes.
                supportFinishAfterTransition();
            }
        });
    }
}
