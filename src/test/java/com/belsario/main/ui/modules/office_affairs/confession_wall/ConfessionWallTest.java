/*
 * Exercises the confession wall opened from the home service of that name: paged loading, the
 * toolbar fade on scroll, sex and keyword filters, the discussion screen and posting. openWall
 * logs in, opens the wall and keeps its controller and activity in fields, so later steps can
 * pause and resume that same wall. Tests wait on adapter counts because the list fills from stub
 * server responses.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.ui.modules.office_affairs.confession_wall.confession_discuss_detail.DiscussActivity;
import com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list.ConfessionActivity;
import com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list.ConfessionFragment;
import com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession.ReleaseConfessionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ConfessionWallTest extends ServerTestBase {

    /**
     * Kept so a test can pause and resume the wall, which makes it reload on return.
     */
    private ActivityController<ConfessionActivity> controller;
    private ConfessionActivity wall;

    private ConfessionFragment openWall() throws Exception {
        logIn("20170001", "123456");
        Intent intent = clickService(openHome(), "表白墙");
        controller = Robolectric.buildActivity(ConfessionActivity.class, intent).setup().visible();
        wall = controller.get();
        final ConfessionFragment fragment = wall.fragment;
        // Returns only after the first page has arrived.
        waitFor(() -> fragment.adapter.getCount() > 0);
        return fragment;
    }

    @Test
    public void wallLoadsPageByPageAndScrollingFadesTheToolbarIn() throws Exception {
        final ConfessionFragment fragment = openWall();
        assertEquals(10, fragment.adapter.getCount());
        assertEquals("致图书馆的你", fragment.adapter.getItem(0).getTitle());
        fragment.recyclerView.scrollBy(0, 200);
        int alpha = Color.alpha(((ColorDrawable) fragment.confession_toolbar_bg.getBackground()).getColor());
        // The toolbar background's alpha follows the scroll offset over 450 px. After 200 px it is
        // 200/450 of 255, which is 113.33 truncated to 113, and full opacity is reached at 450 px.
        assertEquals((int) (200f / 450f * 255), alpha);
        settle("express_getExpressList.html", 1);
        // Scrolling far past the end loads page 2, which adds one item to the first 10.
        fragment.recyclerView.scrollBy(0, 100000);
        waitFor(() -> fragment.adapter.getCount() == 11);

        // a filter after scrolling starts at page 1, and coming back keeps it
        fragment.tv_sex_switch.performClick();
        // Sex option 2 reloads from page 1 with that filter, replacing the 11 rows with 6 matching
        // ones.
        fragment.mSexListView.performItemClick(null, 2, 0);
        waitFor(() -> fragment.adapter.getCount() == 6);
        // Pausing and resuming reloads the list but keeps the filter. With four list requests in
        // all, the list still holds the same 6 rows, and the last one has emotionType "1".
        controller.pause().resume();
        settle("express_getExpressList.html", 4);
        assertEquals(6, fragment.adapter.getCount());
        assertEquals("1", fragment.adapter.getItem(5).emotionType);
    }

    @Test
    public void searchAndTypeFilterNarrowTheWallAndClearingReloads() throws Exception {
        final ConfessionFragment fragment = openWall();
        fragment.searchView.setQuery("图书馆", true);
        waitFor(() -> fragment.adapter.getCount() == 1);

        fragment.tv_sex_switch.performClick();
        assertTrue(fragment.sexSelectPopup.isShowing());
        // Option 1 relabels the switch and reloads. The count of 5 matches the list shown later
        // with an empty keyword, so the earlier keyword no longer applies here.
        fragment.mSexListView.performItemClick(null, 1, 0);
        assertEquals("帅锅", fragment.tv_sex_switch.getText().toString());
        waitFor(() -> fragment.adapter.getCount() == 5);
        assertEquals("给三班的小姐姐", fragment.adapter.getItem(0).getTitle());

        fragment.searchView.setQuery("图书馆", true);
        // The keyword combined with this type matches nothing, so the list must become empty
        // rather than keep the old rows.
        waitFor(() -> fragment.adapter.getCount() == 0);
        // Clearing the query without submitting still reloads. The request carries an empty
        // keyword, and the chosen type is still sent as emotionType 0.
        fragment.searchView.setQuery("", false);
        waitFor(() -> fragment.adapter.getCount() == 5);
        assertTrue(server.received.toString().contains("keyword=&emotionType=0"));
    }

    @Test
    public void confessionShowsItsDiscussionWhichTakesAComment() throws Exception {
        ConfessionFragment fragment = openWall();
        // Item 0 opens the discussion screen, which then shows that confession's title, its
        // content and one picture view.
        fragment.onItemClick(0);
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), intent.getComponent().getClassName());
        final DiscussActivity discuss = Robolectric.buildActivity(DiscussActivity.class, intent).setup().get();
        assertEquals("致图书馆的你", ((TextView) discuss.findViewById(R.id.tv_discuss_title)).getText().toString());
        assertEquals("第11条表白的内容", ((TextView) discuss.findViewById(R.id.tv_discuss_content)).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) discuss.findViewById(R.id.ll_discuss_pictures)).getChildCount());
        // Comments are loaded separately and shown as name, colon, space, text.
        waitFor(() -> discuss.mAdapter.getCount() == 1);
        assertEquals("李老师: 祝你成功", discuss.mAdapter.getItem(0));

        discuss.mEtDiscuss.setText("加油");
        // Sending adds the new comment under the logged-in user's name as a second row.
        discuss.findViewById(R.id.btn_discuss_send).performClick();
        waitFor(() -> discuss.mAdapter.getCount() == 2);
        assertEquals("张三: 加油", discuss.mAdapter.getItem(1));
    }

    @Test
    public void postedConfessionIsListedAndEmptyTextIsRefused() throws Exception {
        ConfessionFragment fragment = openWall();
        fragment.mFloatingActionButton.performClick();
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertEquals(ReleaseConfessionActivity.class.getName(), intent.getComponent().getClassName());
        final ReleaseConfessionActivity release = Robolectric.buildActivity(ReleaseConfessionActivity.class, intent).setup().get();
        // With nothing entered, sending is refused with the confession_empty_content toast and no
        // request.
        release.findViewById(R.id.tv_release_confession_send).performClick();
        assertEquals(context.getString(R.string.confession_empty_content), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("express_releaseExpress.html"));

        release.mEtTitle.setText("致食堂阿姨");
        release.mEtContent.setText("谢谢你的大份菜");
        // Choosing the girl option sets the type that the wall later shows as emotionType "1".
        release.findViewById(R.id.rb_confession_girl).performClick();
        release.findViewById(R.id.tv_release_confession_send).performClick();
        waitFor(() -> release.isFinishing());

        // Resuming the wall reloads it, and the new post then comes first.
        controller.pause().resume();
        waitFor(() -> "致食堂阿姨".equals(wall.fragment.adapter.getItem(0).getTitle()));
        // Idling the main looper runs pending UI work before the item's emotionType is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", wall.fragment.adapter.getItem(0).emotionType);
    }
}
