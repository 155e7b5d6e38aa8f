/*
 * Adapter for the contact list that shows each contact's name and department, with a letter header
 * at the start of each group. The pinyin keys are computed once in the constructor into a list
 * parallel to items. getView compares neighbouring keys to find where a group starts, so items
 * must already be sorted by sortKey, as ContactListFun does before building an adapter.
 */
package com.belsario.contact.business.contact.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsario.contact.R;
import com.belsario.contact.business.contact.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表: 姓名与部门, 每组首字母前显示该字母
 */
public class ContactListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Contact> items;
    /**
     * sortKeys at index i is the key of items at index i. items is kept by reference, so changing
     * it after construction would leave the two lists out of step.
     */
    private final List<String> sortKeys = new ArrayList<String>();

    public ContactListAdapter(Context context, List<Contact> items) {
        this.context = context;
        this.items = items;
        for (Contact contact : items) {
            sortKeys.add(sortKey(contact));
        }
    }

    /**
     * 排序键: 姓名拼音的大写, 没有拼音时为 "#"
     */
    public static String sortKey(Contact contact) {
        // Empty or null pinyin gives "#", so every key has at least one character for getView to
        // take.
        return TextUtils.isEmpty(contact.getNamePinyin()) ? "#" : contact.getNamePinyin().toUpperCase();
    }

    public List<Contact> getItems() {
        return items;
    }

    public List<String> getSortKeys() {
        return sortKeys;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view. The header's visibility is
            // set every time because a recycled row may have had it shown or hidden.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_list, parent, false);
        }
        TextView letter = (TextView) convertView.findViewById(R.id.tv_contact_item_letter);
        String first = sortKeys.get(position).substring(0, 1);
        // For keys "LI", "LIU", "WANG", the header "L" shows on row 0 and is hidden on row 1
        // because "LI" starts with "L". The header "W" shows on row 2.
        boolean newGroup = position == 0 || !sortKeys.get(position - 1).startsWith(first);
        letter.setVisibility(newGroup ? View.VISIBLE : View.GONE);
        letter.setText(first);
        ((TextView) convertView.findViewById(R.id.tv_contact_item_name)).setText(items.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_contact_item_department))
                .setText(items.get(position).getDepartment());
        return convertView;
    }
}
