/*
 * Drives the school-circle screens under Robolectric: the circle list reached from the home
 * screen, a circle's post feed, a post's detail page, the circle settings page and the publish
 * page with its image picker. Each test opens its activity through `open`, then reads the
 * fragment's fields and views, clicks them, and checks the latest toast or the next started
 * activity through Robolectric shadows. Only the first test logs in and navigates from home. The
 * others build their activity directly with a null intent. The picture test hands results between
 * activities by hand with `receiveResult`, and it seeds the public Pictures directory before the
 * picker runs.
 */
package com.belsario.main.ui.modules.school_circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.ui.modules.school_circle.hobbydetail.HobbyDetailActivity;
import com.belsario.main.ui.modules.school_circle.hobbydetail.HobbyDetailFragment;
import com.belsario.main.ui.modules.school_circle.interestcircle.HobbyCircleActivity;
import com.belsario.main.ui.modules.school_circle.interestcircle.HobbyCircleFragment;
import com.belsario.main.ui.modules.school_circle.interestset.HobbySetActivity;
import com.belsario.main.ui.modules.school_circle.publishinvitation.PublishInvitationActivity;
import com.belsario.main.ui.modules.school_circle.publishinvitation.PublishInvitationFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A tall screen, so that the rows the tests look at are all laid out. */
@Config(qualifiers = "w360dp-h2000dp")
public class SchoolCircleTest extends ServerTestBase {

