/*
 * Gives every fragment a fixed setup order and a typed presenter slot. onCreateView inflates the
 * layout, then runs initVariables, handleBundle with the arguments, initViews on the inflated root
 * and initListener, and returns the root. A presenter handed over with setPresenter is asked to
 * cancel its requests in onDestroy when it is a BasePresenter. The class also provides status-bar
 * helpers, toasts and a single reused progress dialog, all built on the context saved in onAttach.
 */
package com.belsario.main.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belsario.main.MainApplication;
import com.belsario.main.di.AppComponent;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Fragment 基类: 变量 → 参数 → 视图 → 监听; presenter 构造时通过 setPresenter 交给它
 */
public abstract class BaseFragment<P> extends Fragment {

    public Context context;
    public P presenter;
    public ImmersionBar immersionBar;
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The saved context backs the toasts and the progress dialog, so those helpers only work
        // after attach.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutResID(), container, false);
        initVariables();
        // Unlike BaseActivity, this passes the arguments even when absent, so handleBundle must
        // accept null.
        handleBundle(getArguments());
        initViews(root);
        initListener();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclasses can return false from immersionEnabled to leave the status bar alone.
        if (immersionEnabled()) {
            immersionInit();
        }
    }

    @Override
    public void onDestroy() {
        // A null presenter, or one that is not a BasePresenter, fails this check, so nothing is
        // cancelled.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).cancelRequest();
        }
        super.onDestroy();
    }

    public abstract int getLayoutResID();

    public abstract void handleBundle(Bundle bundle);

    public abstract void initVariables();

    public abstract void initViews(View root);

    public abstract void initListener();

    public boolean immersionEnabled() {
        return true;
    }

    public void immersionInit() {
        // Only builds the bar object for the host activity; unlike BaseActivity, it does not call
        // init().
        immersionBar = ImmersionBar.with(getActivity());
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * 状态栏图标: true 为深色图标
     */
    public void setLightStatusBarIcon(boolean light) {
        View decor = getActivity().getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: with flags 0x0004 and light true the result is
        // 0x0004 | 0x2000 = 0x2004, and with light false 0x2004 becomes 0x0004 again.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public AppComponent getAppComponent() {
        // getActivity() is null outside attach, so this only works while the fragment is attached.
        return ((MainApplication) getActivity().getApplication()).getAppComponent();
    }

    public void showToastMsgShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastMsgLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void showProgressDialog(String msg) {
        // The dialog is created once and reused, so repeated calls only change the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // The isShowing check keeps a second hide, or a hide before any show, from doing anything.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }
}
