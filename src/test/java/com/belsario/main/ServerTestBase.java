/*
 * Base class for Robolectric tests that use a stub school server. Before each test it starts the
 * server, points the app's server URL at it and clears FileProvider's static cache, and after each
 * test it stops the server. Subclass tests reach screens as a user would, calling logIn, then
 * openHome, then clickService. They wait on asynchronous loads with waitFor, which keeps draining
 * the main looper because server replies are handled on other threads and posted back to it.
 * requests() reads the server's log of received paths.
 */
package com.belsario.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.belsario.main.common.config.Config;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.ui.modules.common.home.HomeActivity;
import com.belsario.main.ui.modules.common.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import server.CampusServer;

/**
 * Starts the stub school server on a free loopback port and points the app's server setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected CampusServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so the URL is taken from server.url() after
        // start.
        server = new CampusServer(0).start();
        context = RuntimeEnvironment.getApplication();
        Config.setServerUrl(context, server.url());
        // FileProvider keeps its folders per process; each test here gets new ones
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds. The condition is checked after each idle, so a condition
        // that already holds returns after one pass. The 20 ms sleep gives background threads time
        // between idles.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the given number of requests to that path, then lets their answers arrive. */
    protected void settle(String name, int count) throws Exception {
        waitFor(() -> requests(name) >= count);
        // A fixed pause, not a check, so that the reply to the last counted request can reach the
        // main looper before it is idled.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does. */
    protected void logIn(String userId, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mEtUserName.setText(userId);
        activity.mEtPassword.setText(password);
        activity.mBtnLogin.performClick();
        // Waits until the app records a logged-in user.
        waitFor(() -> DbHelper.checkUserIsLogin(context));
    }

    /** Opens the home screen and waits for its service grid. */
    protected HomeActivity openHome() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // clickService looks the name up in this list, so the list must be filled first.
        waitFor(() -> !home.ucHomeFragment.mAppList.isEmpty());
        return home;
    }

    /** Taps the named service in the home grid; returns the screen it starts, if any. */
    protected static Intent clickService(HomeActivity home, String name) {
        for (int i = 0; i < home.ucHomeFragment.mAppList.size(); i++) {
            if (home.ucHomeFragment.mAppList.get(i).getName().equals(name)) {
                // The first service whose name matches exactly is tapped. A null view is passed,
                // and only the position is used to pick the item.
                home.ucHomeFragment.mGridView.performItemClick(null, i, 0);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no service " + name);
    }

    /** Count of requests whose path ends with the given name. */
    protected int requests(String name) {
        int count = 0;
        // The server's threads add to the list, so it is locked while being iterated. The path is
        // the part before '?', so each recorded request must contain a '?'.
        synchronized (server.received) {
            for (String request : server.received) {
                if (request.substring(0, request.indexOf('?')).endsWith(name)) {
                    count++;
                }
            }
        }
        return count;
    }
}
