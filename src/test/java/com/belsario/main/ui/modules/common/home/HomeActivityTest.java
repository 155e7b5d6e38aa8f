/*
 * Checks the home activity's bottom tab bar, back-button handling and skin changes. Each test
 * builds a fresh HomeActivity through home(). Whether logIn ran before that build decides if tabs
 * other than home can open.
 */
package com.belsario.main.ui.modules.common.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.belsario.main.ui.modules.common.login.LoginActivity;
import com.belsario.main.ui.modules.personal_affairs.skin.skin_list.SkinMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends ServerTestBase {

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void loggedOutUserIsAskedToLogInForFindAndMine() {
        HomeActivity activity = home();
        // Index 1 while logged out makes the activity show a toast and start LoginActivity, and
        // currentItem stays at 0 instead of switching.
        activity.navigationTabBar.setModelIndex(1);
        assertEquals(context.getString(R.string.user_is_not_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, activity.currentItem);
    }

    @Test
    public void loggedInUserSeesMineListAndBackReturnsHome() throws Exception {
        logIn("20170001", "123456");
        final HomeActivity activity = home();
        activity.navigationTabBar.setModelIndex(2);
        assertEquals(2, activity.currentItem);
        waitFor(() -> activity.mineFragment.isVisible());
        // The mine list must hold exactly as many rows as the stub server's mineList array, so the
        // row at index 1 checked next comes from that data.
        waitFor(() -> activity.mineFragment.adapter.getCount() == server.data().getAsJsonArray("mineList").size());
        assertEquals("个人资料", activity.mineFragment.adapter.getItem(1).getName());
        // Back from a non-home tab returns to tab 0 and doesn't start the exit prompt.
        activity.onBackPressed();
        assertEquals(0, activity.currentItem);
        waitFor(() -> activity.ucHomeFragment.isVisible() && !activity.mineFragment.isVisible());
    }

    @Test
    public void backTwiceWithinASecondLeaves() throws Exception {
        HomeActivity activity = home();
        activity.onBackPressed();
        assertEquals(context.getString(R.string.click_again_will_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Sleeping 1100 ms lets the first press's one-second window lapse, so the next press only
        // shows the prompt again. The third press comes within a second of the second one and
        // finishes the activity.
        Thread.sleep(1100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skinEventIsStoredAndReskinsTheTabBar() throws Exception {
        final HomeActivity activity = home();
        // The skin name is posted on the default EventBus. Both its stored value under mSkinType
        // and the activity's mColor are awaited rather than checked at once.
        EventBus.getDefault().post(new SkinMessageEvent("summer"));
        waitFor(() -> "summer".equals(SharedPreferenceUtils.readString(context, "mSkinType", "mSkinType")));
        waitFor(() -> activity.mColor == context.getResources().getColor(R.color.navigation_summer_bg));
        activity.finish();
    }
}
