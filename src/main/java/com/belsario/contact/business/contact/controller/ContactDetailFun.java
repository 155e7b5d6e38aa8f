/*
 * Base activity for one contact's detail screen. It fetches the detail from the server, merges it
 * into the shared contact cache, holds the values shown on screen and can copy phone numbers into
 * the device address book. loadFromIntent calls initViews and then requestDetail, which starts a
 * ContactDetailRequest with this activity as the callback. The reply comes back through
 * onDetailLoaded, which fills the fields and calls bindViews and refreshView, or through onError,
 * which calls onLoadFailed. save runs SaveContactTask in the background, and its outcome goes as a
 * message to ContactDetailHandler for a toast.
 */
package com.belsario.contact.business.contact.controller;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.belsario.AppBaseActivity;
import com.belsario.contact.business.contact.conn.ContactDetailCallback;
import com.belsario.contact.business.contact.conn.impl.ContactDetailRequest;
import com.belsario.contact.business.contact.model.Contact;
import com.belsario.contact.cache.ContactCache;
import com.belsario.contact.storage.ContactDatabase;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.StringUtil;
import com.belsario.main.common.utils.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the four view hooks. The contact fields below are written only in
 * onDetailLoaded.
 */
public abstract class ContactDetailFun extends AppBaseActivity implements ContactDetailCallback {
    /**
     * Set when a request starts and cleared by onDetailLoaded, onError or the no-network path.
     * While it is true, requestDetail does nothing, so repeated refreshes do not stack requests.
     */
    private boolean loading = false;
    private String name;
    private String[] phones;
    private String mobile;
    private String workPhone;
    private String company;
    private String title;
    private String email;
    private String department;
    private String fax;
    private String mailbox;
    private String address;
    /**
     * Outcome of the last save, 1 or 0, copied from SaveContactTask just before it is sent to the
     * handler.
     */
    private int saveResult = 0;
    /**
     * Shows the save toast and keeps this activity as its owner.
     */
    private Handler handler = new ContactDetailHandler(this);

