/*
 * Robolectric tests that drive the directory screens as a logged-in user against the stub server
 * that ServerTestBase starts. They cover the directory home and its collapsible followed group,
 * the yellow-pages web link, and the department tree with breadcrumbs and search. They also cover
 * the phone's own contacts, read through a fake contacts provider, the contact detail's dial,
 * follow and add-to-phone actions, and the weixin account list. Robolectric records a started
 * activity instead of launching it, so most tests go through openDirectory, then tapHomeRow, then
 * build the next activity from the captured intent. Follow state set on one detail screen is read
 * back by a newly built home, so it must outlive the activity that set it.
 */
package com.belsario.business.mh.directories.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.weixin.view.ListWeixin;
import com.belsario.main.QueryProvider;
import com.belsario.main.ServerTestBase;
import com.belsario.main.common.config.Config;
import com.belsario.main.ui.modules.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class DirectoriesTest extends ServerTestBase {

    /** The phone's contacts, unsorted: id, name, number, photo id, sort key. */
    public static class PhoneContacts extends QueryProvider {
        /**
         * Each row's values line up with COLUMNS by index. The numbers are written with dashes,
         * with no separators and with spaces, so the tests can check how the app strips and
         * regroups them.
         */
        private static final Object[][] ROWS = {
                {1, "Zhou Li", "139-0000-1111", 0L, "Zhou Li"},
                {2, "An Na", "13800001111", 0L, "An Na"},
                {3, "Bai Yu", "137 0000 1111", 0L, "Bai Yu"}};
        private static final String[] COLUMNS = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID,
                Phone.SORT_KEY_PRIMARY};

        /**
         * Ignores selection, args and sortOrder and returns every row in declaration order, each
         * cut down to the requested projection in the caller's column order. The projection must
         * be non-null and name only columns in COLUMNS. An unknown column gives indexOf -1, and
         * the array lookup throws.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Looks the requested column up by name, so a projection of {NUMBER,
                    // CONTACT_ID} turns the first row into {"139-0000-1111", 1}.
                    values[i] = row[Arrays.asList(COLUMNS).indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    /**
     * Each call logs in again and starts from the home screen. It checks that the directory
     * service targets DirectoriesActivity, then builds that activity through setup() so it is
     * created, started and resumed with the captured intent.
     */
    private DirectoriesActivity openDirectory() throws Exception {
        logIn("20170001", "123456");
        Intent intent = clickService(openHome(), "通讯录");
        assertEquals(DirectoriesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DirectoriesActivity.class, intent).setup().get();
    }

    /**
     * Drains pending main-looper work first so the RecyclerView has laid out.
     * findViewHolderForAdapterPosition returns a holder only for a bound, laid-out position, so a
     * position not yet bound gives null and the itemView access throws.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row of the directory home and returns the screen it starts. */
    private static Intent tapHomeRow(DirectoriesActivity home, int position) {
        // In the tests, position 0 opens my department, 1 the phone's contacts and 2 the yellow
        // pages. getNextStartedActivity consumes the recorded intent and gives null if the tap
        // started nothing.
        row((RecyclerView) home.findViewById(R.id.dire_recycler), position).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps the nth item of the contact detail's action sheet. */
    private static void tapSheetItem(ContactDetailActivity detail, int index) {
        // Sheet items are reached by position, not by id: the content view, then its first child,
        // then the index-th child. The detail tests show that index 0 toggles follow and index 1
        // adds the contact to the phone. Advancing the looper clock by 600 ms lets work that the
        // tap posts with a delay run before the caller checks results.
        detail.findViewById(R.id.contactslocal_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Waits until the office list holds its three people from the server, taps the first one and
     * checks that it carries contactId "t1001". It then waits until the detail's phone row shows
     * the number fetched for that contact, so callers start from a fully loaded detail.
     */
    private ContactDetailActivity openTeacherDetail() throws Exception {
        Intent intent = tapHomeRow(openDirectory(), 0);
        OfficeContactsActivity office = Robolectric.buildActivity(OfficeContactsActivity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) office.findViewById(R.id.office_recycler)).getAdapter().getItemCount() == 3);
        row((RecyclerView) office.findViewById(R.id.office_recycler), 0).performClick();
        Intent detail = shadowOf(office).getNextStartedActivity();
        assertEquals("t1001", detail.getStringExtra("contactId"));
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, detail).setup().get();
        waitFor(() -> text(activity.findViewById(R.id.mc_phone), R.id.mcdetail_tv_value).equals("13900000002"));
        return activity;
    }

    @Test
    public void directoryHomeShowsSectionsAndTogglesTheFollowedGroup() throws Exception {
        // Position 1 is the phone-contacts entry, so only the section headers are checked here.
        DirectoriesActivity home = openDirectory();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.dire_recycler);
        assertEquals("我的部门", text(row(list, 0), R.id.item_dire_tv));
        assertEquals("黄页", text(row(list, 2), R.id.item_dire_tv));
        assertEquals("我的关注", text(row(list, 3), R.id.item_dire_tv));
        assertEquals("最近联系", text(row(list, 4), R.id.item_dire_tv));

        // Following through sheet item 0 adds a row under the followed header. A home built
        // without an intent then lists 6 rows, with the followed person at 4. Tapping the header
        // at 3 collapses the group to 5 rows, and tapping it again expands it.
        ContactDetailActivity detail = openTeacherDetail();
        tapSheetItem(detail, 0);
        home = Robolectric.buildActivity(DirectoriesActivity.class).setup().get();
        list = (RecyclerView) home.findViewById(R.id.dire_recycler);
        assertEquals("李老师", text(row(list, 4), R.id.mitem_person_tv));
        assertEquals(6, list.getAdapter().getItemCount());
        row(list, 3).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        row(list, 3).performClick();
        assertEquals("李老师", text(row(list, 4), R.id.mitem_person_tv));
    }

    @Test
    public void yellowPagesOpenTheServersPage() throws Exception {
        // The expected URL drops one trailing slash from the configured server URL before
        // appending the path. The check therefore holds whether or not server.url() ends in '/',
        // and the app must not produce a double slash.
        Intent intent = tapHomeRow(openDirectory(), 2);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Config.getServerUrl(context).replaceAll("/$", "") + "/zftal-mobile/txl/txl_index.html",
                intent.getStringExtra("url"));
        assertEquals("黄页", intent.getStringExtra("title"));
    }

    @Test
    public void myDepartmentWalksTheTreeAndSearchFindsPeople() throws Exception {
        Intent intent = tapHomeRow(openDirectory(), 0);
        OfficeContactsActivity office = Robolectric.buildActivity(OfficeContactsActivity.class, intent).setup().get();
        // The department label turning visible is the sign that the office screen has received its
        // server data.
        waitFor(() -> office.findViewById(R.id.myorganization).getVisibility() == View.VISIBLE);
        assertEquals("计算机系", text(office.getWindow().getDecorView(), R.id.myorganization));
        RecyclerView people = (RecyclerView) office.findViewById(R.id.office_recycler);
        assertEquals("李老师", text(row(people, 0), R.id.mitem_person_tv));
        assertEquals(3, people.getAdapter().getItemCount());

        // Tapping organizations starts DepListActivity, which keeps one breadcrumb per level in
        // office_subtitle. Its first crumb is the school root.
        office.findViewById(R.id.organizations).performClick();
        DepListActivity tree = Robolectric.buildActivity(DepListActivity.class,
                shadowOf(office).getNextStartedActivity()).setup().get();
        ViewGroup crumbs = (ViewGroup) tree.findViewById(R.id.office_subtitle);
        assertEquals("信息大学", ((TextView) crumbs.getChildAt(0)).getText().toString());
        Fragment root = tree.getSupportFragmentManager().findFragmentById(R.id.office_frame);
        // The root level loads asynchronously, so the test waits on the adapter count. Department
        // labels are the name, two spaces, then a number in parentheses.
        waitFor(() -> ((RecyclerView) root.getView()).getAdapter().getItemCount() == 2);
        assertEquals("信息学院  (4)", text(row((RecyclerView) root.getView(), 0), R.id.office_dep));

        // Entering a level adds a crumb and replaces the fragment in office_frame. The new
        // fragment's view may not exist yet, hence the null check inside the next waitFor.
        row((RecyclerView) root.getView(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, crumbs.getChildCount());
        Fragment level = tree.getSupportFragmentManager().findFragmentById(R.id.office_frame);
        waitFor(() -> level.getView() != null && ((RecyclerView) level.getView()).getAdapter().getItemCount() == 2);
        assertEquals("软件工程系  (1)", text(row((RecyclerView) level.getView(), 1), R.id.office_dep));

        // Tapping the first crumb must drop back to a single crumb and restore the same root
        // fragment object, not a rebuilt one.
        crumbs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, crumbs.getChildCount());
        assertEquals(root, tree.getSupportFragmentManager().findFragmentById(R.id.office_frame));

        // The search screen's views are found by position: child 0 of its root layout is the
        // input, and child 1 is the results list. Setting the text starts the search, and results
        // arrive asynchronously.
        tree.findViewById(R.id.office_search).performClick();
        Intent search = shadowOf(tree).getNextStartedActivity();
        assertEquals(OfficeSearchActivity.class.getName(), search.getComponent().getClassName());
        OfficeSearchActivity finder = Robolectric.buildActivity(OfficeSearchActivity.class, search).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) finder.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText("孙");
        RecyclerView results = (RecyclerView) content.getChildAt(1);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        row(results, 0).performClick();
        assertEquals("t1003", shadowOf(finder).getNextStartedActivity().getStringExtra("contactId"));
    }

    @Test
    public void phoneContactsListByLetterAndOpenTheirDetail() throws Exception {
        // The fake is registered under the contacts authority before any screen opens, so
        // ContactsLocalActivity's queries reach PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        DirectoriesActivity home = openDirectory();
        Intent intent = tapHomeRow(home, 1);
        assertEquals(ContactsLocalActivity.class.getName(), intent.getComponent().getClassName());

        // This first activity is built before READ_CONTACTS is granted, and the test feeds it a
        // denial result directly, which must produce the no-permission toast. Only after that is
        // the permission granted on the application, and a second activity built from the same
        // intent loads the list.
        ContactsLocalActivity denied = Robolectric.buildActivity(ContactsLocalActivity.class, intent).setup().get();
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有读取通讯录的权限", ShadowToast.getTextOfLatestToast());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsLocalActivity local = Robolectric.buildActivity(ContactsLocalActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) local.findViewById(R.id.contactslocal_recycler);
        // The provider returns the rows unsorted, yet the list must read A, B and then Z, so the
        // app sorts them itself. Each row shows its letter in msticky_index, and the floating
        // sticky header shows the first row's letter.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, local.findViewById(R.id.contactlocal_sticky).getVisibility());
        assertEquals("A", text(local.findViewById(R.id.contactlocal_sticky), R.id.msticky_index));
        assertEquals("An Na", text(row(list, 0), R.id.mitem_person_tv));
        assertEquals("A", text(row(list, 0), R.id.msticky_index));
        assertEquals("B", text(row(list, 1), R.id.msticky_index));

        // After sorting, position 2 is the row with contact id 1 and the dashed number. The detail
        // intent carries the number with its dashes removed, while the detail screen shows it
        // grouped with spaces. The department row is hidden because phone contacts have none.
        row(list, 2).findViewById(R.id.mcl_person_data).performClick();
        Intent detail = shadowOf(local).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Zhou Li", detail.getStringExtra("name"));
        assertEquals("13900001111", detail.getStringExtra("phone"));
        assertEquals(1, detail.getIntExtra("contactId", -1));
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, detail).setup().get();
        assertEquals("139 0000 1111", text(activity.findViewById(R.id.mc_phone), R.id.mcdetail_tv_value));
        assertEquals(View.GONE, activity.findViewById(R.id.mc_dep).getVisibility());
    }

    @Test
    public void contactDetailCallsFollowsAndAddsToThePhone() throws Exception {
        ContactDetailActivity detail = openTeacherDetail();
        assertEquals("计算机系", text(detail.findViewById(R.id.mc_dep), R.id.mcdetail_tv_value));
        assertEquals("li@campus.example", text(detail.findViewById(R.id.mc_email), R.id.mcdetail_tv_value));
        // The department row's icon must have a background drawable.
        assertTrue(detail.findViewById(R.id.mc_dep).findViewById(R.id.mcdetail_iv).getBackground() != null);

        // Tapping the phone row's icon must start ACTION_DIAL, which only fills in the dialer,
        // with a tel: URI of the loaded number.
        detail.findViewById(R.id.mc_phone).findViewById(R.id.mcdetail_iv).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());

        // The first toggle shows followIcon, and the second toggle at the end of the test hides it
        // again as INVISIBLE. Sheet item 1 starts an insert into the phone's contacts, filled in
        // with the contact's name and number.
        tapSheetItem(detail, 0);
        assertEquals(View.VISIBLE, detail.followIcon.getVisibility());
        tapSheetItem(detail, 1);
        Intent insert = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("李老师", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13900000002", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // The teacher must now appear both in the followed group at 4 and at 6, after the
        // recent-contacts header at 5. The first test does not dial, and its list has only six
        // rows. Tapping the followed row must open a detail that still loads the department.
        DirectoriesActivity home = Robolectric.buildActivity(DirectoriesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.dire_recycler);
        assertEquals("李老师", text(row(list, 4), R.id.mitem_person_tv));
        assertEquals("李老师", text(row(list, 6), R.id.mitem_person_tv));
        row(list, 4).performClick();
        ContactDetailActivity followed = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("计算机系", text(followed.findViewById(R.id.mc_dep), R.id.mcdetail_tv_value));

        // The unfollow goes through the original detail activity, which is still alive.
        tapSheetItem(detail, 0);
        assertEquals(View.INVISIBLE, detail.followIcon.getVisibility());
    }

    @Test
    public void weixinAccountsListAndShowTheirQrCode() throws Exception {
        // This test reaches the weixin list from the home service grid, not from the directory
        // screen.
        logIn("20170001", "123456");
        Intent intent = clickService(openHome(), "微信公众号");
        ListWeixin weixin = Robolectric.buildActivity(ListWeixin.class, intent).setup().get();
        ListView list = (ListView) weixin.findViewById(R.id.weixin_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a new row outside the ListView's layout. That
        // is enough to read its texts and to pass it to performItemClick, which must show a dialog
        // containing the QR code view.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("校团委", text(first, R.id.tv_name));
        assertEquals("共青团委员会", text(first, R.id.tv_host_unit));

        list.performItemClick(first, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.QR_code) != null);
    }
}
