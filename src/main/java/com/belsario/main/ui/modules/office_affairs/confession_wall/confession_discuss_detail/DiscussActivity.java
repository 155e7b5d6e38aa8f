/*
 * Shows one confession with its pictures and comments, and posts new comments. handleBundle reads
 * the confession, initViews draws it, and initListener wires the back and send buttons and starts
 * the first comment load. A successful post empties the input and reloads the whole comment list.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_discuss_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ImageLoaderHelper;
import com.belsario.main.entity.DiscussEntity;
import com.belsario.main.entity.ExpressPicEntity;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;
import com.belsario.main.ui.base.BaseActivity;

import java.util.List;

/**
 * 表白详情: 标题、内容、图片与评论, 可以发表评论
 */
public class DiscussActivity extends BaseActivity implements View.OnClickListener {

    public String title;
    public String textContent;
    /**
     * Identifies the confession both when loading comments and when posting them.
     */
    public String expressId;
    public List<ExpressPicEntity> picturesInfo;
    public ListView mLvDiscuss;
    public EditText mEtDiscuss;
    public ArrayAdapter<String> mAdapter;
    public OfficeAffairsApi officeAffairsApi;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_discuss;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        title = bundle.getString("title");
        textContent = bundle.getString("textContent");
        expressId = bundle.getString("expressId");
        // A missing entry leaves this null, and initViews then adds no pictures.
        picturesInfo = (List<ExpressPicEntity>) bundle.getSerializable("picuturesInfo");
    }

    @Override
    public void initVariables() {
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_discuss_title)).setText(title);
        ((TextView) findViewById(R.id.tv_discuss_content)).setText(textContent);
        LinearLayout pictures = (LinearLayout) findViewById(R.id.ll_discuss_pictures);
        if (picturesInfo != null) {
            for (ExpressPicEntity picture : picturesInfo) {
                ImageView imageView = new ImageView(this);
                // Width 0 with weight 1 splits the row evenly: three pictures each take a third of
                // the width, all at the discuss_picture_height.
                pictures.addView(imageView, new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.discuss_picture_height), 1));
                ImageLoaderHelper.loadImage(this, imageView, picture.getPicturePath());
            }
        }
        mLvDiscuss = (ListView) findViewById(R.id.lv_discuss);
        mLvDiscuss.setAdapter(mAdapter);
        mEtDiscuss = (EditText) findViewById(R.id.et_discuss);
    }

    @Override
    public void setUpInject() {
        officeAffairsApi = getAppComponent().getRetrofit().create(OfficeAffairsApi.class);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_discuss_back).setOnClickListener(this);
        findViewById(R.id.btn_discuss_send).setOnClickListener(this);
        // The first comment load starts once the listeners are in place.
        loadDiscuss();
    }

    public void loadDiscuss() {
        getAppComponent().getHttpHelper().request(officeAffairsApi.getDiscussList(expressId), compositeDisposable, null,
                new CallBackListener<List<DiscussEntity>>() {
                    @Override
                    public void onSuccess(List<DiscussEntity> data) {
                        // The list is cleared only on success, so a failed reload keeps the
                        // comments already shown.
                        mAdapter.clear();
                        for (DiscussEntity discuss : data) {
                            // Each row reads "name: content".
                            mAdapter.add(discuss.getUserName() + ": " + discuss.getContent());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToastMsgShort(errMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the back and send buttons use this listener, so any id other than back is treated
        // as send.
        if (v.getId() == R.id.iv_discuss_back) {
            finish();
            return;
        }
        String content = mEtDiscuss.getText().toString().trim();
        // The input is trimmed first, so blank-only input is refused before any request is made.
        if (TextUtils.isEmpty(content)) {
            showToastMsgShort(getString(R.string.discuss_empty_content));
            return;
        }
        getAppComponent().getHttpHelper().request(officeAffairsApi.addDiscuss(expressId, content), compositeDisposable, null,
                new CallBackListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The list is fetched again rather than appended to. On error the typed
                        // text stays in the field.
                        mEtDiscuss.setText("");
                        loadDiscuss();
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToastMsgShort(errMsg);
                    }
                });
    }
}
