/*
 * Handles each edit of the contact search box. It refilters the list, shows the clear button only
 * while there is text, and brings back the letter index when the box becomes empty.
 */
package com.belsario.contact.business.contact.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框变化时过滤列表; 清空后恢复字母索引
 */
class SearchTextWatcher implements TextWatcher {

    private final ContactListPage page;

    SearchTextWatcher(ContactListPage page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filtering runs on every change, including the change to empty.
        page.filterContacts();
        page.searchDeleteButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        if (s.length() == 0) {
            page.showLetterIndex();
        }
    }
}
