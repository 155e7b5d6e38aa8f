/*
 * Shows a paged, searchable list of minutes fetched from a server, with an edit mode for picking
 * items to delete. onCreate asks for the label list, then initView queues the first page load
 * through the Handler. Server connections report back through minutsListsucess/minutsListErr,
 * sucess/err and addLabelSuccess. Handler message codes drive every list change: 0 clears and
 * reloads from page 1, 1 loads the current page, 2 enters edit mode with checkboxes, and 3 returns
 * to browse mode, where a tap opens the detail screen. Pages pile up in the adapter, and dataList
 * and listCheck mirror its lists. A page gets catalog colours and names only from labels already
 * held in colors when it arrives.
 */
package com.belsario.minuts.bussiness.minuts.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.AppBaseActivity;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.PreferenceUtil;
import com.belsario.minuts.bussiness.minuts.R;
import com.belsario.minuts.bussiness.minuts.adapter.MinutsListAdapter;
import com.belsario.minuts.bussiness.minuts.data.LabelBean;
import com.belsario.minuts.bussiness.minuts.data.MinutsListBean;
import com.belsario.minuts.bussiness.minuts.protocol.AddEditLabelInterface;
import com.belsario.minuts.bussiness.minuts.protocol.LabelDataInterface;
import com.belsario.minuts.bussiness.minuts.protocol.MinutsListInterface;
import com.belsario.minuts.bussiness.minuts.protocol.OnClickInterface;
import com.belsario.minuts.bussiness.minuts.protocol.impl.DeleteMinutsConn;
import com.belsario.minuts.bussiness.minuts.protocol.impl.LabelListConn;
import com.belsario.minuts.bussiness.minuts.protocol.impl.MinutsListConn;

import java.util.ArrayList;