    /**
     * Builds the activity through its lifecycle and attaches it to a window, so its views are
     * measured and laid out. It then drains the main looper, so work posted during startup
     * (adapter fills, first loads) has run before the caller inspects anything.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The list is reached through `clickService`, whose returned intent opens the activity. It
     * holds 12 entries once the second page has arrived. Rows 0 and 3 are section headers: the
     * first shows a right-hand text that toasts, and the second hides it. The join button is
     * hidden on row 1 but toasts on row 3. Clicking row 0's outer layout starts the circle screen.
     */
    @Test
    public void circleListPagesWithItsSectionsAndToasts() throws Exception {
        logIn("20170001", "123456");
        SchoolLiveActivity live = open(SchoolLiveActivity.class, clickService(openHome(), "校园生活"));
        final SchoolLiveFragment list = live.fragment;
        // the tall screen holds the first page, so the second one follows by itself
        waitFor(() -> list.adapter.getCount() == 12);
        assertEquals("我的圈子", ((TextView) row(list.recyclerView, 0, R.id.tv_school_live_title_left)).getText().toString());
        row(list.recyclerView, 0, R.id.tv_school_live_right).performClick();
        // `getTextOfLatestToast` returns only the most recent toast, so each toast check must come
        // straight after the click that caused it.
        assertEquals("更多", ShadowToast.getTextOfLatestToast());
        assertEquals("你可能会感兴趣", ((TextView) row(list.recyclerView, 3, R.id.tv_school_live_title_left)).getText().toString());
        assertEquals(View.GONE, row(list.recyclerView, 3, R.id.tv_school_live_right).getVisibility());
        assertEquals(View.GONE, row(list.recyclerView, 1, R.id.tv_join).getVisibility());
        row(list.recyclerView, 3, R.id.tv_join).performClick();
        assertEquals("加入该兴趣圈", ShadowToast.getTextOfLatestToast());
        // Row 0 carries both the section title checked above and the first circle's name.
        assertEquals("软件工程1班", ((TextView) row(list.recyclerView, 0, R.id.tv_interest_name)).getText().toString());

        row(list.recyclerView, 0, R.id.rl_mix_out).performClick();
        assertEquals(HobbyCircleActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The feed is opened without an intent. The adapter holds 20 posts while the header counter
     * reads 50, so the counter does not come from the adapter size. The toolbar background starts
     * at alpha 0 and gains alpha once the list scrolls by 100 px.
     */
    @Test
    public void circleShowsItsPostsAndMenu() throws Exception {
        HobbyCircleActivity circle = open(HobbyCircleActivity.class, null);
        HobbyCircleFragment feed = circle.fragment;
        assertEquals(20, feed.adapter.getCount());
        assertEquals("50帖子", feed.mTv_invitation.getText().toString());
        assertEquals(View.VISIBLE, row(feed.recyclerView, 1, R.id.tv_click_totop).getVisibility());
        assertEquals(View.GONE, row(feed.recyclerView, 2, R.id.tv_click_totop).getVisibility());
        assertEquals(0, feed.mHobby_tooBar.getBackground().getAlpha());
        feed.recyclerView.scrollBy(0, 100);
        assertTrue(feed.mHobby_tooBar.getBackground().getAlpha() > 0);

        // `performIdentifierAction` runs the toolbar's menu handler without opening the menu. Each
        // `getNextStartedActivity` call consumes one recorded start, so these checks must follow
        // the clicks one for one.
        feed.mHobby_tooBar.getMenu().performIdentifierAction(R.id.menu_send_invitation, 0);
        assertEquals(PublishInvitationActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        feed.mHobby_tooBar.getMenu().performIdentifierAction(R.id.menu_search_invitation, 0);
        assertEquals("搜帖子", ShadowToast.getTextOfLatestToast());
        feed.mHobby_tooBar.getMenu().performIdentifierAction(R.id.menu_setting, 0);
        assertEquals(HobbySetActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        // The item click is invoked directly on the fragment, so no row view needs to be found.
        feed.onItemClick(0);
        assertEquals(HobbyDetailActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The like icon only toasts. The discuss icon opens the comment popup. Submitting with an
     * empty input gives a toast, and submitting with text closes the popup.
     */
    @Test
    public void postShowsCommentsAndTheCommentPopupRefusesEmptyText() throws Exception {
        HobbyDetailActivity detail = open(HobbyDetailActivity.class, null);
        HobbyDetailFragment post = detail.mFragment;
        assertEquals(15, post.mAdapter.getCount());
        assertEquals("王小明", post.mIv_header_userName.getText().toString());
        post.mIv_header_stars.performClick();
        assertEquals("赞 + 1", ShadowToast.getTextOfLatestToast());
        post.mIv_header_discuss.performClick();
        assertTrue(post.popupWindow.isShowing());
        post.btn_submit.performClick();
        assertEquals("总得说点什么吧！", ShadowToast.getTextOfLatestToast());
        post.inputComment.setText("写得好");
        post.btn_submit.performClick();
        assertFalse(post.popupWindow.isShowing());
    }

    /**
     * The title comes from the string resource. The member row and the exit button are checked
     * only through their toasts.
     */
    @Test
    public void circleSettingsShowTheirTextsAndToasts() {
        HobbySetActivity set = open(HobbySetActivity.class, null);
        assertEquals(context.getString(R.string.hobby_setting), ((TextView) set.findViewById(R.id.tv_hobby_set)).getText().toString());
        assertEquals("美食爱分享", ((TextView) set.findViewById(R.id.tv_hobby_set_name)).getText().toString());
        set.findViewById(R.id.rl_hobby_set_memeber).performClick();
        assertEquals("成员界面", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.btn_click_out).performClick();
        assertEquals("退出圈子", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers the whole picture flow: an add cell, a source dialog, the album picker, a preview
     * that deletes, and a send button that only toasts.
     */
    @Test
    public void postGetsPicturesFromTheAlbumAndThePreviewDeletesThem() throws Exception {
        // Two entries are placed in the public Pictures directory for the album picker to list.
        // The three bytes are not image data; the test only counts the picked entries.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.jpg", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        PublishInvitationActivity publish = open(PublishInvitationActivity.class, null);
        PublishInvitationFragment fragment = publish.mFragment;
        RecyclerView grid = (RecyclerView) publish.findViewById(R.id.publish_invitation_recyclerView);
        // With no images, the grid holds just one cell, the add cell.
        assertEquals(1, fragment.adapter.getItemCount());

        // Clicking the only cell opens the source dialog, whose first entry is the camera option.
        // Entry 1 starts `ImageGridActivity` for a result, with the take-picture extra false.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_select);
        assertEquals("拍照", choices.getAdapter().getItem(0));
        choices.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult album = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), album.intent.getComponent().getClassName());
        assertFalse(album.intent.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false));

        // The picker is built from the captured intent. Robolectric does not route results between
        // activities built separately, so the picker's result code and intent are passed to the
        // publish activity by hand, and the looper is drained so the adapter update runs.
        ImageGridActivity picker = open(ImageGridActivity.class, album.intent);
        GridView cells = picker.gridView;
        cells.performItemClick(null, 0, 0);
        cells.performItemClick(null, 1, 1);
        picker.done.performClick();
        shadowOf(publish).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.adapter.getImages().size());
        // The item count is the images plus the add cell: 2 images give 3 cells.
        assertEquals(3, fragment.adapter.getItemCount());

        // Position 0 is now an image, so the click starts the delete preview for a result instead
        // of the source dialog.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult preview = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.intent.getComponent().getClassName());
        ImagePreviewDelActivity del = open(ImagePreviewDelActivity.class, preview.intent);
        // Deleting the previewed image and pressing back sets `RESULT_CODE_BACK`. Once that result
        // is delivered, one of the two images remains.
        del.delete.performClick();
        del.onBackPressed();
        assertEquals(ImagePicker.RESULT_CODE_BACK, shadowOf(del).getResultCode());
        shadowOf(publish).receiveResult(preview.intent, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.adapter.getImages().size());

        publish.findViewById(R.id.iv_publish_invitation_send).performClick();
        assertEquals("发送", ShadowToast.getTextOfLatestToast());
    }
}
