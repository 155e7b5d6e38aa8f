/*
 * Screen for posting a confession. It reads a title, content and a two-way type choice, hands them
 * to the injected ReleaseConfessionPresenter, and answers the presenter's empty, success and
 * failure callbacks with toasts. The presenter field is set twice, by field injection and by
 * setPresenter from the presenter's constructor. Both paths yield the same scoped instance.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belsario.main.R;
import com.belsario.main.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * 发布表白: 标题、内容与情感类型(帅锅 0 / 小仙女 1)
 */
public class ReleaseConfessionActivity extends BaseActivity implements ReleaseConfessionContract.View, View.OnClickListener {

    @Inject
    public ReleaseConfessionPresenter presenter;
    public EditText mEtTitle;
    public EditText mEtContent;
    public RadioGroup mRgType;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_release_confession;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mEtTitle = (EditText) findViewById(R.id.et_confession_title);
        mEtContent = (EditText) findViewById(R.id.et_confession_content);
        mRgType = (RadioGroup) findViewById(R.id.rg_confession_type);
    }

    /**
     * The presenter is constructed inside inject(), since that is when the scoped provider first
     * runs. The module carries this activity as the view.
     */
    @Override
    public void setUpInject() {
        DaggerReleaseConfessionComponent.builder()
                .appComponent(getAppComponent())
                .releaseConfessionPresenterModule(new ReleaseConfessionPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_release_confession_back).setOnClickListener(this);
        findViewById(R.id.tv_release_confession_send).setOnClickListener(this);
    }

    /**
     * Only the back and send views get this listener, so any id other than back means send.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_release_confession_back) {
            finish();
        } else {
            // Both texts are trimmed, so whitespace-only content reaches the presenter as empty.
            // The type is "1" only when the girl button is checked, and "0" otherwise, including
            // when nothing is checked.
            presenter.release(mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim(),
                    mRgType.getCheckedRadioButtonId() == R.id.rb_confession_girl ? "1" : "0");
        }
    }

    @Override
    public void setPresenter(ReleaseConfessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmptyContent() {
        showToastMsgShort(getString(R.string.confession_empty_content));
    }

    @Override
    public void releaseSuccess(String msg) {
        showToastMsgShort(msg);
        finish();
    }

    @Override
    public void releaseFailure(String msg) {
        showToastMsgShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests through the presenter before the base teardown runs.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
