/*
 * Shows one contact's details and lets the user dial its numbers. onCreate binds every view in
 * findViews, hides all rows and calls loadFromIntent. The inherited loading flow then drives four
 * callbacks: initViews shows the loading panel, bindViews swaps it for the detail area,
 * refreshView fills and shows only rows with values, and onLoadFailed shows an error. The loading
 * panel is shared by the spinner, the error text and the "no details" text. Once its image is
 * hidden, tapping the panel calls refresh. Taps on phone rows or their call icons open the dialer
 * through dialNumber.
 */
package com.belsario.contact.business.contact.view;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belsario.contact.R;
import com.belsario.contact.business.contact.controller.ContactDetailFun;

/**
 * The data getters, getName, loadFromIntent, save and refresh are inherited from ContactDetailFun;
 * this class turns their values into row visibility and text.
 */
public class ContactDetailPage extends ContactDetailFun implements
		View.OnClickListener, View.OnTouchListener {
	private final String TAG = "ContactDetailPage";
	private Button backButton;
	private TextView saveButton, nameTitleText, mobileNumText, mobileNum2Text,
			shortNumText, phoneNumText, departmentText, workAddressText,
			houseTelText, mailboxText, otherTelText, unitTelExtText;
	private RelativeLayout mobileNumRow, mobileNum2Row, shortNumRow,
			phoneNumRow, houseTelRow, otherTelRow, unitTelExtRow, mailboxRow,
			departmentRow, workAddressRow;
	private ImageView callMobileNumImage, callMobileNum2Image,
			callShortNumImage, callPhoneNumImage, callHouseTelImage,
			callOtherTelImage, callUnitTelExtImage;
	/**
	 * loadingLayout serves three states, told apart by loadingImage: with the image visible it is
	 * the loading spinner, and with it hidden it shows an error or empty message and acts as a
	 * retry button.
	 */
	private LinearLayout loadingLayout = null;
	private ImageView loadingImage = null;
	private AnimationDrawable loadingAnimation = null;
	private TextView loadingText = null;
	private LinearLayout detailLayout = null;
	private RelativeLayout topLayout = null;

	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android rejects a feature request
		// once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.page_contact_detail);
		findViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart and onPageEnd use the same page name so the analytics library can pair them
		// into one page visit.
		MobclickAgent.onPageStart("ContactDetailPage");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ContactDetailPage");
		MobclickAgent.onPause(this);
	}

	/**
	 * 得到该页面所有文本框与图片框
	 */
	private void findViews() {
		topLayout = (RelativeLayout) findViewById(R.id.rl_contact_detail_top);
		// The listener makes the title bar clickable, but onClick has no branch for it, so a tap
		// there does nothing.
		topLayout.setOnClickListener(this);

		detailLayout = (LinearLayout) findViewById(R.id.ll_contact_detail);

		mobileNumRow = (RelativeLayout) this.findViewById(R.id.rl_contact_mobilenum);
		// Only the four phone rows get touch listeners. The other-tel, house-tel and extension
		// numbers can be dialled only through their icons, and the department, address and mailbox
		// rows cannot be tapped.
		mobileNumRow.setOnTouchListener(this);

		mobileNum2Row = (RelativeLayout) this.findViewById(R.id.rl_contact_mobilenum2);
		mobileNum2Row.setOnTouchListener(this);

		phoneNumRow = (RelativeLayout) this.findViewById(R.id.rl_contact_phonenum);
		phoneNumRow.setOnTouchListener(this);

		shortNumRow = (RelativeLayout) this.findViewById(R.id.rl_contact_shortnum);
		shortNumRow.setOnTouchListener(this);

		departmentRow = (RelativeLayout) this.findViewById(R.id.rl_contact_department);
		workAddressRow = (RelativeLayout) this.findViewById(R.id.rl_contact_workaddress);
		otherTelRow = (RelativeLayout) this.findViewById(R.id.rl_contact_othertel);
		houseTelRow = (RelativeLayout) this.findViewById(R.id.rl_contact_housetel);
		mailboxRow = (RelativeLayout) this.findViewById(R.id.rl_contact_mailbox);
		unitTelExtRow = (RelativeLayout) this.findViewById(R.id.rl_contact_unittel_fj);

		callMobileNumImage = (ImageView) this.findViewById(R.id.iv_call_mobilenum);
		callMobileNumImage.setOnTouchListener(this);

		callMobileNum2Image = (ImageView) this.findViewById(R.id.iv_call_mobilenum2);
		callMobileNum2Image.setOnTouchListener(this);

		callPhoneNumImage = (ImageView) this.findViewById(R.id.iv_call_phonenum);
		callPhoneNumImage.setOnTouchListener(this);

		callShortNumImage = (ImageView) this.findViewById(R.id.iv_call_shortnum);
		callShortNumImage.setOnTouchListener(this);

		callOtherTelImage = (ImageView) this.findViewById(R.id.iv_call_othertel);
		callOtherTelImage.setOnTouchListener(this);

		callHouseTelImage = (ImageView) this.findViewById(R.id.iv_call_housetel);
		callHouseTelImage.setOnTouchListener(this);

		callUnitTelExtImage = (ImageView) this.findViewById(R.id.iv_call_unittel_fj);
		callUnitTelExtImage.setOnTouchListener(this);

		nameTitleText = (TextView) findViewById(R.id.tv_contact_name_title);
		// The title is set three times: from getName here, from the intent's "name" extra below,
		// and from getName again in refreshView. The intent must carry extras, or getExtras()
		// returns null.
		nameTitleText.setText(getName());

		mobileNumText = (TextView) this.findViewById(R.id.tv_contactdetail_mobilenum);
		mobileNum2Text = (TextView) this.findViewById(R.id.tv_contactdetail_mobilenum2);
		phoneNumText = (TextView) this.findViewById(R.id.tv_contactdetail_phonenum);
		shortNumText = (TextView) this.findViewById(R.id.tv_contactdetail_shortnum);
		departmentText = (TextView) this.findViewById(R.id.tv_contactdetail_department);
		workAddressText = (TextView) this.findViewById(R.id.tv_contactdetail_workaddress);
		houseTelText = (TextView) this.findViewById(R.id.tv_contactdetail_housetel);
		otherTelText = (TextView) this.findViewById(R.id.tv_contactdetail_othertel);
		mailboxText = (TextView) this.findViewById(R.id.tv_contactdetail_mailbox);
		unitTelExtText = (TextView) this.findViewById(R.id.tv_contactdetail_unittel_fj);

		backButton = (Button) this.findViewById(R.id.btn_contact_detail_back);
		backButton.setOnClickListener(this);

		saveButton = (TextView) this.findViewById(R.id.btn_contact_detail_save);
		saveButton.setOnClickListener(this);

		loadingLayout = (LinearLayout) findViewById(R.id.ll_page_inner_loading);
		loadingLayout.setOnClickListener(this);
		loadingImage = (ImageView) loadingLayout.findViewById(R.id.iv_page_inner_loading);
		// A measure spec of 0 means UNSPECIFIED, so the image reports its natural height before
		// any layout pass. The text is given that height so it lines up with the spinner.
		loadingImage.measure(0, 0);
		int viewHeight = loadingImage.getMeasuredHeight();
		loadingText = (TextView) findViewById(R.id.tv_page_inner_loading_text);
		loadingText.setHeight(viewHeight);
		// The layout must give the image an AnimationDrawable background, or this cast fails.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

		nameTitleText.setText(getIntent().getExtras().getString("name"));

		// Rows are hidden before loading starts so that empty rows never flash on screen before
		// refreshView decides which ones have values.
		hideAllRows();
		loadFromIntent();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			back();
		} else if (v.equals(saveButton)) {
			save();
		} else if (v.equals(loadingLayout) && !loadingImage.isShown()) {
			refresh();
		}
	}

	public void back() {
		finish();
	}

	@Override
	public void refreshView() {
		hideAllRows();
		saveButton.setEnabled(true);
		saveButton.setVisibility(View.VISIBLE);

		nameTitleText.setText(getName());

		String[] phones = getPhones(); // 得到需要显示出来的按钮个数
		// Phone entries are trimmed before the empty check, but the other getters are not. For
		// example, with phones {"5550100", " "} only the first row appears, yet a getter returning
		// " " would still show its row. The tags 0 and 1 match the getPhones index that onTouch
		// dials.
		if (phones != null && phones.length > 0 && !phones[0].trim().equals("")) {
			mobileNumRow.setVisibility(View.VISIBLE);
			mobileNumText.setText(phones[0]);
			mobileNumRow.setTag(0);
		}
		if (phones != null && phones.length > 1 && !phones[1].trim().equals("")) {
			mobileNum2Row.setVisibility(View.VISIBLE);
			mobileNum2Text.setText(getPhones()[1]);
			mobileNum2Row.setTag(1);
		}
		// The getters must return non-null strings, because only getPhones is null-checked. The
		// house-tel row shows getEmail, the other-tel row shows getFax and the extension row shows
		// getCompany. onTouch dials those same getters for those rows.
		if (getWorkPhone().equals("") == false) {
			shortNumRow.setVisibility(View.VISIBLE);
			shortNumText.setText(getWorkPhone());
		}
		if (getMobile().equals("") == false) {
			phoneNumRow.setVisibility(View.VISIBLE);
			phoneNumText.setText(getMobile());
		}
		if (getDepartment().equals("") == false) {
			departmentRow.setVisibility(View.VISIBLE);
			departmentText.setText(getDepartment());
		}
		if (getAddress().equals("") == false) {
			workAddressRow.setVisibility(View.VISIBLE);
			workAddressText.setText(getAddress());
		}
		if (getEmail().equals("") == false) {
			houseTelRow.setVisibility(View.VISIBLE);
			houseTelText.setText(getEmail());
		}
		if (getFax().equals("") == false) {
			otherTelRow.setVisibility(View.VISIBLE);
			otherTelText.setText(getFax());
		}
		if (getMailbox().equals("") == false) {
			mailboxRow.setVisibility(View.VISIBLE);
			mailboxText.setText(getMailbox());
		}
		if (getCompany().equals("") == false) {
			unitTelExtRow.setVisibility(View.VISIBLE);
			unitTelExtText.setText(getCompany());
		}
		// 当所有布局均为空时，数据显示“该联系人无任何详情”
		if (mobileNumRow.getVisibility() == View.GONE
				&& mobileNum2Row.getVisibility() == View.GONE
				&& shortNumRow.getVisibility() == View.GONE
				&& phoneNumRow.getVisibility() == View.GONE
				&& departmentRow.getVisibility() == View.GONE
				&& workAddressRow.getVisibility() == View.GONE
				&& houseTelRow.getVisibility() == View.GONE
				&& otherTelRow.getVisibility() == View.GONE
				&& mailboxRow.getVisibility() == View.GONE
				&& unitTelExtRow.getVisibility() == View.GONE) {
			// When no row has a value, the loading panel is reused as a message with its image
			// hidden. Tapping it therefore calls refresh through onClick.
			saveButton.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
			loadingText.setText("该联系人无任何详情");
			loadingImage.setVisibility(View.GONE);
			// Hiding the drawable also stops its frame updates, so the hidden spinner does not
			// keep animating.
			loadingAnimation.setVisible(false, false);
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 网络加载失败时，刷新按钮可点击
	 */
	@Override
	public void onLoadFailed() {
		// The error panel replaces the screen only when no details are showing. If a refresh fails
		// after a successful load, the earlier details stay visible with save disabled.
		if (saveButton != null) {
			saveButton.setEnabled(false);
		}
		if (!detailLayout.isShown()) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingLayout.setOnClickListener(this);
			detailLayout.setVisibility(View.GONE);
			loadingImage.setVisibility(View.GONE);
			loadingText.setText(this.getResources().getString(
					R.string.str_tv_get_data_err_text));

		}
	}

	/**
	 * 显示加载中界面
	 */
	@Override
	public void initViews() {
		// The null check makes this a no-op if it is called before findViews has bound the views.
		if (loadingLayout != null) {
			saveButton.setEnabled(false);
			detailLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingText.setText(this.getResources().getString(
					R.string.str_tv_loading_text));
			loadingAnimation.start();
		}
	}

	/**
	 * 加载出数据时，调用该方法设置属性
	 */
	@Override
	public void bindViews() {
		if (detailLayout != null && loadingLayout != null) {
			// Save stays disabled after binding; refreshView is what enables it again.
			saveButton.setEnabled(false);
			detailLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			loadingAnimation.stop();
		}
	}

	/**
	 * 界面可见时，执行动画
	 */
	@Override
	public void onWindowFocusChanged(boolean can) {
		super.onWindowFocusChanged(can);
		// An AnimationDrawable started before the window is shown may not animate, so the spinner
		// is restarted from its first frame when focus arrives while the panel is visible.
		if (can && loadingLayout.isShown()) {
			if (loadingAnimation.isRunning()) {
				loadingAnimation.stop();
				loadingAnimation.start();
			} else {
				loadingAnimation.start();
			}
		}
	}

	/**
	 * 先使一些text view为不可见 方便加载数据后之马上出现此部分
	 */
	private void hideAllRows() {
		mobileNumRow.setVisibility(View.GONE);
		mobileNum2Row.setVisibility(View.GONE);
		phoneNumRow.setVisibility(View.GONE);
		shortNumRow.setVisibility(View.GONE);
		departmentRow.setVisibility(View.GONE);
		workAddressRow.setVisibility(View.GONE);
		houseTelRow.setVisibility(View.GONE);
		otherTelRow.setVisibility(View.GONE);
		unitTelExtRow.setVisibility(View.GONE);
		mailboxRow.setVisibility(View.GONE);
	}

	/**
	 * 触发拨打电话事件
	 * 
	 * @param number 电话号码
	 */
	private void dialNumber(String number) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still presses
		// call, so no call permission is needed.
		Uri phoneNum = Uri.parse("tel:" + number);
		Intent it = new Intent(Intent.ACTION_DIAL, phoneNum);
		startActivity(it);
	}

	/**
	 * 根据被触摸的视图拨打对应的号码
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touch listeners do not fire on GONE views, so index 0 or 1 is read only from a row that
		// refreshView made visible. The touched view keeps the whole gesture, so a call icon's
		// row is not dialled as well, and only a finished tap dials: a scroll cancels it.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		if (v.equals(mobileNumRow) || v.equals(callMobileNumImage)) {
			dialNumber(getPhones()[0]);
		} else if (v.equals(phoneNumRow) || v.equals(callPhoneNumImage)) {
			dialNumber(getMobile());
		} else if (v.equals(shortNumRow) || v.equals(callShortNumImage)) {
			dialNumber(getWorkPhone());
		} else if (v.equals(mobileNum2Row) || v.equals(callMobileNum2Image)) {
			dialNumber(getPhones()[1]);
		} else if (v.equals(otherTelRow) || v.equals(callOtherTelImage)) {
			dialNumber(getFax());
		} else if (v.equals(houseTelRow) || v.equals(callHouseTelImage)) {
			dialNumber(getEmail());
		} else if (v.equals(unitTelExtRow) || v.equals(callUnitTelExtImage)) {
			dialNumber(getCompany());
		}
		return true;
	}

	/**
	 * destroy时，回收资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		topLayout = null;
	}

}
