/*
 * Shows the invitation editor: a text input, a place label and a three-column grid of picked
 * images backed by selImageList. Tapping the add cell opens a camera/album dialog that launches
 * the image picker for the remaining slots, and tapping an image opens a preview where images can
 * be removed. onActivityResult either merges picker results into selImageList or replaces it with
 * the preview's list, then hands the list back to the adapter. adapter and selImageList are
 * created in initViews, so initListener and result handling rely on initViews having run.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.belsario.main.R;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.main.ui.base.BaseFragment;
import com.belsario.main.ui.modules.school_circle.hobby_widget.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishInvitationFragment extends BaseFragment<PublishInvitationPresenter>
        implements PublishInvitationContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    /**
     * Sets the upper bound on selected images, which is passed to the adapter and used to compute
     * how many more the picker may return. Because it is static and not final, a change affects
     * every instance.
     */
    public static int maxImgCount = 9;

    /**
     * Marks the position value that onItemClick treats as the add cell rather than an image index.
     * Being negative, it cannot match a real list position.
     */
    public static final int IMAGE_ITEM_ADD = -10000;

    /**
     * 请求识别码
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Separates preview results from selection results in onActivityResult, where each request
     * code is checked together with its own result code.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    //定义EditText 存储用户输入信息
    public EditText mEt_content;
    //定位TextView 存储用户 选择的当前位置
    public TextView mTv_place;

    // RecyclerView : 存储用户选择的图片
    public ImagePickerAdapter adapter;
    public RecyclerView mRecyclerView;
    public ArrayList<ImageItem> selImageList; //当前已选中的图片集合
    public ArrayList<ImageItem> images = null;

    public static PublishInvitationFragment newInstance() {
        return new PublishInvitationFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_publish_invitation;
    }

    /**
     * 初始化BarColor
     */
    @Override
    public void immersionInit() {
        super.immersionInit();
        // super.immersionInit may leave immersionBar null, and in that case no status bar styling
        // is applied.
        if (immersionBar == null) {
            return;
        }
        // Models whose name starts with OPPO get the light-icon call after init, while all others
        // set a dark font on the bar before init.
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")) {
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();
            setLightStatusBarIcon(true);
        } else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    public boolean immersionEnabled() {
        return true;
    }


    @Override
    public void initVariables() {

    }

    //初始化View
    @Override
    public void initViews(View savedInstanceState) {
        mEt_content = savedInstanceState.findViewById(R.id.et_publish_invitation_input);
        mTv_place = savedInstanceState.findViewById(R.id.tv_map_place);
        //设置 图片选择后 展示的容器
        RecyclerView recyclerView = savedInstanceState.findViewById(R.id.publish_invitation_recyclerView);
        // The adapter is given this same list instance, which onActivityResult changes in place
        // before calling setImages.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(getContext(), selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    // 注册监听
    @Override
    public void initListener() {
        adapter.setOnItemClickListener(this);
        mTv_place.setOnClickListener(this);
    }

    @Override
    public void submit() {

    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void handleBundle(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code selects the branch. Picker items are appended to the current selection,
        // while the preview returns the full surviving list, so the selection is cleared and
        // replaced. For example, with 3 selected and 2 picked the list grows to 5, and after
        // previewing those 5 and deleting one it becomes the remaining 4.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /***
     * 单击事件监听
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            switch (position) {
                                case 0: // 直接调用相机
                                    // Only the free slots are offered, so with 9 allowed and 4
                                    // already chosen the limit is set to 5.
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                case 1:
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent albumIntent = new Intent(getContext(), ImageGridActivity.class);
                                    // Both dialog options report back with REQUEST_CODE_SELECT, so
                                    // camera and album results take the same append path.
                                    startActivityForResult(albumIntent, REQUEST_CODE_SELECT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_map_place) {
            showToastMsgShort("定位界面");
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.hobbytransparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the host activity is not finishing, but it is returned in
        // either case.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