    /**
     * Without extras nothing happens: the views are not initialised and no request starts. The
     * user id is read from the extra named yhm and sent as yhid.
     */
    public void loadFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initViews();
            requestDetail(bundle.getString("yhm"));
        }
    }

    public void requestDetail(String yhid) {
        if (!loading) {
            loading = true;
            // The endpoint is the configured server URL plus a fixed service path, and the app
            // token comes from DbHelper. loading stays true until the reply arrives through a
            // callback.
            if (this.isNet(this))
                new ContactDetailRequest(this, this,
						yhid,
                         AppUtil.getServerUrl
                                (this)+"/zftal-mobile/webservice/oa/EmailInformationXMLService",
						DbHelper.getAppToken
										(this.getApplicationContext()));
            else {
                // No reply will come to clear the flag, so the failure is reported and loading is
                // reset here.
                contextUtil.showToast(this, "网络无连接!");
                onLoadFailed();
                loading = false;
            }
        }
    }

    /**
     * A refresh repeats the whole load from the intent, including initViews.
     */
    public void refresh() {
        loadFromIntent();
    }

    /**
     * Each text getter passes its field through StringUtil.toNonNull and trims it. save compares
     * these results with the empty string.
     */
    public String getName() {
        return StringUtil.toNonNull(name).trim();
    }

    /**
     * Returns the stored array itself, not a copy. It is null until a matching detail has loaded.
     */
    public String[] getPhones() {
        return phones;
    }

    public String getMobile() {
        return StringUtil.toNonNull(mobile).trim();
    }

    public String getWorkPhone() {
        return StringUtil.toNonNull(workPhone).trim();
    }

    public String getCompany() {
        return StringUtil.toNonNull(company).trim();
    }

    public String getTitleText() {
        return StringUtil.toNonNull(title).trim();
    }

    public String getEmail() {
        return StringUtil.toNonNull(email).trim();
    }

    public String getDepartment() {
        return StringUtil.toNonNull(department).trim();
    }

    public String getMailbox() {
        return StringUtil.toNonNull(mailbox).trim();
    }

    public String getFax() {
        return StringUtil.toNonNull(fax).trim();
    }

    public String getAddress() {
        return StringUtil.toNonNull(address).trim();
    }

    /**
     * Must run after a successful load. It needs at least one mobile number, or a non-blank mobile
     * or workPhone, which are saved when there is no mobile number.
     */
    public void save() {
        // A phones array that holds only blank entries passes this check. doInBackground then
        // falls back to mobile and workPhone and reports failure if both are blank.
        if ((phones == null || phones.length == 0) && getMobile().equals("") && getWorkPhone().equals("")) {
            contextUtil.showToast(this, "保存失败");
        } else {
            // The task never reads its string argument.
            new SaveContactTask().execute("");
        }
    }

    // 通讯录保存
    private class SaveContactTask extends AsyncTask<String, Void, Void> {

        /**
         * 1 while every number is saved or already present; one failed insert makes it 0 for good.
         */
        private int result = 1;

        /**
         * Runs off the main thread. It only reads the fields and writes result, and the outcome
         * reaches the UI through onPostExecute.
         */
        @Override
        protected Void doInBackground(String... params) {
            // The non-blank mobile numbers; without any, the unit tel and the short number. With
            // none of them nothing is saved, and that is a failure.
            List<String> numbers = new ArrayList<String>();
            for (String number : phones == null ? new String[0] : phones) {
                // Blankness is tested on the trimmed value, but the number is kept untrimmed, so '
                // 123 ' is saved with its spaces.
                if (!number.trim().equals("")) {
                    numbers.add(number);
                }
            }
            if (numbers.isEmpty()) {
                for (String number : new String[] { getMobile(), getWorkPhone() }) {
                    if (!number.equals("")) {
                        numbers.add(number);
                    }
                }
            }
            if (numbers.isEmpty()) {
                result = 0;
            }
            // Numbers already in the address book are skipped. Each new one gets its own raw
            // contact with the same display name, so two new numbers give two separate entries.
            for (int i = 0; i < numbers.size(); i++) {
                // hasPhoneContact scans the whole address book on each call, so saving n numbers
                // makes n full scans.
                if (!hasPhoneContact(numbers.get(i))) {
                    try {
                        ContentValues contentValues = new ContentValues();
                        // 获取联系人ID
                        long rawContactId = ContentUris.parseId(getContentResolver().insert(RawContacts.CONTENT_URI,
                                contentValues));

                        // The same ContentValues is reused, and clearing it drops the previous
                        // row's columns before the next insert.
                        contentValues.clear();
                        // The name row and the phone row are tied to the new raw contact by the id
                        // parsed from the URI that the first insert returned.
                        contentValues.put(StructuredName.RAW_CONTACT_ID, rawContactId);
                        // 保存名字
                        contentValues.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
                        contentValues.put(StructuredName.DISPLAY_NAME, getName());
                        getContentResolver().insert(Data.CONTENT_URI, contentValues);

                        contentValues.clear();
                        contentValues.put(Phone.RAW_CONTACT_ID, rawContactId);
                        contentValues.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                        contentValues.put(Phone.NUMBER, numbers.get(i));
                        // Every saved number is typed as mobile, including the unit tel and
                        // short-number fallbacks.
                        contentValues.put(Phone.TYPE, Phone.TYPE_MOBILE);
                        getContentResolver().insert(Data.CONTENT_URI, contentValues);
                    } catch (Exception e) {
                        // A failed insert marks the whole save as failed, but the loop goes on
                        // with the remaining numbers. Rows already inserted for the failing number
                        // stay.
                        e.printStackTrace();
                        result = 0;
                    }
                }
            }
            return null;
        }

        /**
         * AsyncTask calls this on the main thread after doInBackground. The result travels in
         * arg1: 0 makes the handler show the failure toast, and any other value shows the success
         * toast.
         */
        @Override
        protected void onPostExecute(Void result2) {
            super.onPostExecute(result2);
            saveResult = this.result;
            Message msg = new Message();
            msg.arg1 = saveResult;
            handler.sendMessage(msg);
        }
    }

    // 读取通讯录判断电话号码手机是否存在
    public boolean hasPhoneContact(String phoneNumber) {
        // Collects the number of every phone row of every contact, using one query per contact,
        // then looks for an exact match.
        boolean result = false;
        List<String> contactsPhoneNumber = new ArrayList<String>();
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor c = getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null,
                            null);
            while (c.moveToNext()) {
                String phoneNumberTmp = c.getString(c
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contactsPhoneNumber.add(phoneNumberTmp);
            }
            c.close();
        }
        cursor.close();
        // An address book with no phone numbers answers false.
        if (contactsPhoneNumber.size() == 0) {
            return result;
        } else {
            for (int i = 0; i < contactsPhoneNumber.size(); i++) {
                // The match is exact text equality, so a stored '138 1234 5678' does not match
                // '13812345678', and such a number would be inserted again.
                if (contactsPhoneNumber.get(i).equals(phoneNumber)) {
                    result = true;
                    break;
                }
            }
            return result;

        }
    }

    @Override
    public void onDetailLoaded(Contact contact) throws Exception {
        // A null contact is treated as a failed load.
        if (contact != null) {
            // If the cache is empty but the local database has contacts, the cache is filled from
            // the database first, so the reply can be matched against stored entries.
            if (ContactCache.getInstance().getContacts().size() == 0 && ContactDatabase
                    .getInstance(this).queryAllContacts().size() != 0) {
                ContactCache.getInstance().setContacts(ContactDatabase.getInstance(this).queryAllContacts());
            }
            // Every cached entry whose user id equals the reply's is updated, and the last such
            // entry sets the fields. With no match, the fields keep their previous values (null on
            // the first load) and bindViews still runs.
            for (int i = 0; i < ContactCache.getInstance().getContacts().size(); i++) {
                if (ContactCache.getInstance().getContacts().get(i).getUserId().equals(contact.getUserId())) {
                    // The reply's detail values are written into the cached entry, so later
                    // readers of the cache see them.
                    ContactCache.getInstance().getContacts().get(i).setMobileNumbers
                            (contact.getMobileNumbers());
                    ContactCache
                            .getInstance().getContacts().get(i).setShortNumber(
                            contact.getShortNumber());
                    ContactCache
                            .getInstance().getContacts().get(i).setUnitTel(contact.getUnitTel());
                    ContactCache
                            .getInstance().getContacts().get(i).setDepartment(
                            contact.getDepartment());
                    ContactCache
                            .getInstance().getContacts().get(i).setUnitAddress(
                            contact.getUnitAddress());
                    ContactCache
                            .getInstance().getContacts().get(i).setHouseTel(contact.getHouseTel());
                    ContactCache
                            .getInstance().getContacts().get(i).setOtherTel(contact.getOtherTel());
                    ContactCache
                            .getInstance().getContacts().get(i).setMailbox(contact.getMailbox());
                    ContactCache
                            .getInstance().getContacts().get(i).setUnitTelExt(
                            contact.getUnitTelExt());

                    // The fields take values from differently named contact fields: mobile from
                    // unit tel, workPhone from short number, title from department, company from
                    // unit tel ext, email from house tel, address from unit address, fax from
                    // other tel.
                    name = ContactCache.getInstance().getContacts().get(i).getName();
                    phones = ContactCache.getInstance().getContacts().get(i)
                            .getMobileNumbers();
                    mobile = ContactCache.getInstance().getContacts().get(i).getUnitTel();
                    workPhone = ContactCache.getInstance().getContacts().get(i)
                            .getShortNumber();
                    title = ContactCache.getInstance().getContacts().get(i).getDepartment();
                    company = ContactCache.getInstance().getContacts().get(i)
                            .getUnitTelExt();
                    email = ContactCache.getInstance().getContacts().get(i).getHouseTel();
                    department = ContactCache.getInstance().getContacts().get(i)
                            .getDepartment();
                    address = ContactCache.getInstance().getContacts().get(i)
                            .getUnitAddress();
                    fax = ContactCache.getInstance().getContacts().get(i).getOtherTel();
                    mailbox = ContactCache.getInstance().getContacts().get(i).getMailbox();
                }
            }
            // Values are bound before the views are refreshed, so refreshView has the last word on
            // Save and the "no details" message; loading is cleared only after both.
            bindViews();
            refreshView();
            loading = false;
        } else {
            onLoadFailed();
            loading = false;
        }
    }

    /**
     * The message is not used, and every error ends the same way as a failed load.
     */
    @Override
    public void onError(String msg) {
        onLoadFailed();
        loading = false;
    }

    /**
     * 通讯录详情获取成功后刷新视图
     */
    abstract public void refreshView();

    /**
     * 载入失败后的回调
     */
    abstract public void onLoadFailed();

    /**
     * 请求详情前初始化组件
     */
    abstract public void initViews();

    /**
     * 绑定组件的数值
     */
    abstract public void bindViews();

}
