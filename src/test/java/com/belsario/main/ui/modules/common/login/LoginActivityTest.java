/*
 * Checks the login screen against the stub server. Correct credentials store the user and restart
 * home, a wrong password shows the server's message, and an empty field is refused before any
 * request. login() fills both fields and taps the button on a fresh activity, then returns without
 * waiting, so callers wait for the outcome themselves.
 */
package com.belsario.main.ui.modules.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.ui.modules.common.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    private LoginActivity login(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mEtUserName.setText(username);
        activity.mEtPassword.setText(password);
        activity.mBtnLogin.performClick();
        return activity;
    }

    @Test
    public void rightPasswordStoresTheUserAndReopensHome() throws Exception {
        final LoginActivity activity = login("20170001", "123456");
        waitFor(() -> activity.isFinishing());
        // The login flag, the user id and the role are all read back through DbHelper from what
        // the successful login stored.
        assertTrue(DbHelper.checkUserIsLogin(context));
        assertEquals("20170001", DbHelper.getUserId(context));
        assertEquals("student", DbHelper.getUserInfo(context).getRole());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the new home replace the existing task stack, so back
        // can't return to login.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginActivity activity = login("20170001", "bad");
        // The toast text comes from the server's reply, not from a string resource.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DbHelper.checkUserIsLogin(context));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        // Two attempts are made, each with one field empty, and neither reaches the login
        // endpoint. Only the latest toast is checked.
        login("20170001", "");
        login("", "123456");
        assertEquals(context.getString(R.string.login_empty_input), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("commonHttp_login.html"));
    }
}
