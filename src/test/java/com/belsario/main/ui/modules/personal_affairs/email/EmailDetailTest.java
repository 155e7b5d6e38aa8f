/*
 * Exercises the mail detail screen against the test server. open logs in, rebuilds the Email list
 * that the mail list screen would pass from the server's mails with the given ids, and starts
 * EmailDetailActivity at a position with box type flags. page waits for that page to show the
 * server's time, current returns the fragment whose user-visible hint is set, and tap clicks a
 * bottom-bar control and runs pending main-thread work. Tests cover the detail fields, saving and
 * sending a draft, delete with confirmation, reply-all and forward through the composer, star
 * toggling and attachment caching. serverMail looks through the server's stored mails to check
 * what a send or flag changed.
 */
package com.belsario.main.ui.modules.personal_affairs.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.entity.Email;
import com.belsario.main.ui.modules.personal_affairs.email.emaildetail.EmailDetailActivity;
import com.belsario.main.ui.modules.personal_affairs.email.emaildetail.EmailDetailFragment;
import com.belsario.main.ui.modules.personal_affairs.email.emailsendorreply.EmailSendOrReplyActivity;
import com.belsario.main.ui.service.DownLoadFileService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class EmailDetailTest extends ServerTestBase {

    /**
     * Set only by open and read by every helper, so a second open in the same test makes all
     * helpers act on the newer activity.
     */
    private EmailDetailActivity detail;

    /** Opens the mail detail as the mail list would: the mails, the one tapped and the box. */
    private EmailDetailFragment open(int position, int type, int typeInOa, String... ids) throws Exception {
        logIn("20170001", "123456");
        // External storage is reported as mounted before the screen is created, and the attachment
        // test downloads to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the mail list hands over the mails as the server listed them
        ArrayList<Email> list = new ArrayList<>();
        // The outer loop runs over the ids, so the list follows the order of the arguments rather
        // than the server's order. An id the server lacks adds nothing and shifts later positions,
        // and an id that matches several mails adds each of them.
        for (String id : ids) {
            for (JsonElement mail : server.data().getAsJsonArray("mails")) {
                if (mail.getAsJsonObject().get("messageID").getAsString().equals(id)) {
                    list.add(new Gson().fromJson(mail, Email.class));
                }
            }
        }
        Intent intent = new Intent(context, EmailDetailActivity.class)
                .putParcelableArrayListExtra("list", list).putExtra("position", position)
                .putExtra("type", type).putExtra("email_type", 0).putExtra("type_in_oa", typeInOa);
        detail = Robolectric.buildActivity(EmailDetailActivity.class, intent).setup().visible().get();
        // Returns the page at the requested position, so that position must lie inside the list
        // built above.
        return page(position);
    }

    private EmailDetailFragment page(final int position) throws Exception {
        // the page is shown once its time is filled in from the server's answer
        waitFor(() -> current() != null && current().tv_time != null && current().tv_time.getText().length() > 0
                && position == detail.viewPager.getCurrentItem());
        // Idling after the wait lets any work posted along with the server's answer finish before
        // the caller asserts on the page.
        shadowOf(Looper.getMainLooper()).idle();
        return current();
    }

    private EmailDetailFragment current() {
        // The fragment manager can hold more than one page's fragment, so the visible hint is what
        // picks the page on screen; before any page is attached this returns null, which page's
        // wait tolerates.
        for (android.support.v4.app.Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment instanceof EmailDetailFragment) {
                return (EmailDetailFragment) fragment;
            }
        }
        return null;
    }

    private JsonObject serverMail(String owner, String subject) {
        for (JsonElement element : server.data().getAsJsonArray("mails")) {
            JsonObject mail = element.getAsJsonObject();
            // Matching both owner and subject picks one user's copy, since a sent mail has a copy
            // per owner, such as the recipient's copy in inbox and the sender's in sent. The first
            // match is returned, or null if none matches.
            if (mail.get("owner").getAsString().equals(owner) && mail.get("subject").getAsString().equals(subject)) {
                return mail;
            }
        }
        return null;
    }

    private void tap(int id) {
        // The lookup goes through the activity, so only the bottom-bar ids can be reached this
        // way; idling runs whatever the click posted.
        detail.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mailLoadsItsDetailWithAttachmentsFolded() throws Exception {
        EmailDetailFragment mail = open(0, 1, 1, "m1", "m2");
        assertEquals("课程设计安排", mail.tv_subject.getText().toString());
        assertEquals("2026-12-10 09:00", mail.tv_time.getText().toString());
        assertEquals("张三  王五", mail.tv_getter.getText().toString().trim());
        assertEquals("请查看附件中的课程设计安排。", mail.tv_attachment_content.getText().toString());
        // Three attachments exist but only two rows show while folded, hence "还有1个附件" (3 − 2);
        // tapping the arrow unfolds the third row.
        assertEquals("3个附件", mail.tv_attachment_number.getText().toString());
        assertEquals("还有1个附件", mail.tv_other_attachment.getText().toString());
        assertEquals(2, mail.adapter.getCount());
        mail.iv_attachment_arrow.performClick();
        assertEquals(3, mail.adapter.getCount());
        // The detail is fetched by mail id, and the check matches the form-encoded request text
        // recorded by the server.
        assertTrue(server.received.toString().contains("yjid=m1&method=getMailInfoById"));
    }

    @Test
    public void draftIsSavedOrSent() throws Exception {
        EmailDetailFragment draft = open(0, 2, 2, "d1");
        assertTrue(server.received.toString().contains("method=getDraftInfoById"));
        // A draft shows the edit bar and hides the reply bar, which is how the type 2 flags change
        // the screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_detail_mail_edit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_mail_replay_linear).getVisibility());
        // The first tap on edit only switches into editing, after which the control reads "保存".
        // The second tap saves and closes the screen, so the toast and the server's copy are
        // checked only after isFinishing.
        tap(R.id.ll_detail_mail_edit);
        assertEquals("保存", draft.mEditText.getText().toString());
        draft.tv_subject.setText("请假申请");
        tap(R.id.ll_detail_mail_edit);
        waitFor(() -> detail.isFinishing());
        assertEquals("保存草稿成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(serverMail("20170001", "请假申请"));

        // Reopening d1 loads the draft as it was saved, so the sent mail carries the new subject
        // to both the recipient's inbox and the sender's sent box.
        draft = open(0, 2, 2, "d1");
        tap(R.id.ll_detail_mail_send);
        waitFor(() -> detail.isFinishing());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("inbox", serverMail("t1001", "请假申请").get("box").getAsString());
        assertEquals("sent", serverMail("20170001", "请假申请").get("box").getAsString());
    }

    @Test
    public void deleteReturnsThePositionAfterTheConfirmDialog() throws Exception {
        open(1, 1, 1, "m1", "m2");
        tap(R.id.detail_mail_delete_linear);
        // Deletion happens only after the positive button of the confirm dialog; idling lets the
        // finish posted by that click run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals(EmailDetailFragment.RESULT_CODE_DETAIL_BACK_LIST, shadowOf(detail).getResultCode());
        // The result carries back the position the screen was opened at (1), not a mail id.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void replyAllAndForwardOpenTheComposerWhichDelivers() throws Exception {
        open(1, 1, 1, "m1", "m2");
        // Whether reply-all shows depends on the mail: it is hidden on the second mail and shown
        // after paging to the first.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_mail_replay_all_linear).getVisibility());
        detail.viewPager.setCurrentItem(0);
        page(0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_mail_replay_all_linear).getVisibility());

        // Each tap in this test waits 600 ms first, because of the half-second guard on the
        // controls.
        SystemClock.sleep(600);
        tap(R.id.detail_mail_replay_all_linear);
        Intent replyAll = shadowOf(detail).getNextStartedActivity();
        assertEquals(EmailSendOrReplyActivity.class.getName(), replyAll.getComponent().getClassName());
        assertEquals(2, replyAll.getIntExtra("type", 0));
        final EmailSendOrReplyActivity composer = Robolectric.buildActivity(EmailSendOrReplyActivity.class, replyAll).setup().get();
        // The reply-all receivers are the other addresses joined by a comma, and the logged-in
        // user 20170001 is not among them.
        assertEquals("t1001,20170002", composer.mEtReceiver.getText().toString());
        assertEquals("回复：课程设计安排", composer.mEtSubject.getText().toString());
        composer.findViewById(R.id.tv_email_send).performClick();
        waitFor(() -> composer.isFinishing());
        assertEquals("inbox", serverMail("20170002", "回复：课程设计安排").get("box").getAsString());

        SystemClock.sleep(600);
        tap(R.id.detail_mail_menu_linear);
        SystemClock.sleep(600);
        current().popupWindow.getContentView().findViewById(R.id.forward_with_attachment).performClick();
        Intent forward = shadowOf(detail).getNextStartedActivity();
        assertEquals(5, forward.getIntExtra("type", 0));
        final EmailSendOrReplyActivity forwarding = Robolectric.buildActivity(EmailSendOrReplyActivity.class, forward).setup().get();
        // A forward starts with no receiver, so one is entered. The recipient's copy holding 3
        // attachments shows that every attachment went with the forward.
        assertEquals("", forwarding.mEtReceiver.getText().toString());
        forwarding.mEtReceiver.setText("t1001");
        forwarding.findViewById(R.id.tv_email_send).performClick();
        waitFor(() -> forwarding.isFinishing());
        assertEquals(3, serverMail("t1001", "转发：课程设计安排").getAsJsonArray("attachments").size());
    }

    @Test
    public void starFlipsAndTheServerRecordsIt() throws Exception {
        open(0, 1, 1, "m1");
        tap(R.id.detail_mail_menu_linear);
        TextView star = (TextView) current().popupWindow.getContentView().findViewById(R.id.popup_star);
        // The menu's star label reflects the current flag: mark_star before the first flip and
        // mark_un_star after it.
        assertEquals(context.getString(R.string.mark_star), star.getText().toString());
        // the controls ignore a second tap within half a second
        SystemClock.sleep(600);
        star.performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverMail("20170001", "课程设计安排").get("isFlaged").getAsBoolean());

        SystemClock.sleep(600);
        tap(R.id.detail_mail_menu_linear);
        star = (TextView) current().popupWindow.getContentView().findViewById(R.id.popup_star);
        assertEquals(context.getString(R.string.mark_un_star), star.getText().toString());
        SystemClock.sleep(600);
        // Resetting the toasts is needed because the earlier "操作成功" would otherwise satisfy the
        // next wait at once, before the unflag request finished.
        ShadowToast.reset();
        star.performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverMail("20170001", "课程设计安排").get("isFlaged").getAsBoolean());
    }

    @Test
    public void attachmentIsDownloadedOnceThenOpensFromTheDevice() throws Exception {
        EmailDetailFragment mail = open(0, 1, 1, "m1");
        // getView builds a fresh row view for the first attachment, and clicking it runs that
        // row's click handling.
        mail.rv_recycler.getAdapter().getView(0, null, mail.rv_recycler).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedService() != null);
        Intent download = shadowOf(detail).getNextStartedService();
        assertEquals(DownLoadFileService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://campus.example:8081/files/plan.txt", download.getStringExtra("download_url"));
        assertEquals("plan.txt", download.getStringExtra("file_name"));

        // Robolectric only records the started service, so the service is created by hand and
        // onStartCommand is called with the same intent to run the download.
        final DownLoadFileService service = Robolectric.buildService(DownLoadFileService.class, download).create().get();
        // Clearing earlier activity starts makes the following peek see only the start caused by
        // this download.
        shadowOf(service).clearNextStartedActivities();
        service.onStartCommand(download, 0, 1);
        waitFor(() -> shadowOf(service).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(service).getNextStartedActivity().getAction());

        shadowOf(detail).clearNextStartedActivities();
        SystemClock.sleep(600);
        // After the download, the same tap opens the file from the device with ACTION_VIEW as
        // text/plain and starts no service.
        mail.rv_recycler.getAdapter().getView(0, null, mail.rv_recycler).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("text/plain", opened.getType());
        assertEquals(null, shadowOf(detail).getNextStartedService());
    }
}
