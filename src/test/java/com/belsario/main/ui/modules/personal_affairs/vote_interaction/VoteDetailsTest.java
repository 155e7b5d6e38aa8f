/*
 * Tests the vote detail screen against the test server. open logs in, takes the vote with the
 * given id from the server's list as the vote list would, and starts VoteDetailsActivity with a
 * fixed end time and the already-voted flag. It then waits until the fragment has added its option
 * rows. row finds a view inside the option row at an index, and litStars counts the stars in that
 * row drawn from ic_score_checked. With these the tests check text, score, single and multiple
 * choice, ended, draft and picture votes, and they read server.data() to confirm the server
 * recorded casts and publication.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteBean;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.VoteDetailsActivity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.VotingSingleFragment;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.votegroup.VoteGroupActivity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.voteperson.VotePersonDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VoteDetailsTest extends ServerTestBase {

    /**
     * Set by each open and read by the tests' waits, so after a second open it refers to the newer
     * screen.
     */
    private VoteDetailsActivity activity;

    /** Opens the vote detail as the vote list would, with the vote as the server lists it. */
    private VotingSingleFragment open(String voteId, boolean alreadyVote) throws Exception {
        logIn("20170001", "123456");
        // vote stays null when no id matches, which puts a null extra in the intent; if several
        // votes share the id, the last one wins.
        VoteBean vote = null;
        for (JsonElement element : server.data().getAsJsonArray("votes")) {
            if (element.getAsJsonObject().get("voteId").getAsString().equals(voteId)) {
                vote = new Gson().fromJson(element, VoteBean.class);
            }
        }
        Intent intent = new Intent(context, VoteDetailsActivity.class).putExtra("voteId", vote)
                .putExtra("voteEndTime", "2026-12-31 18:00").putExtra("alreadyVote", alreadyVote);
        activity = Robolectric.buildActivity(VoteDetailsActivity.class, intent).setup().visible().get();
        final VotingSingleFragment fragment = activity.fragment;
        // The wait ends at the first option row, so callers read the rows only after at least one
        // has been added.
        waitFor(() -> fragment.mCustomAddViewLayout != null && fragment.mCustomAddViewLayout.getChildCount() > 0);
        return fragment;
    }

    private static View row(VotingSingleFragment fragment, int index, int id) {
        return fragment.mCustomAddViewLayout.getChildAt(index).findViewById(id);
    }

    private static int litStars(VotingSingleFragment fragment, int index) {
        LinearLayout stars = (LinearLayout) row(fragment, index, R.id.ll_star_container);
        int lit = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            // A star counts as lit only when its drawable was created from ic_score_checked, so
            // the result runs from 0 to the number of stars in the row.
            lit += shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_score_checked ? 1 : 0;
        }
        return lit;
    }

    @Test
    public void runningVoteShowsItsHeaderAndOptions() throws Exception {
        VotingSingleFragment text = open("v1", false);
        assertEquals("李老师", text.mUserName.getText().toString());
        assertEquals("运动会项目", text.mVoteTitle.getText().toString());
        assertEquals(context.getString(R.string.vote_type), text.mVoteType.getText().toString());
        assertEquals("2026-12-31 18:00", text.mVoteTime.getText().toString());
        assertTrue(text.mUserImg.getDrawable() != null);
        assertEquals(3, text.mCustomAddViewLayout.getChildCount());
        // Row labels are numbered from 1, so the row at index 1 reads "2 足球"; this option has no
        // picture, so its image view is gone.
        assertEquals("2 足球", ((TextView) row(text, 1, R.id.radio_text)).getText().toString());
        assertEquals(View.GONE, row(text, 1, R.id.iv_vote_img).getVisibility());

        VotingSingleFragment score = open("v3", true);
        assertEquals(2, score.mCustomAddViewLayout.getChildCount());
        // With alreadyVote set, the score vote shows the saved scores: four stars lit on the first
        // row and none on the second.
        assertEquals(4, litStars(score, 0));
        assertEquals(0, litStars(score, 1));
    }

    @Test
    public void castVoteChecksTheChoicesAndTheServerCountsIt() throws Exception {
        VotingSingleFragment single = open("v1", false);
        // Releasing with nothing chosen only shows the single-choice toast, and the activity stays
        // open.
        single.mRelease.performClick();
        assertEquals("这是单选，请选择其中的某一项!", ShadowToast.getTextOfLatestToast());
        row(single, 0, R.id.radio_button).performClick();
        // Tapping the second row after the first leaves only the second checked, because
        // single-choice rows uncheck one another.
        row(single, 1, R.id.radio_button).performClick();
        assertTrue(((CheckBox) row(single, 1, R.id.radio_button)).isChecked());
        assertTrue(!((CheckBox) row(single, 0, R.id.radio_button)).isChecked());
        single.mRelease.performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The choice is sent as URL-encoded JSON, where %22 is a quote and %3A a colon, so this
        // matches "voteOptionId":"v1o2".
        assertTrue(server.received.toString().contains("voteOptionId%22%3A%22v1o2"));

        VotingSingleFragment multi = open("v2", false);
        for (int i = 0; i < 3; i++) {
            ((CheckBox) row(multi, i, R.id.radio_button)).setChecked(true);
        }
        multi.mRelease.performClick();
        assertEquals("最多可以选择2项！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row(multi, 2, R.id.radio_button)).setChecked(false);
        multi.mRelease.performClick();
        waitFor(() -> activity.isFinishing());
        // Each chosen option becomes its own record for v2, so the two checked rows give a count
        // of 2.
        int counted = 0;
        for (JsonElement record : server.data().getAsJsonArray("voteRecords")) {
            counted += record.getAsJsonObject().get("voteId").getAsString().equals("v2") ? 1 : 0;
        }
        assertEquals(2, counted);
    }

    @Test
    public void endedVoteShowsTheCountsAndItsVoters() throws Exception {
        VotingSingleFragment ended = open("v4", false);
        // An ended vote hides release, and each row shows its count and share of the votes instead
        // of a checkbox.
        assertEquals(View.GONE, ended.mRelease.getVisibility());
        assertEquals("2票", ((TextView) row(ended, 0, R.id.tv_vote_end_number)).getText().toString());
        // Two of three votes give 2 / 3 = 0.6667, shown to two decimals as "66.67%", and an option
        // with no votes shows "0.00%".
        assertEquals("66.67%", ((TextView) row(ended, 0, R.id.tv_vote_end_percent)).getText().toString());
        assertEquals("0.00%", ((TextView) row(ended, 2, R.id.tv_vote_end_percent)).getText().toString());

        ended.mVoteEndDetail.performClick();
        Intent persons = shadowOf(activity).getNextStartedActivity();
        assertEquals(VotePersonDetailActivity.class.getName(), persons.getComponent().getClassName());
        final VotePersonDetailActivity detail = Robolectric.buildActivity(VotePersonDetailActivity.class, persons).setup().get();
        // The voter list has one entry per vote cast, each shown as voter and chosen option.
        waitFor(() -> detail.mAdapter.getCount() == 3);
        assertEquals("李老师: 春游", detail.mAdapter.getItem(0));

        ended.mVoteEndPerson.performClick();
        Intent group = shadowOf(activity).getNextStartedActivity();
        // The group screen receives the vote id as a plain string rather than the VoteBean, and it
        // lists each option with its voter count and names.
        assertEquals("v4", group.getStringExtra("voteId"));
        final VoteGroupActivity groups = Robolectric.buildActivity(VoteGroupActivity.class, group).setup().get();
        waitFor(() -> groups.mAdapter.getCount() == 2);
        assertEquals("春游(2人): 李老师、王五", groups.mAdapter.getItem(0));
    }

    @Test
    public void draftIsPublished() throws Exception {
        VotingSingleFragment draft = open("v5", false);
        assertEquals(View.VISIBLE, draft.mRelease.getVisibility());
        draft.mRelease.performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Publishing is confirmed from the server side: the fifth stored vote's voteIsDraft must
        // now be "0".
        assertEquals("0", server.data().getAsJsonArray("votes").get(4).getAsJsonObject().get("voteIsDraft").getAsString());
    }

    @Test
    public void pictureOptionOpensTheBigPicture() throws Exception {
        VotingSingleFragment pictures = open("v6", false);
        // Tapping the second option's picture starts ShowBigPictureActivity with that option's
        // image URL on the server.
        row(pictures, 1, R.id.iv_vote_img).performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowBigPictureActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://campus.example:8081/files/v6o2.png", big.getStringExtra("imgPath"));
    }
}
