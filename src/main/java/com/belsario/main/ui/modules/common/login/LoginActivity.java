/*
 * Login screen. A click on the button sends the trimmed user name and the password as typed to
 * LoginPresenter, which answers through the View callbacks. On success the user is saved and a
 * fresh home task replaces this one; on empty input or failure a short toast is shown. The
 * presenter comes from the Dagger component built in setUpInject, and onDestroy cancels its
 * pending request.
 */
package com.belsario.main.ui.modules.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belsario.main.R;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.entity.User;
import com.belsario.main.ui.base.BaseActivity;
import com.belsario.main.ui.modules.common.home.HomeActivity;

import javax.inject.Inject;

/**
 * 登录页: 登录成功后保存用户并重新打开首页
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @Inject
    public LoginPresenter presenter;
    public EditText mEtUserName;
    public EditText mEtPassword;
    public Button mBtnLogin;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mEtUserName = (EditText) findViewById(R.id.et_login_username);
        mEtPassword = (EditText) findViewById(R.id.et_login_password);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
    }

    @Override
    public void setUpInject() {
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginPresenterModule(new LoginPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is trimmed, so input of only spaces counts as empty in the
                // presenter's check. The password is passed as typed, so a password of only spaces
                // is still sent.
                presenter.login(mEtUserName.getText().toString().trim(), mEtPassword.getText().toString());
            }
        });
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        // LoginPresenter's constructor also calls this, so the field is set while the presenter is
        // being built, before injection assigns it.
        this.presenter = presenter;
    }

    @Override
    public void showEmptyInput() {
        showToastMsgShort(getResources().getString(R.string.login_empty_input));
    }

    @Override
    public void loginSuccess(User user) {
        DbHelper.saveUserInfo(this, user);
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and everything else in the task, so Back
        // from the home screen cannot return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFailure(String errMsg) {
        showToastMsgShort(errMsg);
    }

    @Override
    protected void onDestroy() {
        // Disposes the request still in flight, so its callbacks do not reach this destroyed
        // screen.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
