/*
 * Base activity for the contact list. loadContacts shows contacts from the in-memory cache or the
 * local database, and falls back to a server load when both are empty. refreshContacts loads from
 * the server, and the reply returns through onListLoaded or onError. A successful reply replaces
 * the database rows, is sorted by pinyin key, is stored in the cache and is shown through abstract
 * view hooks that the subclass supplies. The loadFinished and cancelled flags are shared by these
 * paths: after cancelLoad, late replies are dropped until the next refresh.
 */
package com.belsario.contact.business.contact.controller;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.belsario.AppBaseActivity;
import com.belsario.contact.business.contact.conn.ContactListCallback;
import com.belsario.contact.business.contact.conn.impl.ContactListRequest;
import com.belsario.contact.business.contact.model.Contact;
import com.belsario.contact.business.contact.view.ContactDetailPage;
import com.belsario.contact.business.contact.view.adapter.ContactListAdapter;
import com.belsario.contact.cache.ContactCache;
import com.belsario.contact.storage.ContactDatabase;
import com.belsario.core.util.AppUtil;
import com.belsario.main.common.utils.DbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯录列表的基类: 先读缓存或本地数据库, 没有时向服务器取(getAddressList)并保存
 */
public abstract class ContactListFun extends AppBaseActivity implements ContactListCallback {

    /** 加载结束(成功、失败或取消)后为 true */
    protected boolean loadFinished = false;
    /** 取消后到达的回复被丢弃 */
    private boolean cancelled = false;
    /**
     * loadContacts posts message 0 here instead of loading directly; ContactListHandler decides
     * what that message does.
     */
    private Handler handler = new ContactListHandler(this);

    /**
     * 缓存或本地数据库中有联系人时直接显示, 否则从服务器加载
     */
    public void loadContacts() {
        List<Contact> contacts = ContactCache.getInstance().getContacts();
        if (contacts.isEmpty()) {
            contacts = ContactDatabase.getInstance(this).queryAllContacts();
        }
        if (contacts.isEmpty()) {
            handler.sendEmptyMessage(0);
        } else {
            showContacts(contacts);
        }
    }

    /**
     * 从服务器重新加载
     */
    public void refreshContacts() {
        // Both flags are reset so that an earlier cancelLoad does not drop the reply to this new
        // request.
        loadFinished = false;
        cancelled = false;
        showLoading();
        if (!isNet(this)) {
            contextUtil.showToast(this, "网络无连接!");
            // With no network, onError(null) ends the load the same way a failed request does and
            // shows the error view.
            onError(null);
            return;
        }
        // The request reports back to this activity through the ContactListCallback methods.
        // getServerUrl removes any trailing slash before the path is appended.
        new ContactListRequest(this, this, AppUtil.getServerUrl(this)
                + "/zftal-mobile/webservice/oa/EmailInformationXMLService",
                DbHelper.getAppToken(getApplicationContext()));
    }

    public void retryLoad() {
        refreshContacts();
    }

    public void cancelLoad() {
        // loadFinished is also set, so the screen counts as finished even though no result
        // arrived.
        cancelled = true;
        loadFinished = true;
    }

    @Override
    public void onListLoaded(List<Contact> contacts) throws Exception {
        if (cancelled) {
            return;
        }
        ContactDatabase database = ContactDatabase.getInstance(this);
        // The table is emptied first so the database holds exactly the contacts of this reply. An
        // empty reply leaves it empty.
        database.deleteAll();
        for (Contact contact : contacts) {
            String[] mobiles = contact.getMobileNumbers();
            // Mobile numbers are stored as one string joined with '/'. For example, {"a","b"} is
            // saved as "a/b", and a null array is saved as an empty string.
            database.saveContact(contact.getUserId(), contact.getName(), contact.getNamePinyin(),
                    mobiles == null ? "" : TextUtils.join("/", mobiles), contact.getShortNumber(),
                    contact.getDepartment());
        }
        showContacts(contacts);
    }

    @Override
    public void onError(String msg) {
        if (cancelled) {
            return;
        }
        loadFinished = true;
        dismissNoticeDialog();
        showError();
    }

    private void showContacts(List<Contact> contacts) {
        // A copy is sorted, so the caller's list is left unchanged. For example, pinyin keys
        // "WANG", "LI" and "#" sort as "#", "LI", "WANG" because '#' comes before the letters.
        List<Contact> sorted = new ArrayList<Contact>(contacts);
        Collections.sort(sorted, new Comparator<Contact>() {
            @Override
            public int compare(Contact a, Contact b) {
                return ContactListAdapter.sortKey(a).compareTo(ContactListAdapter.sortKey(b));
            }
        });
        // The sorted list goes into the cache, which loadContacts and searchContacts read next.
        ContactCache.getInstance().setContacts(sorted);
        loadFinished = true;
        dismissNoticeDialog();
        if (sorted.isEmpty()) {
            showEmpty();
        } else {
            refreshLetterIndex(new ContactListAdapter(this, sorted));
            showLetterIndex();
            showContent();
        }
    }

    /**
     * 按姓名、拼音或号码过滤缓存中的联系人; 空文本为全部
     */
    public ContactListAdapter searchContacts(String text) {
        // The key is upper-cased to match the upper-case pinyin key: "zh" matches pinyin
        // "zhangsan" through its key "ZHANGSAN". Empty or blank text matches every contact,
        // because every string contains and starts with "".
        String key = text.trim().toUpperCase();
        List<Contact> found = new ArrayList<Contact>();
        for (Contact contact : ContactCache.getInstance().getContacts()) {
            String[] mobiles = contact.getMobileNumbers();
            // The name may contain the key anywhere, while the pinyin key must match from its
            // start.
            if (contact.getName().contains(key) || ContactListAdapter.sortKey(contact).startsWith(key)
                    || (mobiles != null && TextUtils.join("/", mobiles).contains(key))) {
                found.add(contact);
            }
        }
        return new ContactListAdapter(this, found);
    }

    public void openContactDetail(int position, ContactListAdapter adapter) {
        // position must index the adapter that is on screen, because each search builds a new
        // adapter with its own list.
        Contact contact = adapter.getItems().get(position);
        Bundle extras = new Bundle();
        // The detail page receives the user id under "yhm" and the name under "name".
        extras.putString("yhm", contact.getUserId());
        extras.putString("name", contact.getName());
        showActivity(this, ContactDetailPage.class, extras);
    }

    public void back() {
        finish();
    }

    public boolean isLetter(String text) {
        // True only for exactly one capital letter from A to Z; "#" and "AB" give false.
        return text.matches("[A-Z]");
    }

    public abstract void showLetterIndex();

    public abstract void dismissNoticeDialog();

    public abstract void refreshLetterIndex(ContactListAdapter adapter);

    public abstract void showError();

    public abstract void showEmpty();

    public abstract void showLoading();

    public abstract void showContent();
}
