/*
 * Walks through the lost-and-found browser against the test server: the default tab, the received
 * tab, the floating menu opening and closing, and the search screen it opens, each judged by row
 * counts. Idling the main looper after clicks runs the posted and delayed UI work that Robolectric
 * holds back.
 */
package com.belsario.business.lostandfound.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.main.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LostFoundBrowseActivityTest extends ServerTestBase {

    @Test
    public void tabsListTheStoreAndTheFloatingMenuSearchesIt() throws Exception {
        logIn("20170001", "123456");
        Intent intent = clickService(openHome(), "失物查看");
        final LostFoundBrowseActivity browse = Robolectric.buildActivity(LostFoundBrowseActivity.class, intent).setup().visible().get();
        final LostFoundListFragment unreceived = (LostFoundListFragment) browse.getSupportFragmentManager().findFragmentById(R.id.lf_frame);
        // The default tab's list holds ten rows once it has loaded.
        waitFor(() -> unreceived.adapter.getCount() == 10);
        assertTrue(unreceived.adapter.getItem(0).startsWith("耳机\n操场"));

        browse.findViewById(R.id.lf_received).performClick();
        // Idling the main looper runs the fragment transaction of the tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        // The received tab's fragment is the second one the manager holds.
        final LostFoundListFragment received = (LostFoundListFragment) browse.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> received.adapter.getCount() == 1);
        assertTrue(received.adapter.getItem(0).startsWith("蓝色水杯"));

        // Advances the main looper by 300 ms so delayed UI work settles before the menu is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The floating button's parent is the view whose click toggles the menu.
        android.view.View main = (android.view.View) browse.fabContent.getParent();
        main.performClick();
        assertTrue(browse.floatMenu.isOpen());
        // a touch on the corner button closes the menu through its own click, and does not reopen it
        int[] at = new int[2];
        main.getLocationOnScreen(at);
        // Down and up go through dispatchTouchEvent, 5 px inside the button, so the activity's own
        // touch handling runs as it would for a real tap.
        browse.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        browse.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(browse.floatMenu.isOpen());
        main.performClick();
        // The menu entry tagged 3 starts the search screen.
        browse.findViewById(android.R.id.content).findViewWithTag(3).performClick();
        // 600 ms of looper time passes before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent search = shadowOf(browse).getNextStartedActivity();
        assertEquals(LostFoundListSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("type"));

        // The search screen is built from the captured intent, so it carries type "1".
        final LostFoundListSearchActivity searching = Robolectric.buildActivity(LostFoundListSearchActivity.class, search).setup().get();
        ((TextView) searching.findViewById(R.id.lfs_keyword)).setText("水杯");
        searching.findViewById(R.id.lfs_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final LostFoundListFragment results = (LostFoundListFragment) searching.getSupportFragmentManager().findFragmentById(R.id.lfs_frame);
        waitFor(() -> results.adapter.getCount() == 1);
    }
}
