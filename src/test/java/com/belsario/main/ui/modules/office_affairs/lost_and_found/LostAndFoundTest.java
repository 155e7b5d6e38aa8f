/*
 * Covers the lost-and-found screens opened from the home service. These are the not-found list
 * with paging, search and a one-time guide, the switch to the found list, and notice details with
 * a picture viewer and chat. They also include closing one's own notice and publishing a new one.
 * Screens are opened with setup().visible(), and detail texts are checked by walking the window's
 * views. The main looper is idled after opening details so posted view updates run before lookups.
 * Publishing is checked by reading the stub server's stored data back.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.mobileim.ui.WxChattingActivity;
import com.belsario.business.lostandfound.view.LostFoundEditActivity;
import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.belsario.main.entity.LostAndFoundItemInfo;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.found_detail.FoundedDetailActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded.LostedAndFoundedActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded.LostedAndFoundedFragment;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found.LostedAndNotFoundActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found.NotFoundFragment;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found_detail.NotFoundDetailActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_release.MyReleasedActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail.MyReleasedDetailActivity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.ShowBigPictureActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LostAndFoundTest extends ServerTestBase {

    /**
     * Logs in, opens the list through the home screen's service and returns only once the first
     * page has loaded.
     */
    private LostedAndNotFoundActivity openNotFound() throws Exception {
        logIn("t1001", "abc123");
        Intent intent = clickService(openHome(), "失物招领");
        final LostedAndNotFoundActivity activity = Robolectric.buildActivity(LostedAndNotFoundActivity.class, intent).setup().visible().get();
        waitFor(() -> activity.fragment.adapter.getCount() > 0);
        return activity;
    }

    /**
     * Tests pass null here to open a screen directly rather than from an intent another screen
     * started.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Reads every row the adapter holds, not only those on screen.
     */
    private static List<String> titles(NotFoundFragment fragment) {
        return titlesOf(fragment.adapter.getAllData());
    }

    private static List<String> titlesOf(List<LostAndFoundItemInfo> items) {
        java.util.ArrayList<String> titles = new java.util.ArrayList<>();
        for (LostAndFoundItemInfo item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private static boolean showsText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the given string, and stops at
     * the first match. Visibility isn't checked, so text in hidden views counts too.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void openListLoadsPageByPageWithTheGuideShownOnce() throws Exception {
        final LostedAndNotFoundActivity activity = openNotFound();
        assertEquals(10, activity.fragment.adapter.getCount());
        assertEquals("耳机", titles(activity.fragment).get(0));
        // The guide appears through posted work, so the looper is idled before checking it.
        // Showing it stores the notFirst marker under isFirstUse.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.guide.isShowing());
        assertEquals("notFirst", SharedPreferenceUtils.readString(context, "isFirstUse", "isFirstUse"));

        settle("lossObject_getLossObjectList.html", 1);
        // Scrolling past the end loads page 2, which adds exactly one row to the first 10.
        activity.fragment.recyclerView.scrollBy(0, 100000);
        waitFor(() -> activity.fragment.adapter.getCount() == 11);
        assertEquals("书本5", titles(activity.fragment).get(10));

        // a search after scrolling starts at page 1 and replaces the list
        activity.fragment.mSearchView.setQuery("耳机", true);
        waitFor(() -> activity.fragment.adapter.getCount() == 1);
        assertEquals("耳机", titles(activity.fragment).get(0));

        // This second open finds the notFirst marker, so guide is never created and stays null.
        LostedAndNotFoundActivity again = open(LostedAndNotFoundActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, again.guide);
    }

    @Test
    public void menuSwitchesToFoundListWhichSearchesByTitle() throws Exception {
        LostedAndNotFoundActivity notFound = openNotFound();
        // The add icon opens the menu popup. Its item 2 finishes this list and starts the found
        // list.
        notFound.mIv_add.performClick();
        assertTrue(notFound.mMenuPopwindow.isShowing());
        notFound.mMenuPopwindow.listView.performItemClick(null, 2, 0);
        assertTrue(notFound.isFinishing());
        Intent intent = shadowOf(notFound).getNextStartedActivity();
        assertEquals(LostedAndFoundedActivity.class.getName(), intent.getComponent().getClassName());

        final LostedAndFoundedFragment found = open(LostedAndFoundedActivity.class, intent).fragment;
        waitFor(() -> found.adapter.getCount() == 1);
        settle("lossObject_getLossObjectList.html", 2);
        // A title search with no found match empties the list, and clearing the query without
        // submitting reloads the single found row.
        found.mSearchView.setQuery("雨伞", true);
        waitFor(() -> found.adapter.getCount() == 0);
        found.mSearchView.setQuery("", false);
        waitFor(() -> found.adapter.getCount() == 1);
        assertEquals("蓝色水杯", found.adapter.getItem(0).getTitle());
        // An empty query submitted directly is refused with please_input_search_content instead of
        // reloading.
        found.onQueryTextSubmit("");
        assertEquals(context.getString(R.string.please_input_search_content), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeShowsItsDetailAndPictureAndChatsWithKnownPosters() throws Exception {
        final LostedAndNotFoundActivity list = openNotFound();
        // Rows are picked by title, because their order comes from the server data.
        list.fragment.onItemClick(titles(list.fragment).indexOf("黑色雨伞"));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(NotFoundDetailActivity.class.getName(), intent.getComponent().getClassName());
        final NotFoundDetailActivity detail = open(NotFoundDetailActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(detail, "黑色雨伞"));
        assertTrue(showsText(detail, "拾取地点：图书馆二楼"));

        // The banner's first child is its pager. Tapping its first page opens the big-picture
        // screen with that image's full URL in imgPath.
        ViewGroup pager = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.banner_not_found)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowBigPictureActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://campus.example:8081/files/umbrella.png", big.getStringExtra("imgPath"));

        // Dropping any leftover starts means the next started activity read can only come from the
        // chat tap.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.btn_chat_without_name).performClick();
        // The chat screen starts only after the poster is looked up, so the start is awaited. The
        // user id extra names the poster's account.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(WxChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t1001", chat.getStringExtra(WxChattingActivity.EXTRA_USER_ID));

        // This notice's poster can't be found, so the screen shows a message in its own views and
        // stays open.
        list.fragment.onItemClick(titles(list.fragment).indexOf("耳机"));
        final NotFoundDetailActivity unknown = open(NotFoundDetailActivity.class, shadowOf(list).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        unknown.findViewById(R.id.btn_chat_without_name).performClick();
        waitFor(() -> showsText(unknown, "无法找到该用户"));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void ownerClosesANoticeWhichThenShowsAsFound() throws Exception {
        logIn("t1001", "abc123");
        // Lists the logged-in user's own notices, and all 10 must be in mList before one is picked
        // by title.
        final MyReleasedActivity mine = open(MyReleasedActivity.class, null);
        waitFor(() -> mine.mList.size() == 10);
        int umbrella = titlesOf(mine.mList).indexOf("黑色雨伞");
        mine.mListView.performItemClick(null, umbrella, 0);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyReleasedDetailActivity.class.getName(), intent.getComponent().getClassName());

        final MyReleasedDetailActivity detail = open(MyReleasedDetailActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        TextView submit = (TextView) detail.findViewById(R.id.tv_release_submit_subtitle);
        // Submitting without a name is refused with a toast and no request.
        submit.performClick();
        assertEquals("请输入领取人", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("lossObject_submitLosser.html"));

        ((TextView) detail.findViewById(R.id.et_input_pickName)).setText("王五");
        submit.performClick();
        waitFor(() -> detail.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The closed notice now appears first of the two rows in the found list.
        final LostedAndFoundedActivity found = open(LostedAndFoundedActivity.class, null);
        waitFor(() -> found.fragment.adapter.getCount() == 2);
        assertEquals("黑色雨伞", found.fragment.adapter.getItem(0).getTitle());
        found.fragment.onItemClick(0);
        Intent foundDetail = shadowOf(found).getNextStartedActivity();
        assertEquals(FoundedDetailActivity.class.getName(), foundDetail.getComponent().getClassName());
        FoundedDetailActivity shown = open(FoundedDetailActivity.class, foundDetail);
        shadowOf(Looper.getMainLooper()).idle();
        // The name entered above appears in the found detail, under a label that depends on the
        // notice's type.
        assertTrue(showsText(shown, "领取人：王五"));
        // the closed lost cup (type 0) names its finder
        found.fragment.onItemClick(1);
        FoundedDetailActivity cup = open(FoundedDetailActivity.class, shadowOf(found).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(cup, "拾取人：王五"));
    }

    @Test
    public void publishingStoresTheNoticeWhichTheListThenShows() throws Exception {
        LostedAndNotFoundActivity list = openNotFound();
        list.mIv_add.performClick();
        // Menu item 0 opens the edit screen, whose view ids come from com.belsario.R rather than
        // this app's R.
        list.mMenuPopwindow.listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LostFoundEditActivity.class.getName(), intent.getComponent().getClassName());

        final LostFoundEditActivity edit = open(LostFoundEditActivity.class, intent);
        // Submit checks fields in order. A missing title gives the lfe_titleplease toast, then
        // with title and place set, a missing detail gives its own toast, and only with all three
        // filled is the notice sent.
        edit.findViewById(com.belsario.R.id.lfe_submit).performClick();
        assertEquals(context.getString(R.string.lfe_titleplease), ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(com.belsario.R.id.lfe_title)).setText("红色钱包");
        ((TextView) edit.findViewById(com.belsario.R.id.lfe_place)).setText("体育馆");
        edit.findViewById(com.belsario.R.id.lfe_submit).performClick();
        assertEquals("请输入详情", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(com.belsario.R.id.lfe_content)).setText("内有学生证");
        edit.findViewById(com.belsario.R.id.lfe_submit).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // The new notice is read at index 12 of the stub data's lossObjects array, where its title
        // and the posting account are stored.
        JsonElement stored = server.data().getAsJsonArray("lossObjects").get(12);
        assertEquals("红色钱包", stored.getAsJsonObject().get("title").getAsString());
        assertEquals("t1001", stored.getAsJsonObject().get("username").getAsString());
        final LostedAndNotFoundActivity again = open(LostedAndNotFoundActivity.class, null);
        waitFor(() -> again.fragment.adapter.getCount() > 0);
        // Reopening the list shows the new notice first, with its creation time filled in.
        assertEquals("红色钱包", again.fragment.adapter.getItem(0).getTitle());
        assertNotNull(again.fragment.adapter.getItem(0).getTimecreatestr());
    }
}
