/*
 * Carries out the detail page's actions on the main thread. Each message first rebuilds a Contact
 * from the page's fields. It then shows the follow state, saves a follow or unfollow, opens the
 * system screen for adding a phone contact, or closes the page. ContactDetailRefresher uses the
 * same contactOf snapshot, so both store the contact in the same form.
 */
package com.belsario.business.mh.directories.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import com.belsario.R;
import com.belsario.business.mh.directories.controller.DirectoriesFun;
import com.belsario.business.mh.directories.data.Contact;

/**
 * 联系人详情的消息: 显示关注状态, 关注, 取消关注, 添加到手机通讯录, 关闭
 */
class ContactDetailHandler extends Handler {

	private final ContactDetailActivity activity;

	ContactDetailHandler(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Contact contact = contactOf(activity);
		switch (msg.what) {
		case ContactDetailActivity.MSG_INIT:
			boolean followed = DirectoriesFun.isFollowed(activity, contact);
			// The label offers the opposite of the current state, and the icon shows only when the
			// contact is followed.
			activity.followLabel = activity.getString(followed ? R.string.contact_cancle_follows
					: R.string.contact_add_follows);
			activity.followIcon.setVisibility(followed ? View.VISIBLE : View.INVISIBLE);
			break;
		case ContactDetailActivity.MSG_FOLLOW:
		case ContactDetailActivity.MSG_UNFOLLOW:
			// One branch serves both messages; the boolean passed is true only for MSG_FOLLOW.
			DirectoriesFun.setFollowed(activity, contact, msg.what == ContactDetailActivity.MSG_FOLLOW);
			Toast.makeText(activity, msg.what == ContactDetailActivity.MSG_FOLLOW ? "已关注" : "已取消关注", Toast.LENGTH_SHORT).show();
			break;
		case ContactDetailActivity.MSG_ADD_FOLLOW:
			// MSG_ADD_FOLLOW opens the system insert-contact screen prefilled with name, phone and
			// email.
			Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
			intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.name);
			intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.phone);
			intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email);
			activity.startActivity(intent);
			break;
		case ContactDetailActivity.MSG_FINISH:
			activity.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 详情页显示的联系人(电话去掉分组空格)
	 */
	static Contact contactOf(ContactDetailActivity activity) {
		Contact contact = new Contact();
		contact.contactId = activity.contactId;
		contact.photoId = activity.photoId;
		contact.name = activity.contactName;
		// Dropping spaces turns 138 0000 1111 into 13800001111, so the phone matches entries in
		// the saved lists, which compare by name and phone.
		contact.phone = activity.phone == null ? null : activity.phone.replaceAll(" ", "");
		contact.email = activity.email;
		contact.userId = activity.userId;
		contact.department = activity.department;
		return contact;
	}
}
