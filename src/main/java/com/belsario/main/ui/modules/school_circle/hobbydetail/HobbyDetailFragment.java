/*
 * Shows a post's detail as a list: a header with the author, text, image grid and like and comment
 * counts, followed by discussion rows supplied by the presenter. The base list fragment takes its
 * adapter from getAdapter, whose header item inflates the header layout, wires its click handlers
 * through initHeaderItems, and refills it with fixed values on every bind. loadData asks the
 * presenter for rows, which come back through the view contract's loadSuccess. Tapping the comment
 * icon opens a bottom popup with an input box. The popup and its view are built once and reused,
 * and its handlers share the keyboard manager field.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.belsario.main.R;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.main.entity.HobbyDiscussInfo;
import com.belsario.main.entity.HobbyPicInfo;
import com.belsario.main.ui.base.BaseListFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣社团-帖子详情
 */
public class HobbyDetailFragment extends BaseListFragment<HobbyDetailPresenter, HobbyDiscussInfo>
        implements HobbyDetailContract.View {
    /**
     * Looked up again on every popup open, but it resolves to the same view each time because
     * popupView is reused; the delayed keyboard request and the dismiss handlers read this field.
     */
    public EditText inputComment;
    //评论控件
    public RelativeLayout rl_input_container;
    //浮动框隐藏
    public TextView btn_submit;
    //确认浮动评论框
    public String nInputContentText;
    //获取输入框评论的信息

    //Fragment界面中内容更改完成显示发布的评论内容
    public TextView mTv_send_stars;
    //星星点赞
    public TextView mTv_send_discuss;
    //评论
    public TextView mTv_sendContent;
    //发布的内容
    public TextView mIv_header_userName;
    //发表名称
    public TextView mIv_header_userSendTime;
    //发布的时间
    public ImageView mIv_header_stars;
    //星星
    public ImageView mIv_header_discuss;
    //评论
    public NineGridView mNine_grid;
    //发布图片
    public ImageView mIb_headerPic;

    /**
     * Null until the comment popup has been opened once; every popup handler relies on it being
     * set first.
     */
    public InputMethodManager mInputManager;

    /**
     * Created on the first open and reused afterwards, while its touch, focus and listener
     * settings are applied again on every open.
     */
    public PopupWindow popupWindow;
    /**
     * Inflated once, so text typed into the input box is still there the next time the popup
     * opens.
     */
    public View popupView = null;
    //弹出主体内容
    public HobbyDetailAdapter mAdapter;//数据适配器
    /**
     * Assigned when the adapter creates the header view.
     */
    public View mHeaderView;//头部控件

    //界面装饰
    @Override
    public void immersionInit() {
        super.immersionInit();
        // The base class may leave immersionBar unset, and in that case no styling is applied.
        if (immersionBar == null) return;
        // For phone models whose name starts with the checked prefix, dark status bar icons are
        // set by setLightStatusBarIcon after init, instead of by statusBarDarkFont before init.
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")) {
            //必须加fitsSystemWindows
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();
            setLightStatusBarIcon(true);
        } else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();
        }
    }

    /**
     * @Title: initHeaderItems
     * @Description: 头部控件的实例化
     */
    private void initHeaderItems(View headView) {
        // Runs from the header's onCreateView, so these fields stay null until the header view
        // exists; onBindView writes into them and depends on this order.
        mIb_headerPic = headView.findViewById(R.id.iv_hobby_detail_header_photo);
        mIv_header_userName = headView.findViewById(R.id.tv_header_name);
        mIv_header_userSendTime = headView.findViewById(R.id.tv_header_send_time);
        mTv_sendContent = headView.findViewById(R.id.tv_content_header_text);
        mNine_grid = headView.findViewById(R.id.bg_header_nine_photo);

        mTv_send_stars = headView.findViewById(R.id.tv_header_stars_number);
        mIv_header_stars = headView.findViewById(R.id.iv_header_stars_pic);

        mTv_send_discuss = headView.findViewById(R.id.tv_header_discuss_number);
        mIv_header_discuss = headView.findViewById(R.id.iv_header_discuss_pic);

        //星星点赞
        mIv_header_stars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToastMsgShort("赞 + 1");
            }
        });

        //发表评论弹出浮动框，自定义view --》输入框
        mIv_header_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupcomment();
            }
        });

    }

    /**
     * @Title: showPopupcomment
     * @Description: 弹出底部评论框
     */
    @SuppressLint("WrongConstant")
    private void showPopupcomment() {
        //实例化浮动评论框
        if (popupView == null) {
            // Inflated with a null parent because the popup window, not a view tree, hosts it.
            popupView = LayoutInflater.from(context).inflate(R.layout.comment_popupwindow, null);
        }
        inputComment = popupView.findViewById(R.id.et_discuss);
        //输入人的评论
        btn_submit = (Button) popupView.findViewById(R.id.btn_confirm);
        //确认发表
        rl_input_container = popupView.findViewById(R.id.rl_input_container);
        //自动弹出键盘
        // mInputManager is assigned before the popup opens, because the dismiss, container and
        // submit handlers below all call it.
        mInputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //此处为了页面完全展示弹出评论信息框，设置延迟弹出软键盘
        inputComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹出软键盘
                mInputManager.showSoftInput(inputComment, 0);
            }
        }, 200);
        // Constructed as non-focusable; focus is enabled just below, which the EditText needs to
        // receive typed input.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否能获取焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // Color 0 is fully transparent, so only the popup's own layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_OUTSIDE touch closes the popup; returning false in both branches
                // leaves the event to the popup's default handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    //点击外部时关闭浮动框
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        //没有相关设置无法弹出键盘，或者弹出后键盘立即隐藏
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // MATCH_PARENT width with bottom gravity and zero offsets places the box across the full
        // width at the bottom of the screen.
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();

        //软件盘的隐藏
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            public void onDismiss() {
                mInputManager.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);
            }
        });

        //当点击其他空白区域隐藏软键盘
        rl_input_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first, while the input still has a window token, then closes
                // the popup.
                mInputManager.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);
                popupWindow.dismiss();
            }
        });
        //弹出框确认按钮
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty: "   " becomes "", shows the
                // toast, and the popup stays open.
                nInputContentText = inputComment.getText().toString().trim();
                //获取输入框的信息
                Log.i("comment1--------", nInputContentText);
                if (nInputContentText == null ||
                        "".equals(nInputContentText)) {
                    showToastMsgShort("总得说点什么吧！");
                } else {
                    // For non-empty text, the keyboard is hidden and the popup closed; the trimmed
                    // text remains in nInputContentText.
                    mInputManager.hideSoftInputFromWindow(inputComment.getWindowToken(), 0);

                    popupWindow.dismiss();
                }

            }
        });
    }

    /**
     * @Title: newInstance
     * @Description:
     */
    public static HobbyDetailFragment newInstance() {
        // No arguments bundle is attached, which matches handleBundle reading nothing.
        return new HobbyDetailFragment();
    }

    @Override
    public void initVariables() {

    }

    /**
     * The presenter answers synchronously by calling loadSuccess on this view with the whole list.
     */
    @Override
    public void loadData() {
        // 加载第一页的数据
        presenter.loadData();
    }

    @Override
    public void handleBundle(Bundle bundle) {

    }

    @Override
    public void getDataSuccess() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean immersionEnabled() {
        // Reports immersion styling as enabled to the base class, which leads to immersionInit.
        return true;
    }

    @Override
    public RecyclerArrayAdapter<HobbyDiscussInfo> getAdapter() {
        // Each call builds a new adapter and replaces mAdapter, and the header is registered on
        // that new instance.
        mAdapter = new HobbyDetailAdapter(context);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated against the RecyclerView parent without attaching, so it gets list
                // layout params, and the header fields are resolved before any bind.
                mHeaderView = LayoutInflater.from(context).inflate(R.layout.hobby_detail_header, parent, false);
                initHeaderItems(mHeaderView);
                return mHeaderView;
            }

            // Runs on every header bind and refills author, time, grid and counts with fixed
            // values, using the fields set in onCreateView.
            @Override
            public void onBindView(View headerView) {
                //测试--初始化数据
                Glide.with(context)
                        .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1526971466733&di=62a5254aeab08648f2b9098c8d7dbcd4&imgtype=0&src=http%3A%2F%2Fimg.xinxic.com%2Fimg%2Fa26c41e4778e74b8.jpg")
                        .placeholder(R.mipmap.loading_logo)
                        .error(R.mipmap.sun)
                        .into(mIb_headerPic);
                mIv_header_userName.setText("王小明");
                mIv_header_userSendTime.setText("20分钟前");


                //绑定九宫格数据
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                // Gets six entries that all share one photo path.
                List<HobbyPicInfo> picList = new ArrayList<>();

                //生成测试图片数据
                for (int picNumber = 0; picNumber < 6; picNumber++) {
                    HobbyPicInfo picInfo = new HobbyPicInfo();
                    picInfo.setPhotoPath("https://timgsa.baidu.com/timg?image&quality=80&" +
                            "size=b9999_10000&sec=1526971587916&di=288223fc2df096dc232fc99adba72fc3&imgtype=0&src=" +
                            "http%3A%2F%2Fpic.58pic.com%2F58pic%2F15%2F14%2F97%2F23G58PICtVh_1024.jpg");
                    picList.add(picInfo);
                }

                // Sets the grid adapter only when there are pictures. Each picture uses its path
                // as both thumbnail and large image, so six entries give six ImageInfo items.
                if (picList.size() != 0) {
                    for (HobbyPicInfo picInfo : picList) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(picInfo.getPhotoPath());
                        info.setBigImageUrl(picInfo.getPhotoPath());
                        imageInfo.add(info);
                    }
                    mNine_grid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
                }


                //点赞和评论内容
                mTv_send_stars.setText("22");
                mTv_send_discuss.setText("15");

            }


        });
        return mAdapter;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Added once after the base setup; calling getItemDecoration again would add a second
        // divider.
        recyclerView.addItemDecoration(getItemDecoration());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Draws the custom divider drawable between rows of the vertical list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.drawable_hobby_divide));
        return itemDecoration;
    }

}
