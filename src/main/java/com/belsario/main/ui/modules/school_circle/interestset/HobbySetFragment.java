/*
 * Settings fragment for a hobby circle shown inside HobbySetActivity. initViews finds four text
 * views, the member row and the leave button, then fills the texts with fixed strings.
 * initListener routes the row and the button to onClick, which shows a short toast for each.
 * immersionInit gives the status bar a white background, with a separate path for models whose
 * name starts with OPPO.
 */
package com.belsario.main.ui.modules.school_circle.interestset;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.main.ui.base.BaseFragment;

/**
 * 设置
 */

public class HobbySetFragment extends BaseFragment implements View.OnClickListener {
    public TextView tv_hobby_name,tv_hobby_describe,tv_hobby_hierarchy,tv_hobby_invitation_name;
    public RelativeLayout mRl_hobby_member;
    public Button mBtn_out_hobby;
    public HobbySetFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches no arguments, so handleBundle has nothing to read.
     */
    public static HobbySetFragment newInstance() {
        HobbySetFragment fragment = new HobbySetFragment();
        return fragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_hobby_set;
    }

    @Override
    public boolean immersionEnabled() {
        return true;
    }

    @Override
    public void immersionInit() {
        super.immersionInit();
        // Stops here when the base setup produced no immersionBar, which avoids a
        // NullPointerException in both branches below.
        if (immersionBar == null) return;
        String phoneType=PhoneUtils.getPhoneModel();

        // The match is case-sensitive on the model prefix: "OPPO R9" takes this branch, but "oppo
        // r9" falls to the else branch.
        if (phoneType.startsWith("OPPO")){
            // This branch skips statusBarDarkFont and instead darkens the icons through
            // setLightStatusBarIcon after init has applied the white bar.
            immersionBar.statusBarColor(R.color.colorPrimaryWhite)
                    .fitsSystemWindows(true)
                    .init();
            setLightStatusBarIcon(true);//oppo手机设置状态栏为白底黑字
        }else {
            // The dark font is set on the builder before init so that it is applied by the same
            // init call as the colour.
            immersionBar.statusBarDarkFont(true); //默认状态栏自带深色字体
            immersionBar.statusBarColor(R.color.colorPrimaryWhite) //状态栏颜色
                    .fitsSystemWindows(true)  //解决状态栏和布局重叠问题
                    .init();
        }
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initListener() {
        // Both views are assigned in initViews, so this must run after it.
        mRl_hobby_member.setOnClickListener(this);
        mBtn_out_hobby.setOnClickListener(this);
    }

    @Override
    public void initViews(View view) {
        tv_hobby_name = (TextView) view.findViewById(R.id.tv_hobby_set_name);
        tv_hobby_describe=(TextView)view.findViewById(R.id.tv_hobby_set_describe);
        tv_hobby_hierarchy=(TextView)view.findViewById(R.id.tv_hobby_hierarchy);
        tv_hobby_invitation_name=(TextView)view.findViewById(R.id.tv_hobby_invitation_name);
        mRl_hobby_member=(RelativeLayout) view.findViewById(R.id.rl_hobby_set_memeber);

        mBtn_out_hobby=(Button)view.findViewById(R.id.btn_click_out);
        //绑定数据
        tv_hobby_name.setText("美食爱分享");
        tv_hobby_describe.setText("享天下美食，感五味人生。享天下美食，感五味人生。享天下美食，感五味人生。");
        tv_hobby_hierarchy.setText("吃饭");
        tv_hobby_invitation_name.setText("美食");
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored, since only these two views register this listener.
        switch (v.getId()){
            case R.id.rl_hobby_set_memeber:
                showToastMsgShort("成员界面");
                break;
            case R.id.btn_click_out:
                showToastMsgShort("退出圈子");
                break;
        }
    }
}