public class MinutsListActivity extends AppBaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AddEditLabelInterface,
		LabelDataInterface, MinutsListInterface {

	private LinearLayout loading = null;
	/**
	 * Page number sent to the server; it starts at 1, rises by one each time the list is scrolled
	 * to its end, and goes back to 1 on refresh, search or deletion.
	 */
	int start = 1;
	/**
	 * Trimmed search text, sent with every page request.
	 */
	String title = "";
	/**
	 * Catalog filter passed with every page request.
	 */
	String memoCatalogName = "";
	/**
	 * Labels from the last non-empty label response, matched to items by memoCatalogId.
	 */
	private ArrayList<LabelBean> colors = new ArrayList<>();
	LinearLayoutManager manager;
	/**
	 * Adapter position of the last visible row, refreshed on every scroll and read when scrolling
	 * stops.
	 */
	int lastVisibleItem;
	/**
	 * One checkbox flag per loaded item, at the same index as the item in dataList.
	 */
	ArrayList<Boolean> listCheck = new ArrayList<>();
	private ArrayList<String> deleteName = new ArrayList<>();
	private String memoFileNameList = null;
	/**
	 * Screen mode: 1 is browse, 2 is edit; the edit button flips it.
	 */
	private int tag;
	private ImageView minuts_list_back;
	private TextView minuts_title_tv;

	private TextView no_data_tv;
	ImageView insert_iv;
	ImageView delete_iv;
	ImageView edit_tags_iv;
	TextView minuts_edit_tv;
	RecyclerView minuts_list_recycler;
	MinutsListAdapter adapter;
	ArrayList<MinutsListBean> dataList;
	SwipeRefreshLayout minuts_refresher;
	private EditText et_search_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_minuts_list);
		// Called before initView, so the label request goes out about a second before the first
		// page request and usually lands first.
		getData();
		initView();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored under the file and key "screen_width" for use by other screens.
		PreferenceUtil.putValue(this, "screen_width", "screen_width", dm.widthPixels);
	}

	/**
	 * Requests page start, six items per page, filtered by the search text and catalog; the reply
	 * comes back to minutsListsucess or minutsListErr.
	 */
	final void upload(String typeName, String catalog) {
		new MinutsListConn(this, AppUtil.getServerUrl(this)
				+ "/zftal-mobile/webservice/newmobile/MobileLoginXMLService?wsdl",
				PreferenceUtil.getAccount(this.getApplicationContext()),
				String.valueOf(start), "6", typeName, catalog, this);
	}

	private void getData() {
		new LabelListConn(this, AppUtil.getServerUrl(this)
				+ "/zftal-mobile/webservice/newmobile/MobileLoginXMLService?wsdl",
				PreferenceUtil.getAccount(this.getApplicationContext()), this);
	}

	private void initView() {
		// Set to 1 here, so the check below always sends message 3.
		tag = 1;
		minuts_list_back = (ImageView) findViewById(R.id.minuts_list_back_ibt);
		minuts_title_tv = (TextView) findViewById(R.id.minuts_title_tv);
		minuts_title_tv.setText(R.string.main_minuts_title);
		no_data_tv = (TextView) findViewById(R.id.no_data_tv);
		loading = (LinearLayout) findViewById(R.id.loading);
		insert_iv = (ImageView) findViewById(R.id.insert_iv);
		insert_iv.setOnClickListener(this);
		delete_iv = (ImageView) findViewById(R.id.delete_iv);
		delete_iv.setOnClickListener(this);
		edit_tags_iv = (ImageView) findViewById(R.id.edit_tags_iv);
		edit_tags_iv.setOnClickListener(this);
		minuts_edit_tv = (TextView) findViewById(R.id.minuts_edit_tv);
		minuts_edit_tv.setOnClickListener(this);
		minuts_edit_tv.setText("编辑");
		minuts_list_recycler = (RecyclerView) findViewById(R.id.minuts_list_recycler);
		minuts_list_recycler.setHasFixedSize(true);
		manager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		minuts_list_recycler.setLayoutManager(manager);
		minuts_list_recycler.setItemAnimator(new DefaultItemAnimator());
		adapter = new MinutsListAdapter(MinutsListActivity.this);
		// The loading view stays up until the first page result or error hides it.
		if (loading.getVisibility() == View.GONE) {
			loading.setVisibility(View.VISIBLE);
		}
		// 延迟1秒，去服务器获取列表数据
		handler.sendEmptyMessageDelayed(1, 1000);
		minuts_list_recycler.setAdapter(adapter);
		if (tag == 1) {
			// dataList is still null here, so message 3 only attaches the item click and hides the
			// checkboxes on the empty adapter.
			handler.sendEmptyMessage(3);
		}
		// 监听滑到底部自动去服务器加载更多数据
		setScrollListener();
		// 下拉刷新
		minuts_refresher = (SwipeRefreshLayout) findViewById(R.id.minuts_refresher);
		minuts_refresher.setProgressViewOffset(false, 20, 150);
		minuts_refresher.setColorSchemeResources(R.color.swipe_color_purple,
				R.color.swipe_color_blue, R.color.swipe_color_orange,
				R.color.swipe_color_red);
		minuts_refresher.setOnRefreshListener(this);

		this.minuts_list_back.setOnClickListener(this);
		
		et_search_content = (EditText) findViewById(R.id.et_search_content);
        et_search_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				title =et_search_content.getText().toString().trim();
				if (title!=null) {
					if (loading.getVisibility() == View.GONE) {
						loading.setVisibility(View.VISIBLE);
					}
					// A keystroke replaces a reset-and-reload still queued, so only the last
					// text is searched, 200 ms after typing stops.
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 200);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * When scrolling stops with the last item visible, the next page is fetched. With six items
	 * loaded (positions 0 to 5), lastVisibleItem is 5, 5 + 1 == 6 matches the count, start goes
	 * from 1 to 2, and page 2 loads after one second.
	 */
	private void setScrollListener() {
		minuts_list_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisibleItem + 1 == adapter.getItemCount()) {
					start++;
					handler.sendEmptyMessageDelayed(1, 1000);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = manager.findLastVisibleItemPosition();

			}
		});
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Used by pull-to-refresh, search and deletion: stops the spinner, empties the
				// adapter and reloads from page 1.
				minuts_refresher.setRefreshing(false);
				adapter.clearData();
				start = 1;
				upload(title, memoCatalogName);
				break;
			case 1:
				upload(title, memoCatalogName);
				break;
			case 2:
				// Without a loaded page, nothing switches; the adapter is only redrawn.
				if (dataList != null) {
					// The adapter holds every loaded page; the activity's lists only the last one.
					dataList = adapter.getDataList();
					listCheck = adapter.getListCheck();
					minuts_edit_tv.setText("完成");
					if (insert_iv.getVisibility() == View.VISIBLE) {
						insert_iv.setVisibility(View.GONE);
					}
					if (delete_iv.getVisibility() == View.GONE) {
						delete_iv.setVisibility(View.VISIBLE);
					}
					if (edit_tags_iv.getVisibility() == View.GONE) {
						edit_tags_iv.setVisibility(View.VISIBLE);
					}
					// A fresh adapter over the same items, with checkboxes shown and no
					// open-on-tap listener, so a tap only toggles the item's flag.
					adapter = new MinutsListAdapter(MinutsListActivity.this,
							dataList, listCheck);
					minuts_list_recycler.setAdapter(adapter);
					adapter.setShowIcon(true);
					adapter.notifyDataSetChanged();
					adapter.setOnClickItem(null);
					adapter.setOnItemListener(new MinutsListAdapter.OnItemListener() {
						@Override
						public void setOnItemClick(int postion, boolean isCheck) {
							// The flag is stored at the item's index, where the delete button
							// reads it back through the adapter.
							listCheck.set(postion, isCheck);
						}

						@Override
						public void setOnItemCheckedChanged(int postion,
								boolean isCheck) {
							listCheck.set(postion, isCheck);
						}

					});
				}
				adapter.notifyDataSetChanged();
				break;
			case 3:
				if (dataList != null) {
					dataList = adapter.getDataList();
					listCheck = adapter.getListCheck();
					minuts_edit_tv.setText("编辑");
					if (insert_iv.getVisibility() == View.GONE) {
						insert_iv.setVisibility(View.VISIBLE);
					}
					if (delete_iv.getVisibility() == View.VISIBLE) {
						delete_iv.setVisibility(View.GONE);
					}
					if (edit_tags_iv.getVisibility() == View.VISIBLE) {
						edit_tags_iv.setVisibility(View.GONE);
					}

					// Rebuilt without checkboxes; the click listener below then makes a tap open
					// the detail screen.
					adapter = new MinutsListAdapter(MinutsListActivity.this,
							dataList, listCheck);
					minuts_list_recycler.setAdapter(adapter);
				}
				adapter.setOnClickItem(new OnClickInterface() {
					@Override
					public void onClickItem(int position,
							MinutsListBean dataList) {
						Bundle bundle = new Bundle();
						if (dataList != null) {
							// The tapped item goes to MinutsDetailActivity as a Serializable under
							// the key "MinutsListBean".
							bundle.putSerializable("MinutsListBean", dataList);
							showActivity(MinutsListActivity.this,
									MinutsDetailActivity.class, bundle);
						}
					}

				});

				adapter.setShowIcon(false);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.minuts_list_back_ibt) {
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else if (id == R.id.insert_iv) {
			startActivity(new Intent(this, AddMinutsActivity.class));
			// The list activity closes once the add screen opens.
			finish();
		} else if (id == R.id.minuts_edit_tv) {
			if (tag == 1) {
				// The handler never reads tag, so setting it after posting the message is fine.
				handler.sendEmptyMessage(2);
				tag = 2;
			} else if (tag == 2) {
				handler.sendEmptyMessage(3);
				tag = 1;
			}
		} else if (id == R.id.delete_iv) {
			// Reads the adapter's current lists, since they hold every loaded page and the latest
			// checkbox state.
			dataList = adapter.getDataList();
			listCheck = adapter.getListCheck();
			if (dataList != null && dataList.size() > 0 && listCheck.size() > 0) {
				deleteName.clear();
				// Collects the file names of checked items in list order.
				for (int i = 0; i < listCheck.size(); i++) {
					if (listCheck.get(i)) {
						String memoFileName = dataList.get(i).memoFileName;
						deleteName.add(memoFileName);
					}
				}
				if (deleteName != null && deleteName.size() > 0) {
					memoFileNameList = deleteName.toString();
					if(memoFileNameList!=null && !memoFileNameList.equals("")){
						// ArrayList.toString gives "[a, b]"; removing brackets and spaces leaves
						// "a,b", the comma-separated form sent to the server.
						memoFileNameList = memoFileNameList.replace("[", "")
								.replace("]", "").replace(" ", "");
						delete(memoFileNameList);
					}
				} else {
					Toast.makeText(MinutsListActivity.this, "删除列表为空！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MinutsListActivity.this, "无数据",
						Toast.LENGTH_SHORT).show();
			}

		} else if (id == R.id.edit_tags_iv) {
			startActivity(new Intent(this, AtyLabelEdit.class));
		}
	}

	/**
	 * The delete request is sent with the comma-separated file names; success comes back to
	 * addLabelSuccess, failure to err.
	 */
	private void delete(String memoFileName) {
		new DeleteMinutsConn(this, AppUtil.getServerUrl(this)
				+ "/zftal-mobile/webservice/newmobile/MobileLoginXMLService?wsdl",
				PreferenceUtil.getAccount(this.getApplicationContext()), memoFileName, this);
	}

	@Override
	public void minutsListsucess(ArrayList<MinutsListBean> dataList) {
		// A null or empty page only shows the no-more-data toast and adds nothing.
		if (dataList != null && dataList.size() > 0) {
			if (no_data_tv.getVisibility() == View.VISIBLE) {
				no_data_tv.setVisibility(View.GONE);
			}
			// Each item is copied and given the catalog colour and name of the label with the same
			// memoCatalogId. With duplicate ids, the last matching label wins; with no match, both
			// fields stay unset.
			ArrayList<MinutsListBean> list = new ArrayList<MinutsListBean>();
			if (colors != null) {
				for (int i = 0; i < dataList.size(); i++) {
					MinutsListBean bean = new MinutsListBean();
					String memoCatalogId = dataList.get(i).memoCatalogId;
					bean.memoCatalogId = dataList.get(i).memoCatalogId;
					bean.memoTitle = dataList.get(i).memoTitle;
					bean.memoFileName = dataList.get(i).memoFileName;
					bean.createTime = dataList.get(i).createTime;
					bean.memoPath = dataList.get(i).memoPath;
					bean.userName = dataList.get(i).userName;
					bean.contentFlag = dataList.get(i).contentFlag;
					for (int j = 0; j < colors.size(); j++) {
						String catalogId = colors.get(j).memoCatalogId;
						if (memoCatalogId.equals(catalogId)) {
							bean.catalogColor = colors.get(j).catalogColor;
							bean.memoCatalogName = colors.get(j).memoCatalogName;
						}
					}
					list.add(bean);
				}
			}
			if (loading.getVisibility() == View.VISIBLE) {
				loading.setVisibility(View.GONE);
			}
			// The adapter appends this page, every flag false; dataList and listCheck are then the
			// adapter's lists of every loaded page, also while editing.
			ArrayList<Boolean> pageCheck = new ArrayList<Boolean>();
			for (int i = 0; i < list.size(); i++) {
				pageCheck.add(false);
			}
			adapter.addData(list, pageCheck);
			this.dataList = adapter.getDataList();
			this.listCheck = adapter.getListCheck();
		} else {
			Toast.makeText(this, R.string.no_data_more, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void minutsListErr(String err) {
		if (loading.getVisibility() == View.VISIBLE) {
			loading.setVisibility(View.GONE);
		}
		// Hides the loading view and shows the same no-more-data toast as an empty page.
		Toast.makeText(this, R.string.no_data_more, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRefresh() {
		// Message 0 sets start to 1 again and clears the list before the one-second-delayed
		// reload.
		start = 1;
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void sucess(ArrayList<LabelBean> color) {
		// An empty or null response keeps the labels already held.
		if (color != null && color.size() > 0) {
			colors = color;
			// 第一个参数是context,第二个参数是保存数据的文件名，第三个参数是要存储数据的键，
			// 第四个参数是存储的值
			PreferenceUtil.putValue(this, "memoCatalogId", "memoCatalogId",
					colors.get(0).memoCatalogId);
			PreferenceUtil.putValue(this, "memoCatalogName", "memoCatalogName",
					colors.get(0).memoCatalogName);
			PreferenceUtil.putValue(this, "catalogColor", "catalogColor",
					colors.get(0).catalogColor);
			
		}
	}

	@Override
	public void err(String msg) {
		// Callback for a failed delete or a failed label load; the message says which.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Success callback for a deletion. Message 3 runs first and returns the screen to browse mode
	 * over the old lists. One second later, message 0 clears them and reloads page 1. Resetting
	 * tag keeps the edit button's next press entering edit mode.
	 */
	@Override
	public void addLabelSuccess(String msg) {
		Toast.makeText(this, "删除成功!", Toast.LENGTH_SHORT).show();
		handler.sendEmptyMessageDelayed(0, 1000);
		handler.sendEmptyMessage(3);
		tag = 1;
	}

}
