/*
 * Drives the notes module against the test server, then inspects what the server stored through
 * `server.data()`. It covers list paging, delayed search and refresh, writing a note with a
 * picture, reopening and editing it, labels, deleting in edit mode, and sharing. Native graphics
 * mode lets bitmaps really be drawn, compressed and shown. `openNotes` logs in and opens the list
 * from the home screen. `showList` lets delayed loads run and waits for the first page. Screens
 * started by another screen are built from `getNextStartedActivity`, and their results are handed
 * back with `receiveResult`. The `idle` helper advances the main looper's clock, so delayed posts
 * such as search and paging fire.
 */
package com.belsario.minuts.bussiness.minuts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.minuts.bussiness.minuts.R;
import com.belsario.minuts.bussiness.minuts.data.LabelBean;
import com.belsario.main.ServerTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.CampusServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinutsTest extends ServerTestBase {

    /**
     * `idleFor` moves the looper clock forward and runs every task due within that span. `idle(0)`
     * runs only the tasks already due, such as pending layout.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MinutsListActivity openNotes() throws Exception {
        logIn("20170001", "123456");
        Intent intent = clickService(openHome(), "小欧记事");
        assertEquals(MinutsListActivity.class.getName(), intent.getComponent().getClassName());
        return showList(Robolectric.buildActivity(MinutsListActivity.class, intent).setup().get());
    }

    /**
     * Waits 1000 ms of looper time so a delayed first load fires, then waits until the adapter
     * holds at least one note.
     */
    private static MinutsListActivity showList(MinutsListActivity list) throws Exception {
        idle(1000);
        waitFor(() -> list.adapter.getItemCount() > 0);
        return list;
    }

    private static String title(MinutsListActivity list, int position) {
        return list.adapter.getDataList().get(position).memoTitle;
    }

    /**
     * A linear scan of the server's memos by title that returns the first match, or null once a
     * memo is gone. The test titles are unique, so the first match is the only one.
     */
    private JsonObject memo(String title) {
        for (JsonElement memo : server.data().getAsJsonArray("memos")) {
            if (memo.getAsJsonObject().get("memoTitle").getAsString().equals(title)) {
                return memo.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Scrolling to the last item asks for the next page. 3000 ms of looper time lets the smooth
     * scroll and the page load finish.
     */
    private static void nextPage(MinutsListActivity list) {
        list.minuts_list_recycler.smoothScrollToPosition(list.adapter.getItemCount() - 1);
        idle(3000);
    }

    /**
     * Builds the editor from the intent that the insert button started. The cursor is put after
     * the given text, and the saved-file checks expect the picture marker after the text. A null
     * text leaves the editor empty.
     */
    private AddMinutsActivity writeNote(MinutsListActivity list, String text) {
        list.insert_iv.performClick();
        AddMinutsActivity add = Robolectric.buildActivity(AddMinutsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        if (text != null) {
            add.add_minuts_edit_et.setText(text);
            add.add_minuts_edit_et.setSelection(text.length());
        }
        return add;
    }

    /**
     * Writes a 20x10 single-color PNG to a fixed cache file, overwritten on each call. It clicks
     * the add-picture button and takes the first button of the dialog, which must start
     * `ACTION_PICK`. It then returns the file's URI as the picked result.
     */
    private static void pickPicture(Activity activity, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = new File(activity.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.add_pic_iv).performClick();
        // The buttons sit in the second child of the first child of the dialog's content view; the
        // path follows that dialog's layout.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        buttons.getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * The first page holds 6 notes with "便签7" first, and the second page adds "便签1" at index 6,
     * giving 7. The list stores a catalog color in preferences. Two texts typed back to back
     * produce a single search for the last one. Clearing the text brings back the 6 notes. A
     * refresh sends a new request but still shows 6, not 12.
     */
    @Test
    public void notesListPagesSearchesAndRefreshes() throws Exception {
        MinutsListActivity list = openNotes();
        assertEquals(6, list.adapter.getItemCount());
        assertEquals("便签7", title(list, 0));
        assertEquals("43A047", list.adapter.getDataList().get(5).catalogColor);
        assertEquals("FF3220", list.getSharedPreferences("catalogColor", 0).getString("catalogColor", null));

        nextPage(list);
        waitFor(() -> list.adapter.getItemCount() == 7);
        assertEquals("便签1", title(list, 6));

        list.findViewById(R.id.et_search_content).requestFocus();
        // `requests` counts calls to the named service, so `typed` is the count before any text is
        // entered.
        int typed = requests("MobileLoginXMLService");
        ((EditText) list.findViewById(R.id.et_search_content)).setText("便签");
        ((EditText) list.findViewById(R.id.et_search_content)).setText("便签3");
        // 300 ms of looper time lets the delayed search run.
        idle(300);
        waitFor(() -> list.adapter.getItemCount() == 1 && title(list, 0).equals("便签3"));
        // typed quickly: one search, for the last text
        assertEquals(typed + 1, requests("MobileLoginXMLService"));

        ((EditText) list.findViewById(R.id.et_search_content)).setText("");
        idle(300);
        waitFor(() -> list.adapter.getItemCount() == 6);
        int before = requests("MobileLoginXMLService");
        list.onRefresh();
        idle(1000);
        waitFor(() -> requests("MobileLoginXMLService") > before && list.adapter.getItemCount() == 6);
    }

    /**
     * A saved note with a picture is stored with content flag "3" and catalog "1". Its file holds
     * the text, a newline, then the picture between star markers, and ends with a newline.
     * Finishing the editor starts a new list, where the note comes first. An empty note only
     * toasts, keeps the editor open, and later closes its dialog.
     */
    @Test
    public void writingANoteWithAPictureUploadsItAndTheListShowsIt() throws Exception {
        MinutsListActivity list = openNotes();
        AddMinutsActivity add = writeNote(list, "期末复习");
        pickPicture(add, Color.RED);
        assertTrue(add.add_minuts_edit_et.getText().getSpans(0, add.add_minuts_edit_et.length(), ImageSpan.class).length == 1);
        add.findViewById(R.id.edit_finish_tv).performClick();
        waitFor(() -> add.isFinishing());
        JsonObject memo = memo("期末复习");
        assertEquals("3", memo.get("contentFlag").getAsString());
        assertEquals("1", memo.get("memoCatalogId").getAsString());
        // The server's "files" object maps each memo's file name to the stored content.
        String file = server.data().getAsJsonObject("files").get(memo.get("memoFileName").getAsString()).getAsString();
        assertTrue(file.startsWith("期末复习\n☆") && file.endsWith("☆\n"));

        // The list started by the finished editor is built from that intent and loaded before the
        // check.
        MinutsListActivity again = showList(Robolectric.buildActivity(MinutsListActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get());
        assertEquals("期末复习", title(again, 0));

        // Passing null leaves the editor empty, so saving must be refused.
        AddMinutsActivity empty = writeNote(again, null);
        empty.findViewById(R.id.edit_finish_tv).performClick();
        waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!empty.isFinishing());
        waitFor(() -> !empty.dialog.isShowing());
    }

    /**
     * Reopening a note shows both its lines followed by the picture marker, with exactly one image
     * span. Text inserted at the start is saved into the same file name the list holds.
     */
    @Test
    public void openingANoteKeepsItsLinesAndPicturesAndSavesAnEdit() throws Exception {
        MinutsListActivity list = openNotes();
        AddMinutsActivity add = writeNote(list, "第一行\n第二行");
        pickPicture(add, Color.BLUE);
        add.findViewById(R.id.edit_finish_tv).performClick();
        waitFor(() -> add.isFinishing());
        MinutsListActivity again = showList(Robolectric.buildActivity(MinutsListActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get());

        row(again, 0).performClick();
        Intent open = shadowOf(again).getNextStartedActivity();
        MinutsDetailActivity detail = Robolectric.buildActivity(MinutsDetailActivity.class, open).setup().get();
        waitFor(() -> detail.loading.getVisibility() == View.GONE);
        String shown = detail.add_minuts_edit_et.getText().toString();
        assertTrue(shown, shown.startsWith("第一行\n第二行\n☆"));
        assertEquals(1, detail.add_minuts_edit_et.getText().getSpans(0, shown.length(), ImageSpan.class).length);

        detail.add_minuts_edit_et.getText().insert(0, "改过的");
        detail.findViewById(R.id.edit_finish_tv).performClick();
        waitFor(() -> detail.isFinishing());
        String file = server.data().getAsJsonObject("files").get(again.adapter.getDataList().get(0).memoFileName).getAsString();
        assertTrue(file.startsWith("改过的第一行\n第二行\n☆"));
        // 8 memos are the 7 listed at the start plus the one written here, so saving an edit does
        // not add a memo.
        assertEquals(8, server.data().getAsJsonArray("memos").size());

        // a text made only of digits stays text, and a failed save closes its dialog
        AddMinutsActivity digits = writeNote(again, "2026");
        pickPicture(digits, Color.GREEN);
        digits.findViewById(R.id.edit_finish_tv).performClick();
        waitFor(() -> digits.isFinishing());
        MinutsListActivity third = showList(Robolectric.buildActivity(MinutsListActivity.class,
                shadowOf(digits).getNextStartedActivity()).setup().get());
        int untitled = 0;
        // Scans until the untitled note is found. If it is absent, `title` throws once the index
        // passes the end of the list.
        while (!"无题".equals(title(third, untitled))) {
            untitled++;
        }
        row(third, untitled).performClick();
        MinutsDetailActivity opened = Robolectric.buildActivity(MinutsDetailActivity.class,
                shadowOf(third).getNextStartedActivity()).setup().get();
        waitFor(() -> opened.loading.getVisibility() == View.GONE);
        assertTrue(opened.add_minuts_edit_et.getText().toString().startsWith("2026\n☆"));
        // Once the server is stopped, the save cannot succeed. The save dialog shows right after
        // the click and is closed after the failure.
        server.stop();
        server = new CampusServer(0).start();
        opened.findViewById(R.id.edit_finish_tv).performClick();
        assertTrue(opened.dialog.isShowing());
        waitFor(() -> !opened.dialog.isShowing());
    }

    /**
     * Scrolls the row into place and runs the due layout, because only bound rows have a view
     * holder.
     */
    private static View row(MinutsListActivity list, int position) {
        list.minuts_list_recycler.scrollToPosition(position);
        idle(0);
        return list.minuts_list_recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The picker lists 5 labels, and the note's current label at position 0 carries the check
     * mark. The edit screen shows 6 rows, the 5 labels plus a form for a new label as the last
     * row. Each name entered there is saved with the second color and adds one row. After the edit
     * screen returns, the picker reloads to 7. Choosing position 1 finishes the picker with a
     * label whose catalog id is "2". Long-pressing edit row 5, the first added label, and taking
     * the first menu item deletes it.
     */
    @Test
    public void labelsArePickedAddedAndDeleted() throws Exception {
        MinutsListActivity list = openNotes();
        AddMinutsActivity add = writeNote(list, "买书");
        add.findViewById(R.id.add_label_layout).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        LabelActivity labels = Robolectric.buildActivity(LabelActivity.class, pick).setup().get();
        RecyclerView choices = (RecyclerView) labels.findViewById(R.id.label_list_recycler);
        waitFor(() -> choices.getAdapter() != null && choices.getAdapter().getItemCount() == 5);
        idle(0);
        // the note's label carries the mark
        assertEquals(View.VISIBLE, choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_mark_iv).getVisibility());

        labels.findViewById(R.id.minuts_edit_tv).performClick();
        Intent editing = shadowOf(labels).getNextStartedActivity();
        AtyLabelEdit edit = Robolectric.buildActivity(AtyLabelEdit.class, editing).setup().get();
        idle(1500);
        RecyclerView rows = (RecyclerView) edit.findViewById(R.id.le_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        for (String name : new String[]{"考试", "社 团"}) {
            idle(0);
            // The form is always the last row, so its position moves down by one after each label
            // is added.
            View form = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
            ((EditText) form.findViewById(R.id.new_label_name_et)).setText(name);
            ((ViewGroup) form.findViewById(R.id.new_label_colors)).getChildAt(1).performClick();
            form.findViewById(R.id.new_label_sure_tv).performClick();
            int count = rows.getAdapter().getItemCount();
            waitFor(() -> rows.getAdapter().getItemCount() == count + 1);
        }
        // The space inside the second name is kept as typed.
        assertEquals("[考试, 社 团]", customLabels());
        // back on the picker, the new labels are there
        shadowOf(labels).receiveResult(editing, Activity.RESULT_CANCELED, null);
        waitFor(() -> choices.getAdapter().getItemCount() == 7);

        idle(0);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(labels.isFinishing());
        LabelBean chosen = (LabelBean) shadowOf(labels).getResultIntent().getSerializableExtra("label");
        // The picker's result intent is delivered to the editor with code 4, as given, and the
        // editor then shows the chosen label's name.
        shadowOf(add).receiveResult(pick, 4, shadowOf(labels).getResultIntent());
        assertEquals("学习", ((TextView) add.findViewById(R.id.label_name_tv)).getText().toString());
        assertEquals("2", chosen.memoCatalogId);

        idle(0);
        rows.findViewHolderForAdapterPosition(5).itemView.performLongClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        waitFor(() -> customLabels().equals("[社 团]"));
    }

    /** Names of the user's own labels that the server keeps. */
    private String customLabels() {
        StringBuilder names = new StringBuilder();
        for (JsonElement label : server.data().getAsJsonObject("userMemoCatalogs").getAsJsonArray("20170001")) {
            names.append(names.length() == 0 ? "" : ", ").append(label.getAsJsonObject().get("memoCatalogName").getAsString());
        }
        return "[" + names + "]";
    }

    /**
     * Edit mode is entered before paging, so the second page loads while editing. Rows 0 and 6 are
     * checked, one from each page. The delete leaves 5 of the 7 memos on the server, removes both
     * titles, and the list reloads to 5.
     */
    @Test
    public void deletingCheckedNotesInEditModeRemovesThemAfterPaging() throws Exception {
        MinutsListActivity list = openNotes();
        // the second page arrives while editing
        list.minuts_edit_tv.performClick();
        idle(0);
        nextPage(list);
        waitFor(() -> list.adapter.getItemCount() == 7);
        row(list, 0).performClick();
        row(list, 6).performClick();
        list.delete_iv.performClick();
        waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, server.data().getAsJsonArray("memos").size());
        assertEquals(null, memo("便签7"));
        assertEquals(null, memo("便签1"));
        idle(1000);
        waitFor(() -> list.adapter.getItemCount() == 5);
    }

    /**
     * The share button opens a dialog whose content holds a title text, an image view with a
     * drawable, and a button at child 3. Clicking that button shows the success toast, which
     * starts with a space.
     */
    @Test
    public void sharingANoteOpensTheShareBoardWithItsImage() throws Exception {
        AddMinutsActivity add = writeNote(openNotes(), "分享这条");
        add.findViewById(R.id.edit_share_iv).performClick();
        idle(1000);
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        ViewGroup layout = (ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("移动校园分享", ((TextView) layout.getChildAt(0)).getText().toString());
        assertTrue(((ImageView) layout.getChildAt(1)).getDrawable() != null);
        assertEquals("微信", ((Button) layout.getChildAt(3)).getText().toString());
        layout.getChildAt(3).performClick();
        assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());
    }
}
