/*
 * Base for the older pages. On creation it caches the input method service and calls
 * LoginManager.getInstance. It also offers a connectivity check, a helper that starts a page with
 * optional extras, and a toast helper. It never sets a content view, so each subclass sets its own
 * window features and layout.
 */
package com.belsario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belsario.core.data.LoginManager;

/**
 * 旧版页面的基类: 不设置内容(子类自己 requestWindowFeature 和 setContentView)
 */
public class AppBaseActivity extends FragmentActivity {

	protected InputMethodManager imm;
	protected final ContextUtil contextUtil = new ContextUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		LoginManager.getInstance(this);
	}

	/**
	 * 是否有网络连接
	 */
	public boolean isNet(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Returns false both when no network is active and when the active one is not yet
		// connected.
		return info != null && info.isConnected();
	}

	public void showActivity(Activity activity, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(activity, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}

	public static class ContextUtil {
		public void showToast(Context context, String msg) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
