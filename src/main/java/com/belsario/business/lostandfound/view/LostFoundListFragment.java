/*
 * Shows lost-and-found entries page by page. onCreateView sets up the list and loads page 1, each
 * reply appends one text line per entry, and onScroll asks for the next page once the last row
 * comes into view. The start, loading and overed fields together keep at most one request in
 * flight and stop paging after a short page.
 */
package com.belsario.business.lostandfound.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belsario.R;
import com.belsario.business.lostandfound.data.LostFoundMsg;
import com.belsario.business.lostandfound.protocol.ConnResultInterface;
import com.belsario.business.lostandfound.protocol.GetLostFoundListConn;

import java.util.ArrayList;

/**
 * 失物招领列表: type 0 未领 / 1 已领, 可按标题、发布人筛选; 滑到底部加载下一页(每页 10 条)
 */
public class LostFoundListFragment extends Fragment implements AbsListView.OnScrollListener {

	private static final int PAGE_SIZE = 10;

	ListView listView;
	ArrayAdapter<String> adapter;
	/**
	 * Page number sent to the server. It starts at 1 and grows by one for each extra page.
	 */
	int start = 1;
	boolean loading;
	boolean overed;

	public LostFoundListFragment() {
	}

	/**
	 * The filter criteria travel in the arguments bundle, and load reads them back on every
	 * request.
	 */
	public LostFoundListFragment(String type, String title, String userId) {
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("title", title);
		args.putString("userId", userId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lost_found_list, container, false);
		listView = (ListView) view.findViewById(R.id.lf_list);
		listView.setEmptyView(view.findViewById(R.id.lf_list_empty));
		adapter = new ArrayAdapter<>(getActivity(), R.layout.item_lost_found);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		load();
		return view;
	}

	void load() {
		loading = true;
		Bundle args = getArguments();
		new GetLostFoundListConn(getActivity(), args.getString("userId"), start, args.getString("type"), args.getString("title"),
				new ConnResultInterface<ArrayList<LostFoundMsg>>() {
					@Override
					public void onConnResponse(ArrayList<LostFoundMsg> result) {
						loading = false;
						// A page shorter than PAGE_SIZE ends paging. A reply of 7 entries means no
						// more requests, while exactly 10 allows one more.
						overed = result.size() < PAGE_SIZE;
						for (LostFoundMsg msg : result) {
							adapter.add(msg.title + "\n" + msg.place + "  " + msg.timecreatestr);
						}
					}
				});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires only once rows exist and the last one is visible. The loading flag blocks a second
		// request while one is still pending.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loading && !overed) {
			start++;
			load();
		}
	}
}
