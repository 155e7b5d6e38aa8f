/*
 * Keeps the sticky letter header in step with the list. It shows the first visible row's letter,
 * read from that row's content description, and slides the header up as the next row nears.
 */
package com.belsario.business.mh.directories.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belsario.business.mh.directories.view.adapter.ContactAdapter;

/**
 * 顶部悬停的字母: 显示第一行的字母, 下一组的字母行到达时把它推上去
 */
class ContactsScrollListener extends RecyclerView.OnScrollListener {

	private final ContactsLocalActivity activity;

	ContactsScrollListener(ContactsLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		View first = recyclerView.getChildAt(0);
		if (first == null) {
			return;
		}
		String letter = String.valueOf(first.getContentDescription());
		if (!TextUtils.equals(letter, activity.selectedLetter)) {
			activity.selectedLetter = letter;
			activity.stickyIndex.setText(letter);
		}
		View next = recyclerView.getChildAt(1);
		activity.scrollOffset = 0;
		if (next != null && Integer.valueOf(ContactAdapter.TYPE_CONTACT).equals(next.getTag())
				&& next.getTop() < activity.stickyView.getHeight()) {
			// Example: a header height of 40 and a next-row top of 25 give an offset of -15,
			// moving the header up 15 pixels. Otherwise the offset stays at 0.
			activity.scrollOffset = next.getTop() - activity.stickyView.getHeight();
		}
		activity.stickyView.setTranslationY(activity.scrollOffset);
	}
}
