/*
 * Robolectric tests for the school address book page and its contact detail, run against the stub
 * server as a logged-in user. The list comes from the server once, is stored in ContactDatabase
 * and is kept in ContactCache. forgetSavedContacts resets both before each test so no test sees
 * contacts saved by another. The save test swaps the phone's contacts provider for PhoneBook,
 * which records raw contacts and data rows in a shared static list that the test reads back to see
 * what the app wrote. requests() counts server hits, which tells a server load apart from a
 * database load.
 */
package com.belsario.contact.business.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belsario.contact.R;
import com.belsario.contact.cache.ContactCache;
import com.belsario.contact.storage.ContactDatabase;
import com.belsario.core.view.NoticeDialog;
import com.belsario.main.QueryProvider;
import com.belsario.main.ServerTestBase;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ContactListPageTest extends ServerTestBase {

    /** The phone's contacts: rows of {raw contact id, mimetype, data1}. */
    public static class PhoneBook extends QueryProvider {
        /**
         * The list is static because Robolectric creates the provider instance itself, so tests
         * reach the data through the class. It outlives a single test, so a test that uses it
         * clears it first. Raw-contact rows use the mimetype "raw" and an empty value.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A raw-contact insert takes the list size after adding as its id, counting data rows
            // too, so ids are unique but not consecutive. With two seeded rows, a new raw contact
            // is stored as "3", and the returned URI ends in /3, which the app then writes as
            // RAW_CONTACT_ID on its data rows.
            if (uri.getPath().startsWith("/raw_contacts")) {
                ROWS.add(new String[]{String.valueOf(ROWS.size() + 1), "raw", ""});
                return ContentUris.withAppendedId(uri, ROWS.size());
            }
            // Any other insert is taken as a data row, and the input URI is returned unchanged.
            ROWS.add(new String[]{values.getAsString(ContactsContract.Data.RAW_CONTACT_ID),
                    values.getAsString(ContactsContract.Data.MIMETYPE), values.getAsString(ContactsContract.Data.DATA1)});
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A path under /data/phones returns a NUMBER column holding the numbers of the raw
            // contact named at the end of the selection. Any other path returns the _ID of every
            // raw contact. The selection must end in "=" directly followed by the id inlined,
            // because args are never read. A selection ending in "=1" returns the seeded
            // "13900000022".
            boolean phones = uri.getPath().startsWith("/data/phones");
            MatrixCursor cursor = new MatrixCursor(new String[]{phones ? ContactsContract.CommonDataKinds.Phone.NUMBER
                    : ContactsContract.Contacts._ID});
            for (String[] row : ROWS) {
                if (!phones && row[1].equals("raw")) {
                    cursor.addRow(new Object[]{row[0]});
                } else if (phones && row[1].equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        && selection.endsWith("=" + row[0])) {
                    cursor.addRow(new Object[]{row[2]});
                }
            }
            return cursor;
        }

        /**
         * Returns the data1 of every row with the given mimetype, in insertion order, so seeded
         * values come before the app's inserts.
         */
        static List<String> values(String mimetype) {
            List<String> values = new ArrayList<>();
            for (String[] row : ROWS) {
                if (row[1].equals(mimetype)) {
                    values.add(row[2]);
                }
            }
            return values;
        }
    }

    @Before
    public void forgetSavedContacts() throws Exception {
        // The cache is cleared, and ContactDatabase's static instance is set to null through
        // reflection, so the next getInstance call cannot hand back the previous test's object.
        ContactCache.getInstance().clear();
        Field instance = ContactDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private ContactListPage openAddressBook() throws Exception {
        logIn("20170001", "123456");
        Intent intent = clickService(openHome(), "校内通讯录");
        assertEquals(ContactListPage.class.getName(), intent.getComponent().getClassName());
        ContactListPage page = Robolectric.buildActivity(ContactListPage.class, intent).setup().get();
        // The page sets the adapter only once the contacts are loaded, from the server or from the
        // database.
        waitFor(() -> page.contactListView.getAdapter() != null);
        return page;
    }

    private static String name(ContactListPage page, int position) {
        // Building the row through the adapter with no convertView also works for positions that
        // are not laid out on screen.
        View row = page.contactListView.getAdapter().getView(position, null, page.contactListView);
        return ((TextView) row.findViewById(R.id.tv_contact_item_name)).getText().toString();
    }

    private static void search(ContactListPage page, String text) {
        ((EditText) page.findViewById(R.id.et_contact_list_search)).setText(text);
    }

    private static void touch(View view, float y) {
        // Sends a single ACTION_DOWN at x = 1 and the given y, with no matching UP.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
    }

    private ContactDetailPage openTeacher() throws Exception {
        ContactListPage page = openAddressBook();
        // The first list row must be the contact "t1001". The detail container turning visible is
        // the sign that its data has arrived.
        page.contactListView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("t1001", intent.getStringExtra("yhm"));
        ContactDetailPage detail = Robolectric.buildActivity(ContactDetailPage.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll_contact_detail).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static String text(ContactDetailPage detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void addressBookLoadsFromTheServerOnceAndThenFromTheDatabase() throws Exception {
        ContactListPage page = openAddressBook();
        // The first open shows 5 contacts from one server request and writes all 5 to the
        // database.
        assertEquals(5, page.contactListView.getAdapter().getCount());
        assertEquals("李老师", name(page, 0));
        assertEquals("周主任", name(page, 4));
        assertEquals(5, ContactDatabase.getInstance(page).getContactCount());
        assertEquals(1, requests("EmailInformationXMLService"));

        // Only the cache is cleared. A new page still shows 5 contacts while the request count
        // stays at 1, so the second load came from the database.
        ContactCache.getInstance().clear();
        ContactListPage again = Robolectric.buildActivity(ContactListPage.class).setup().get();
        waitFor(() -> again.contactListView.getAdapter() != null);
        assertEquals(5, again.contactListView.getAdapter().getCount());
        assertEquals(1, requests("EmailInformationXMLService"));
    }

    @Test
    public void searchFiltersByNameOrPinyinAndTheLetterIndexJumps() throws Exception {
        ContactListPage page = openAddressBook();
        // "zh" matches three contacts by name or pinyin, and the letter index is hidden while any
        // filter is active. A query that matches nothing shows noDataText, and clearing the query
        // restores all five contacts and the index.
        search(page, "zh");
        assertEquals(3, page.contactListView.getAdapter().getCount());
        assertEquals(View.GONE, page.letterIndexView.getVisibility());
        search(page, "孙");
        assertEquals("孙丽", name(page, 0));
        search(page, "无此人");
        assertEquals(View.VISIBLE, page.noDataText.getVisibility());
        search(page, "");
        assertEquals(5, page.contactListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.letterIndexView.getVisibility());

        // A touch at five sixths of the index's height must jump the list selection to position 2
        // and show the large index letter. Idling 1100 ms must hide that letter again.
        touch(page.letterIndexView, page.letterIndexView.getHeight() * 5 / 6f);
        assertEquals(2, page.contactListView.getSelectedItemPosition());
        assertEquals(View.VISIBLE, page.coverIndexText.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, page.coverIndexText.getVisibility());
    }

    @Test
    public void refreshReloadsAndBackWhileLoadingAsksThenCancels() throws Exception {
        ContactListPage page = openAddressBook();
        // The first refresh shows the inner loading view and, once the list is visible again, has
        // made the second request.
        page.findViewById(R.id.iv_flash).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_page_inner_loading).getVisibility());
        waitFor(() -> page.findViewById(R.id.ll_contact_list).getVisibility() == View.VISIBLE);
        assertEquals(2, requests("EmailInformationXMLService"));

        // A second refresh followed by back while it loads opens a NoticeDialog. Its buttons sit
        // in the second child of the dialog's root layout, and the second button finishes the
        // page.
        page.findViewById(R.id.iv_flash).performClick();
        page.findViewById(R.id.btn_common_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        buttons.getChildAt(1).performClick();
        assertTrue(page.isFinishing());
        // settle waits for the third request's answer to be delivered. The list must stay hidden,
        // so a reply that arrives after the page is closed is not shown.
        settle("EmailInformationXMLService", 3);
        assertEquals(View.GONE, page.findViewById(R.id.ll_contact_list).getVisibility());
    }

    @Test
    public void contactDetailShowsEachFieldInItsRowAndDials() throws Exception {
        ContactDetailPage detail = openTeacher();
        // Each field of the t1001 record from the server must land in its own view.
        assertEquals("李老师", text(detail, R.id.tv_contact_name_title));
        assertEquals("13900000002", text(detail, R.id.tv_contactdetail_mobilenum));
        assertEquals("13900000022", text(detail, R.id.tv_contactdetail_mobilenum2));
        assertEquals("057188880011", text(detail, R.id.tv_contactdetail_phonenum));
        assertEquals("6602", text(detail, R.id.tv_contactdetail_shortnum));
        assertEquals("计算机系", text(detail, R.id.tv_contactdetail_department));
        assertEquals("信息楼301", text(detail, R.id.tv_contactdetail_workaddress));
        assertEquals("057188880013", text(detail, R.id.tv_contactdetail_housetel));
        assertEquals("057188880012", text(detail, R.id.tv_contactdetail_othertel));
        assertEquals("li@campus.example", text(detail, R.id.tv_contactdetail_mailbox));
        assertEquals("8011", text(detail, R.id.tv_contactdetail_unittel_fj));

        // a touch on the call icon dials once, when it is lifted
        int[] at = new int[2];
        // Both events go through the activity's normal touch dispatch, 1 px inside the icon's
        // screen position. Clearing the started activities first means the null check after DOWN
        // sees only what this touch started, and the last null check shows that UP started exactly
        // one dial.
        detail.findViewById(R.id.iv_call_othertel).getLocationOnScreen(at);
        shadowOf(detail).clearNextStartedActivities();
        detail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188880012", dial.getDataString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void savingAddsOnlyTheNumbersThePhoneLacks() throws Exception {
        // ROWS is cleared before the provider is registered. The seeded raw contact 1 already
        // holds the teacher's second mobile number.
        PhoneBook.ROWS.clear();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        PhoneBook.ROWS.add(new String[]{"1", "raw", ""});
        PhoneBook.ROWS.add(new String[]{"1", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "13900000022"});

        ContactDetailPage detail = openTeacher();
        assertTrue(detail.findViewById(R.id.btn_contact_detail_save).isEnabled());
        // Saving must add only the number the phone lacks, so there are two phone rows in the end,
        // plus one structured-name row for the contact.
        detail.findViewById(R.id.btn_contact_detail_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存到手机通讯录", ShadowToast.getTextOfLatestToast());
        List<String> numbers = PhoneBook.values(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        assertEquals(2, numbers.size());
        assertEquals("13900000002", numbers.get(1));
        assertEquals("[李老师]", PhoneBook.values(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).toString());

        // without a mobile number, the unit tel and the short number are saved
        JsonObject teacher = server.data().getAsJsonArray("staff").get(0).getAsJsonObject();
        // Changing the stub server's data changes what the next detail load returns. With an empty
        // phone and no mobile2, the unit tel and the short number are what gets saved.
        teacher.addProperty("phone", "");
        teacher.remove("mobile2");
        openTeacher().findViewById(R.id.btn_contact_detail_save).performClick();
        // The first save's two numbers stay in place, and this save appends two more, for four in
        // total.
        waitFor(() -> PhoneBook.values(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).size() == 4);
        assertEquals("[13900000022, 13900000002, 057188880011, 6602]",
                PhoneBook.values(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).toString());
    }
}
