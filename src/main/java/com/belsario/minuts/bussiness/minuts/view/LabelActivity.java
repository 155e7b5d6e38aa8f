/*
 * Provides a label picker: it loads the account's labels, lists them, and returns the tapped label
 * to the activity that launched it. The launching intent supplies the current label id, used to
 * mark a row as selected, and "come", which decides which screen class the result intent names.
 * The adapter is attached to the RecyclerView only inside sucess, once a non-empty list arrives.
 * The edit button opens AtyLabelEdit, and any return from it triggers a fresh load.
 */
package com.belsario.minuts.bussiness.minuts.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.AppBaseActivity;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.PreferenceUtil;
import com.belsario.minuts.bussiness.minuts.R;
import com.belsario.minuts.bussiness.minuts.adapter.LabelAdapter;
import com.belsario.minuts.bussiness.minuts.data.LabelBean;
import com.belsario.minuts.bussiness.minuts.protocol.AddEditLabelInterface;
import com.belsario.minuts.bussiness.minuts.protocol.LabelDataInterface;
import com.belsario.minuts.bussiness.minuts.protocol.LabelOnClickItemInterface;
import com.belsario.minuts.bussiness.minuts.protocol.impl.LabelListConn;
import com.belsario.minuts.bussiness.minuts.view.custom.DividerLine;

import java.util.ArrayList;

public class LabelActivity extends AppBaseActivity implements View.OnClickListener,
		AddEditLabelInterface, LabelDataInterface, LabelOnClickItemInterface {
	private TextView minuts_title_tv, minuts_edit_tv,no_data_tv;

	private ImageView minuts_list_back_ibt;
	private RecyclerView label_list_recycler;
	private LinearLayoutManager manager;
	private LabelAdapter adapter;
	private ArrayList<LabelBean> dataList;
	private LinearLayout loading = null;
	/**
	 * Both values come from the launching intent. come must not be null by the time a row is
	 * tapped, because labelOnClick calls equals on it.
	 */
	private String memoCatalogId, come;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label);
		Intent intent = getIntent();
		memoCatalogId = intent.getStringExtra("memoCatalogId");
		come = intent.getStringExtra("come");
		initView();
		// With an id, the adapter highlights the matching label; without one, row 0 is marked.
		// initView has already started the list request at this point.
		if (memoCatalogId != null) {
			adapter.setMemoCatalogId(memoCatalogId);
			adapter.notifyDataSetChanged();
		} else {
			adapter.setSelectIcon(0);
			adapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		no_data_tv = (TextView) findViewById(R.id.no_data_tv);
		loading = (LinearLayout) findViewById(R.id.loading);
		minuts_list_back_ibt = (ImageView) this
				.findViewById(R.id.minuts_list_back_ibt);
		minuts_list_back_ibt.setOnClickListener(this);

		minuts_title_tv = (TextView) this.findViewById(R.id.minuts_title_tv);
		minuts_title_tv.setVisibility(View.INVISIBLE);

		minuts_edit_tv = (TextView) this.findViewById(R.id.minuts_edit_tv);
		minuts_edit_tv.setText("编辑");
		minuts_edit_tv.setOnClickListener(this);

		label_list_recycler = (RecyclerView) findViewById(R.id.label_list_recycler);
		label_list_recycler.setHasFixedSize(true);// 令RecyclerView优化布局
		manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
				false);// 设置布局管理器
		label_list_recycler.setLayoutManager(manager);// 设置为垂直布局
		label_list_recycler.setItemAnimator(new DefaultItemAnimator());
		adapter = new LabelAdapter(this);
		// The request starts before the click listener and divider are set. The adapter itself is
		// attached only in sucess.
		getData();
		adapter.setOnClickItem(this);
		DividerLine line = new DividerLine(1, 15, 15);
		line.setColor(getResources().getColor(R.color.gainsboro));
		line.setSize(1);
		label_list_recycler.addItemDecoration(line);
	}

	private void getData() {
		// Unlike AtyLabelEdit, this address ends with "?wsdl".
		String url = AppUtil.getServerUrl(this)
				+ "/zftal-mobile/webservice/newmobile/MobileLoginXMLService"
				+ "?wsdl";
		new LabelListConn(LabelActivity.this, url,
				PreferenceUtil.getAccount(getApplicationContext()), LabelActivity.this);
	}

	@Override
	public void sucess(ArrayList<LabelBean> dataList) {
		// On an empty or null list, the loading view gives way to the empty-state text, and no
		// adapter is attached.
		if (dataList != null && dataList.size() > 0) {
			if (loading.getVisibility() == View.VISIBLE) {
				loading.setVisibility(View.GONE);
			}
			if (no_data_tv.getVisibility() == View.VISIBLE) {
				no_data_tv.setVisibility(View.GONE);
			}
			// Keeps the reply and passes it to the adapter. setAdapter runs on every non-empty
			// reply, including reloads after editing.
			this.dataList = dataList;
			adapter.addData(this.dataList);
			label_list_recycler.setAdapter(adapter);
		} else {
			loading.setVisibility(View.GONE);
			no_data_tv.setVisibility(View.VISIBLE);
			Toast.makeText(this, R.string.no_data_more, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void err(String msg) {
		// Hides the loader, shows the empty-state text, and shows a fixed string instead of the
		// server's message.
		if (loading.getVisibility() == View.VISIBLE) {
			loading.setVisibility(View.GONE);
		}
		if (no_data_tv.getVisibility() == View.GONE) {
			no_data_tv.setVisibility(View.VISIBLE);
		}
		Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.minuts_list_back_ibt) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else if (id == R.id.minuts_edit_tv) {
			// The labels are loaded again when the edit page returns.
			Intent intent = new Intent(this, AtyLabelEdit.class);
			// Request code 1 is not checked in onActivityResult.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void labelOnClick(int position, LabelBean bean) {
		// The tapped row is marked even when bean is null. Only a non-null bean is returned: it is
		// serialized under "label" and the activity finishes.
		adapter.setSelectIcon(position);
		if (bean != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("label", bean);
			Class<?> cls = null;
			// "add" targets AddMinutsActivity and "detail" targets MinutsDetailActivity. Any other
			// value leaves cls null.
			if (come.equals("add")) {
				cls = AddMinutsActivity.class;
			} else if (come.equals("detail")) {
				cls = MinutsDetailActivity.class;
			}
			Intent intent = new Intent(LabelActivity.this, cls);
			intent.putExtras(bundle);
			// The caller receives result code 4 and reads the chosen label from the "label" extra.
			setResult(4, intent);
			finish();
		}
	}

	/**
	 * Required by AddEditLabelInterface; this screen does nothing when a label is added.
	 */
	@Override
	public void addLabelSuccess(String msg) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getData();
	}

}
