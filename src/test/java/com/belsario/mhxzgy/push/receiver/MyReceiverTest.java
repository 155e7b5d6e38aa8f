/*
 * Sends broadcasts with the push SDK's actions to `MyReceiver` and checks what the receiver does
 * with them. On registration it writes a log line. For received notifications and messages it
 * stores per-type unread counts in the "UnreadCount" preferences, and it stores notification ids
 * keyed by type in "PushNotification". For an opened notification it starts the splash screen, the
 * login screen, or the pushed module's screen, depending on the payload and whether a user is
 * logged in. Each broadcast is followed by draining the main looper, so the receiver has run
 * before any check.
 */
package com.belsario.mhxzgy.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belsario.core.pushmessage.PushMessageManager;
import com.belsario.main.ServerTestBase;
import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.ui.modules.common.login.LoginActivity;
import com.belsario.main.ui.modules.common.splash.SplashActivity;
import com.belsario.main.ui.modules.office_affairs.agency_matters.home.AgencyMattersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

public class MyReceiverTest extends ServerTestBase {

    /** Sends a broadcast as the push SDK does and lets the receiver run. */
    private void push(String action, String extra, int notificationId) {
        // The notification id extra is always attached, even as 0 for registration and custom
        // messages. The JSON extra is left out when null.
        Intent intent = new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, notificationId);
        if (extra != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        // In Robolectric the broadcast is only queued; idling the main looper delivers it to the
        // receiver.
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts made from the receiver's context are read from the application's shadow, not from an
     * activity's.
     */
    private Intent nextScreen() {
        return shadowOf((Application) context.getApplicationContext()).getNextStartedActivity();
    }

    /**
     * The default of -1 tells a missing key apart from a stored count of 0.
     */
    private int unread(String key) {
        return context.getSharedPreferences("UnreadCount", Context.MODE_PRIVATE).getInt(key, -1);
    }

    /**
     * The first log entry under the "MyReceiver.java" tag must be the registration message with
     * the SDK's current id.
     */
    @Test
    public void registrationIsLogged() {
        push(JPushInterface.ACTION_REGISTRATION_ID, null, 0);
        String logged = ShadowLog.getLogsForTag("MyReceiver.java").get(0).msg;
        assertEquals("onReceive() - REGISTRATION_ID : " + JPushInterface.getRegistrationID(context), logged);
    }

    /**
     * Type 302 writes "emailUnreadCount" and type 306 writes "affairsUnreadCount". The
     * notification id is stored under the type key, for example id 12 under "306". An empty type
     * sets the push mode to "normal" and stores the id under "normal". A custom message with type
     * 306 also overwrites the affairs count, here from 2 to 7.
     */
    @Test
    public void receivedNotificationsStoreTheirUnreadCounts() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"302\",\"unreadCount\":\"5\"}", 11);
        assertEquals(5, unread("emailUnreadCount"));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"306\",\"unreadCount\":\"2\"}", 12);
        assertEquals(2, unread("affairsUnreadCount"));
        assertEquals(12, context.getSharedPreferences("PushNotification", Context.MODE_PRIVATE).getInt("306", -1));

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"\"}", 13);
        assertEquals("normal", PushMessageManager.pushMode);
        assertEquals(13, context.getSharedPreferences("PushNotification", Context.MODE_PRIVATE).getInt("normal", -1));

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"306\",\"unreadCount\":\"7\"}", 0);
        assertEquals(7, unread("affairsUnreadCount"));
    }

    @Test
    public void openingANotificationGoesToTheLauncherTheLoginOrThePushedScreen() throws Exception {
        // A payload without a type or module code starts the splash screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}", 1);
        assertEquals(SplashActivity.class.getName(), nextScreen().getComponent().getClassName());

        Robolectric.buildActivity(LoginActivity.class).setup();
        String affairs = "{\"type\":\"306\",\"moduleCode\":\"306\",\"moduleName\":\"待办事宜\",\"needLogin\":true}";
        // The module needs a login and nobody is logged in, so the login screen is started with
        // type "HomePage" instead.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, affairs, 2);
        Intent login = nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("HomePage", login.getStringExtra("type"));

        logIn("20170001", "123456");
        // Drops one recorded start, so the next read returns the start made by the push.
        nextScreen();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, affairs, 3);
        Intent pushed = nextScreen();
        assertEquals(AgencyMattersActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals("306", ((AppCenterItemInfo) pushed.getParcelableExtra("info")).getServiceCode());
        // The module screen gets the module info as a parcelable whose service code is "306". It
        // is started with `FLAG_ACTIVITY_NEW_TASK`, which a start from a non-activity context
        // requires.
        assertTrue((pushed.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A payload carrying only module code 324 starts a screen whose intent asks for page index
        // 2.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"moduleCode\":\"324\"}", 4);
        assertEquals(2, nextScreen().getIntExtra("currentItem", -1));
    }
}
