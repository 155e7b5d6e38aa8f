/*
 * Provides a screen for editing labels: it loads the account's label list from the server, shows
 * it in a vertical list, and sends label changes back to the same web service. Setup posts a
 * delayed message to the handler, and the handler then calls getData. Each reply comes back
 * through sucess or err, and sucess fills both the adapter and labelList. A new label from the
 * adapter's confirm callback is submitted directly. A long press opens a delete menu, which
 * removes the row and then submits the labels built from labelList.
 */
package com.belsario.minuts.bussiness.minuts.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.AppBaseActivity;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.PreferenceUtil;
import com.belsario.minuts.bussiness.minuts.R;
import com.belsario.minuts.bussiness.minuts.adapter.AtyLabelEditAdapter;
import com.belsario.minuts.bussiness.minuts.data.LabelBean;
import com.belsario.minuts.bussiness.minuts.protocol.LabelDataInterface;
import com.belsario.minuts.bussiness.minuts.protocol.impl.AddEditLabelConn;
import com.belsario.minuts.bussiness.minuts.protocol.impl.LabelListConn;
import com.belsario.minuts.bussiness.minuts.view.custom.DividerLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签编辑页面
 */
public class AtyLabelEdit extends AppBaseActivity implements View.OnClickListener,
		AtyLabelEditAdapter.SureClickListener, LabelDataInterface {
	private TextView minuts_title_tv, minuts_edit_tv;
	private ImageView minuts_list_back_ibt;
	private RecyclerView recycler;
	AtyLabelEditAdapter adapter;
	/**
	 * Holds the list last delivered to sucess. The delete menu reads it, not the adapter, and it
	 * starts empty until the first reply arrives.
	 */
	ArrayList<LabelBean> labelList = new ArrayList<LabelBean>();
	
	/**
	 * The handler is created on the thread that builds the activity, so handleMessage and the
	 * getData call run there. Only message 0 is handled, and initView posts it with a 1500 ms
	 * delay.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				getData();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_labeledit);
		initView();
	}

	private void initView() {
		minuts_list_back_ibt = (ImageView) this
				.findViewById(R.id.minuts_list_back_ibt);
		minuts_list_back_ibt.setOnClickListener(this);

		minuts_title_tv = (TextView) this.findViewById(R.id.minuts_title_tv);
		minuts_title_tv.setVisibility(View.INVISIBLE);

		minuts_edit_tv = (TextView) this.findViewById(R.id.minuts_edit_tv);
		minuts_edit_tv.setText("完成");
		minuts_edit_tv.setOnClickListener(this);

		recycler = (RecyclerView) findViewById(R.id.le_recycler);
		LinearLayoutManager manager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recycler.setLayoutManager(manager);
		adapter = new AtyLabelEditAdapter(this);
		adapter.setSureClickListener(this);
		recycler.setAdapter(adapter);
		DividerLine line = new DividerLine(1, 15, 15);
		line.setColor(getResources().getColor(R.color.gainsboro));
		line.setSize(1);
		recycler.addItemDecoration(line);
		
		//初次加载 
		handler.sendEmptyMessageDelayed(0, 1500);
		// A long press on a row opens the delete popup anchored to that row's view, carrying the
		// row position.
		adapter.setOnLongListener(new AtyLabelEditAdapter.OnLongListener() {
			

			public void onLongListener(int pos, View view) {
				showPopMenu(view, pos);
			}
		});
	}

	// 获取数据标签
	final void getData(){
		// Builds the service address from the configured server URL and starts a list request for
		// the stored account. This activity is passed as the callback that receives sucess or err.
		String url = AppUtil.getServerUrl(this)
				+ "/zftal-mobile/webservice/newmobile/MobileLoginXMLService";
		new LabelListConn(AtyLabelEdit.this, url,
				PreferenceUtil.getAccount(getApplicationContext()), AtyLabelEdit.this);
	}
	
	// 增加标签
	final void sumbit(String names,String colors) {
		// Uses the same endpoint and account as getData, plus the label names and colours. Both
		// arrive as comma-separated strings in matching order.
		String url = AppUtil.getServerUrl(this)
				+ "/zftal-mobile/webservice/newmobile/MobileLoginXMLService";
		new AddEditLabelConn(AtyLabelEdit.this, url,
				PreferenceUtil.getAccount(getApplicationContext()), names, colors,
				AtyLabelEdit.this);
	}

	/**
	 * Replaces the adapter data and keeps the same list as labelList, so the next delete works
	 * from the most recent reply.
	 */
	public void sucess(ArrayList<LabelBean> bean) {
		adapter.setData(bean);
		labelList = bean;
	}

	/**
	 * Shows the message from the failed request as a long toast.
	 */
	public void err(String msg) {
		Toast.makeText(AtyLabelEdit.this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * A single label confirmed in the adapter goes straight to sumbit, with no joining or checks.
	 */
	@Override
	public void onSureClick(String labelname, String labelcolor) {
		sumbit(labelname, labelcolor);
	}

	@SuppressLint("NewApi")
	public void showPopMenu(View view, final int pos) {
		// 这里的view代表popupMenu需要依附的view
		PopupMenu popupMenu = new PopupMenu(AtyLabelEdit.this, view);
		// 获取菜单填充器
		MenuInflater inflater = popupMenu.getMenuInflater();
		// 填充菜单
		inflater.inflate(R.menu.delete_label, popupMenu.getMenu());
		// 绑定菜单项的点击事件
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// Both lists are filled in the same loop below, so they always have the
						// same length.
						List<String> labelNames = new ArrayList<String>();
						List<String> colorList = new ArrayList<String>();
						String catagoryName = "";
						String colorName = "";
						// The row is removed from the adapter before the payload is built, and the
						// payload comes from labelList.
						adapter.removeItem(pos);
						if (labelList.size() > 0) {// 跳过前5个标签
							// For example, with 7 labels only indices 5 and 6 are sent. With 5 or
							// fewer labels, both lists stay empty.
							for (int i = 5; i < labelList.size(); i++) {
								String labelName = labelList.get(i).memoCatalogName;
								String color = labelList.get(i).catalogColor;
								labelNames.add(labelName);
								colorList.add(color);
							}
						}
						// When no names were collected, a toast is shown but catagoryName stays ""
						// and the method continues.
						if (labelNames.size() > 0 && labelNames != null) {
							catagoryName = TextUtils.join(",", labelNames);
						} else {
							Toast.makeText(AtyLabelEdit.this, "便签名不能为空",
									Toast.LENGTH_SHORT).show();
						}

						if (colorList.size() > 0 && colorList != null) {
							// List.toString gives the bracketed form, which is reduced to plain
							// comma-separated colours below.
							colorName = colorList.toString();
						} else {
							Toast.makeText(AtyLabelEdit.this, "请选择颜色!",
									Toast.LENGTH_LONG).show();
						}

						// The sizes always match and neither string is null, so this branch always
						// runs. With empty lists it calls sumbit with two empty strings.
						if (labelNames.size() == colorList.size()
								&& catagoryName != null && colorName != null) {
							// The names are already joined with commas as they are, "工作,学习"; the
							// colours' List.toString "[FF3220, 43A047]" loses its brackets and spaces.
							String colorNames = colorName.replace("[", "")
									.replace("]", "").replace(" ", "");

							// Submission is blocked only when both joined strings contain the text
							// "null", which happens when a name and a colour were null when
							// appended.
							if (catagoryName.contains("null")
									&& colorNames.contains("null")) {
								Toast.makeText(
										AtyLabelEdit.this,
										"增加标签失败，格式不正确！",
										Toast.LENGTH_LONG).show();
							} else {
								sumbit(catagoryName,colorNames);
							}
						}

						return false;
					}
				});
		// 绑定PopupMenu关闭事件
		popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
			@Override
			public void onDismiss(PopupMenu menu) {
				// Runs whenever the popup closes, including after the delete item is chosen.
				Toast.makeText(getApplicationContext(), "关闭PopupMenu",
						Toast.LENGTH_SHORT).show();
			}
		});
		popupMenu.show();
	}

	@Override
	public void onClick(View v) {
		// Both the back icon and the finish button close with the same slide animation. No result
		// is set, and the caller reloads its list on return anyway.
		int id = v.getId();
		if (id == R.id.minuts_list_back_ibt) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else if (id == R.id.minuts_edit_tv) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}

}
