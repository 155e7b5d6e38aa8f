/*
 * Shows a QR code for the signed-in user. initViews looks up the two image views and reads the
 * user id and role from DbHelper. It then fills a PersonalQRInfo with them and the current time,
 * and encodes its JSON into a square bitmap. Tapping the code repeats the fill-and-encode steps so
 * the embedded time is refreshed, and the back icon finishes the activity. mInfo is created once
 * and reused on later refreshes.
 */
package com.belsario.main.ui.modules.personal_affairs.personal_qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.belsario.main.R;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.GsonHelper;
import com.belsario.main.common.utils.LoggerHelper;
import com.belsario.business.jw.myschedule_module.utils.ScreenUtils;
import com.belsario.main.common.utils.TimeUtils;
import com.belsario.main.entity.PersonalQRInfo;
import com.belsario.main.ui.base.BaseActivity;

import java.util.Date;

/**
 * @ClassName: PersonalQRActivity
 * @Description: 生成二维码
 */

public class PersonalQRActivity extends BaseActivity implements View.OnClickListener {

    // 二维码相关变量；
    public Date mDate;
    public PersonalQRInfo mInfo;
    public Bitmap mBitmap;
    public String mTime;//生成的时间

    // 用户id和职业
    public String mUserName;
    public String mRole;

    // Layout
    public ImageView mIvBack, mIvPic;

    @Override
    public void setUpInject() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_personalqr;
    }

    @Override
    public void initListener() {
        // Relies on initViews having assigned both views; clicks on either are routed to onClick.
        mIvBack.setOnClickListener(this);
        mIvPic.setOnClickListener(this);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 得到LayOut
        mIvBack = (ImageView) findViewById(R.id.iv_personal_back);
        mIvPic = (ImageView) findViewById(R.id.iv_personal_pic);
        //  根据用户信息 生成二维码；
        mUserName = DbHelper.getUserId(this);
        // Both values must be read before initInfo, which copies them into mInfo, and initInfo
        // must run before createPic, which serializes mInfo.
        mRole = DbHelper.getUserInfo(this).getRole();
        initInfo();// 根据时间 初始化info
        createPic();
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {

    }

    // 生成二维码
    private void createPic() {
        // 将info转成JSON
        // 根据JSON 生成二维码 Bitmap
        int imgeWidth = ScreenUtils.getScreenWidth(this) / 2;
        int imgeHeight = imgeWidth;
        mBitmap = CodeUtils.createImage(GsonHelper.objectToString(mInfo), imgeWidth, imgeHeight,null);

        LoggerHelper.i("time",  ">>>>>>>>>>>>>>>time为"+ mTime);
        mIvPic.setImageBitmap(mBitmap);
        LoggerHelper.i("time",  ">>>>>>>>>>>>>>>重新生成了二维码");
    }

    // 初始化二维码Info
    private void initInfo() {
        mTime = TimeUtils.getCurrentTime();
        // On the first call mInfo is created; later calls from onClick update the same object, so
        // the id and role are copied again along with the new time.
        if (mInfo == null) {
            mInfo = new PersonalQRInfo();
            mInfo.setJobNumber(mUserName);
            mInfo.setRole(mRole);
            mInfo.setTime(mTime);
        } else {
            mInfo.setJobNumber(mUserName);
            mInfo.setRole(mRole);
            mInfo.setTime(mTime);
        }
    }

    // 按钮点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_personal_back) {
            finish();
        } else if (id == R.id.iv_personal_pic) {
            initInfo();
            createPic();
        }
    }

    @Override
    public void onDestroy() {
        mDate = null;
        super.onDestroy();
    }
}
