/*
 * Checks what the home fragment shows for logged-in and anonymous users, and the presenter's
 * update-type rules. A logged-in home loads services, three news tabs, an unread count and one
 * banner request, and the service request carries the access token. An anonymous home loads the
 * no-login service list, sends no unread-count request and shows an optional update dialog.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belsario.main.ServerTestBase;
import com.belsario.main.entity.VersionInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UCHomeFragmentTest extends ServerTestBase {

    @Test
    public void homePageShowsWhatTheServerHoldsForTheUser() throws Exception {
        logIn("20170001", "123456");
        final UCHomeFragment home = openHome().ucHomeFragment;
        // Three tabs and a non-empty unread label together show that the loads have returned
        // before anything is asserted.
        waitFor(() -> home.mNewsTab.getTabCount() == 3 && home.mTvUnread.getText().length() > 0);
        assertEquals(server.data().getAsJsonArray("homeServices").size(), home.mAppList.size());
        // Builds the first grid cell straight from the adapter to read its label, so the grid
        // doesn't need to be laid out.
        assertEquals("待办事宜", ((TextView) home.mGridView.getAdapter().getView(0, null, home.mGridView)
                .findViewById(com.belsario.main.R.id.fragment_app_center_content)).getText().toString());
        assertEquals("通知公告", home.mNewsTab.getTabAt(1).getText().toString());
        assertEquals("未读消息: 3", home.mTvUnread.getText().toString());
        assertTrue(home.mAdapter.isLogin);
        assertEquals(1, requests("portal_getBanner.html"));
        assertTrue(server.received.toString().contains("portal_getHomeService.html?access_token="));
    }

    @Test
    public void anonymousUserGetsThePublicServicesAndAnOptionalUpdate() throws Exception {
        final UCHomeFragment home = openHome().ucHomeFragment;
        // The update dialog appearing is what marks the anonymous load as done.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(server.data().getAsJsonArray("homeServicesNoLogin").size(), home.mAppList.size());
        assertFalse(home.mAdapter.isLogin);
        assertEquals(0, requests("portal_getUnReadCount.html"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A visible negative button lets the user dismiss the update, which is what makes it
        // optional.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE);
        assertTrue(home.newVersion);
    }

    @Test
    public void updateTypeRules() {
        // The presenter gets a bare fragment and nulls, because only the version checks are called
        // here.
        UCHomePresenter presenter = new UCHomePresenter(new UCHomeFragment(), null, null, null, null);
        VersionInfo info = new VersionInfo();
        // A null info, an unset type and type "3" all mean no update. Type "2" asks for an update
        // that isn't forced, and type "1" is both an update and forced.
        assertFalse(presenter.checkShouldUpdate(null));
        assertFalse(presenter.checkShouldUpdate(info));
        info.updateTpye = "3";
        assertFalse(presenter.checkShouldUpdate(info));
        info.updateTpye = "2";
        assertTrue(presenter.checkShouldUpdate(info));
        assertFalse(presenter.checkShouldUpdateForced(info));
        info.updateTpye = "1";
        assertTrue(presenter.checkShouldUpdate(info));
        assertTrue(presenter.checkShouldUpdateForced(info));
    }
}
