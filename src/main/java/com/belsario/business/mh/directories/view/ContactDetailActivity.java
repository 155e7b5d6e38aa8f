/*
 * Shows the detail page for one contact, with name, avatar, phone, department and email rows, and
 * a follow/add action sheet. The "is" extra chooses the data source. When it is set, only the name
 * and an id string come from the intent, and the other rows are filled once onContactLoaded
 * receives the record requested by loadContact. Otherwise every field is read straight from the
 * extras. The show* methods hide rows whose value is empty. Clicks and sheet choices are turned
 * into ContactDetailHandler messages, and the click handlers read the shared phone and followLabel
 * fields.
 */
package com.belsario.business.mh.directories.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belsario.R;
import com.belsario.business.mh.directories.controller.AvatarController;
import com.belsario.business.mh.directories.controller.DirectoriesFun;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.core.view.ActionSheetDialog;
import com.belsario.main.ui.widget.textdrawable.ColorGenerator;
import com.belsario.main.ui.widget.textdrawable.TextDrawable;

public class ContactDetailActivity extends DirectoriesFun implements
		View.OnClickListener, ActionSheetDialog.OnSheetItemClickListener {

	ImageView followIcon;
	/**
	 * -1 means no device contact id; together with photoId 0 it makes loadAvatar draw initials
	 * instead of loading a photo.
	 */
	int contactId = -1;
	long photoId = 0;
	String phone;
	/**
	 * Text of the first action-sheet item; onClick(int) compares it with the add and cancel follow
	 * strings to choose MSG_FOLLOW or MSG_UNFOLLOW.
	 */
	String followLabel;
	String email;
	String contactName;
	String userId;
	String department;
	private boolean fromContacts;
	private ColorGenerator colorGenerator;
	private TextView addButton;
	/**
	 * Message codes sent to ContactDetailHandler: MSG_INIT after the phone row is shown and after
	 * a follow toggle, MSG_FINISH after the third sheet item.
	 */
	static final int MSG_INIT = 90;
	static final int MSG_FOLLOW = 91;
	static final int MSG_UNFOLLOW = 92;
	static final int MSG_ADD_FOLLOW = 93;
	static final int MSG_FINISH = 94;
	@SuppressLint("HandlerLeak")
	private Handler handler = new ContactDetailHandler(this);
	/**
	 * View tags that onClick(View) switches on, so each clickable view must carry one of these
	 * Integer tags.
	 */
	private final int TAG_ADD = 11;
	private final int TAG_DEPARTMENT = 15;
	private final int TAG_CALL = 16;
	private Runnable refreshTask = new ContactDetailRefresher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout_contactdetail);
		init();
		followLabel = getString(R.string.contact_add_follows);
		followIcon = (ImageView) findViewById(R.id.mdetail_follow);
		addButton = (TextView) findViewById(R.id.contactslocal_more);
		addButton.setTag(TAG_ADD);
		addButton.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		// Picks the data path: true means the caller passed only a name and an id string.
		fromContacts = extras.getBoolean("is", false);
		if (fromContacts) {
			contactName = extras.getString("name");
			String num = extras.getString("contactId");
			// The id string is kept in userId while contactId stays -1.
			userId = num;
			loadContact(num);
			showName();
			// On this path photoId stays 0 and contactId stays -1, so loadAvatar always draws
			// initials here.
			loadAvatar();
		} else {
			loadExtras(extras);
			showName();
			loadAvatar();
			showPhone();
			showDepartment();
			showEmail();
		}
	}

	@Override
	protected void onContactLoaded(Contact contact) {
		super.onContactLoaded(contact);
		// Keeps only the last comma-separated segment of the department, e.g.
		// "School,Office,Finance" becomes "Finance"; a value without commas is kept whole.
		String[] split = contact.department.trim().split(",");
		department = split[split.length - 1];
		email = contact.email.trim();
		phone = contact.phone.trim();

		showPhone();
		showDepartment();
		showEmail();
	}

	private void loadExtras(Bundle extras) {
		// Missing ints fall back to -1 and a missing photo id to 0, which are the values
		// loadAvatar treats as "no photo".
		contactId = extras.getInt("contactId", -1);
		photoId = extras.getLong("photoID");
		contactName = extras.getString("name");
		department = extras.getString("department");
		email = extras.getString("email");
		String phoneNumber = extras.getString("phone");
		// group the digits of 11- and 12-digit numbers for display
		if (phoneNumber != null && phoneNumber.length() == 11) {
			phone = phoneNumber.substring(0, 3) + " "
					+ phoneNumber.substring(3, 7) + " "
					+ phoneNumber.substring(7, 11);
		} else if (phoneNumber != null && phoneNumber.length() == 12) {
			phone = phoneNumber.substring(0, 4) + " "
					+ phoneNumber.substring(4, 8) + " "
					+ phoneNumber.substring(8, 12);
		} else {
			phone = phoneNumber;
		}
	}

	private void showEmail() {
		View view = findViewById(R.id.mc_email);
		// Null or empty email removes the row from layout entirely.
		if (TextUtils.isEmpty(email)) {
			view.setVisibility(View.GONE);
		} else {
			TextView tvKey = (TextView) view
					.findViewById(R.id.mcdetail_tv_key);
			TextView tvValue = (TextView) view
					.findViewById(R.id.mcdetail_tv_value);
			tvKey.setText(R.string.contact_youxiang);
			tvValue.setText(email);
		}

	}

	private void showDepartment() {
		View view = findViewById(R.id.mc_dep);
		if (TextUtils.isEmpty(department)) {
			view.setVisibility(View.GONE);
		} else {
			TextView tvKey = (TextView) view
					.findViewById(R.id.mcdetail_tv_key);
			TextView tvValue = (TextView) view
					.findViewById(R.id.mcdetail_tv_value);

			tvKey.setText(R.string.contact_department);
			tvValue.setText(department);

			View img = view.findViewById(R.id.mcdetail_iv);
			img.setBackgroundResource(R.drawable.contact4_03);
			// Only a shown department row is made clickable.
			view.setTag(TAG_DEPARTMENT);
			view.setOnClickListener(this);

		}

	}

	/**
	 * Fills both the header title and the name row; the name row's icon is hidden because the name
	 * has no action.
	 */
	private void showName() {
		TextView name = (TextView) findViewById(R.id.mdetail_name);
		name.setText(contactName);

		View view = findViewById(R.id.mc_name);
		TextView tvKey = (TextView) view.findViewById(R.id.mcdetail_tv_key);
		TextView tvValue = (TextView) view.findViewById(R.id.mcdetail_tv_value);
		View img = view.findViewById(R.id.mcdetail_iv);
		img.setVisibility(View.GONE);
		tvKey.setText(R.string.contact_key_name);
		tvValue.setText(contactName);
	}

	private void loadAvatar() {
		colorGenerator = ColorGenerator.MATERIAL;
		ImageView img = (ImageView) findViewById(R.id.mdetail_icon);
		// Either missing value falls back to initials. Example: "Zhang San" draws "an", and a
		// one-character name draws itself because of the max(0, length-2) start; the colour is
		// derived from the name.
		if ((0 == photoId || contactId == -1)) {
			// no photo: draw the last two characters of the name
			TextDrawable defaultDrawable = TextDrawable
					.builder()
					.beginConfig()
					.fontSize(40)
					.useFont(Typeface.DEFAULT)
					.endConfig()
					.buildRound(
							contactName.substring(Math.max(0, contactName.length() - 2),
									contactName.length()),
							colorGenerator.getColor(contactName));

			img.setImageDrawable(defaultDrawable);
		} else {
			// The stored photo bytes for this contactId are loaded by Glide, center-cropped and
			// without a fade animation.
			byte[] data = AvatarController.getInstance().getPhoto(this,
					contactId);
			Glide.with(this).load(data)
					.centerCrop()
					.dontAnimate()
					.into(img);
		}

	}

	private void showPhone() {
		View view = findViewById(R.id.mc_phone);
		if (TextUtils.isEmpty(phone)) {
			view.setVisibility(View.GONE);
		} else {
			TextView tvKey = (TextView) view
					.findViewById(R.id.mcdetail_tv_key);
			TextView tvValue = (TextView) view
					.findViewById(R.id.mcdetail_tv_value);

			tvKey.setText(R.string.contact_key_phone);
			tvValue.setText(phone);

			ImageView img = (ImageView) view.findViewById(R.id.mcdetail_iv);
			img.setImageResource(R.drawable.icol_dire_call);
			img.setTag(TAG_CALL);
			img.setOnClickListener(this);

			// MSG_INIT is sent only when a phone row is shown.
			handler.sendEmptyMessage(MSG_INIT);
		}
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case TAG_ADD:
			// Without a phone number the sheet is not offered; a short toast is shown instead.
			if (TextUtils.isEmpty(phone)) {
				String msg = "对不起 获取电话号码失败";
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			} else {
				showActionSheet(followLabel,
						this.getString(R.string.contact_addtolocal),
						this.getString(R.string.contact_personalzxing));
			}
			break;

		case TAG_CALL:
			// refreshTask is posted before dialing, and spaces added by loadExtras are removed
			// from the number.
			handler.post(refreshTask);
			callPhone(phone.replaceAll(" ", ""));
			break;
		}
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Adds three blue items with this activity as listener; onClick(int) handles indices 1 to 3 in
	 * the order the items are added here.
	 */
	public void showActionSheet(String title, String str, String string2) {
		new ActionSheetDialog(this)
				.builder()
				.setCanceledOnTouchOutside(true)
				.setCancelable(true)
				.addSheetItem(title, ActionSheetDialog.SheetItemColor.Blue,
						ContactDetailActivity.this)
				.addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue,
						ContactDetailActivity.this)
				.addSheetItem(string2, ActionSheetDialog.SheetItemColor.Blue,
						ContactDetailActivity.this).show();
	}

	@Override
	public void onClick(int which) {
		switch (which) {

		case 1:
			// 关注
			if (followLabel.equals(getString(R.string.contact_add_follows))) {
				// If followLabel matches neither string, no follow message is sent, but MSG_INIT
				// still follows.
				handler.sendEmptyMessage(MSG_FOLLOW);
			} else if (followLabel.equals(getString(R.string.contact_cancle_follows))) {
				handler.sendEmptyMessage(MSG_UNFOLLOW);
			}
			// MSG_INIT is re-sent 500 ms after the follow or unfollow message.
			handler.sendEmptyMessageDelayed(MSG_INIT, 500);
			break;
		case 2:
			// 添加到本地
			handler.sendEmptyMessage(MSG_ADD_FOLLOW);
			break;
		case 3:
			// The third item finishes the screen after a 500 ms delay.
			handler.sendEmptyMessageDelayed(MSG_FINISH, 500);
			break;
		}
	}

}
