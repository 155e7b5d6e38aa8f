/*
 * Pages a list into a RecyclerView. reloadData fetches page 1 whenever the fragment resumes. A
 * later page is fetched when the user scrolls to the bottom, or when the rows so far do not fill
 * the screen. Paging stops once the server marks the list as overed. Subclasses supply the
 * adapter, and loadData sends start_page to their presenter. The presenter answers through
 * loadSuccess or loadFailure. The loading flag keeps at most one request in flight.
 */
package com.belsario.main.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsario.main.R;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.entity.ResponseListInfo;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 分页列表 Fragment: 打开时加载第 1 页, 滑到底部(或一页不满一屏)时加载下一页, 直到服务器返回 overed
 */
public abstract class BaseListFragment<P, T> extends BaseFragment<P> implements BaseListView<P, T>, RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Taken from R.id.common_recycler_view in initViews and given a vertical LinearLayoutManager.
     */
    public RecyclerView recyclerView;
    /**
     * Comes from the subclass's getAdapter, called once in initViews. This fragment receives its
     * item clicks.
     */
    public RecyclerArrayAdapter<T> listAdapter;
    /**
     * A 1-based page number that loadData passes on as the request's start. Only reloadData resets
     * it to 1, and loadSuccess clears the list only when it is 1.
     */
    public int start_page = 1;
    /**
     * Set from the latest response. While true, neither the scroll listener nor the post-load
     * check asks for another page.
     */
    public boolean overed;
    /**
     * Set to true before every loadData call and back to false in loadSuccess and loadFailure, so
     * scroll events cannot send duplicate requests.
     */
    public boolean loading;

    /**
     * Called once from initViews. The adapter it returns becomes listAdapter and receives every
     * page's items.
     */
    public abstract RecyclerArrayAdapter<T> getAdapter();

    /**
     * Must request page start_page. The result must come back through loadSuccess or loadFailure,
     * or loading stays true and paging stops.
     */
    public abstract void loadData();

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_common_list;
    }

    /**
     * Defaults to no decoration. Nothing in this class applies it to recyclerView.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Runs before initListener, which relies on recyclerView being set here.
     */
    @Override
    public void initViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.common_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = getAdapter();
        listAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Attaches the scroll listener that fetches the next page at the bottom of the list.
     */
    @Override
    public void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only on downward scrolls (dy > 0) that can no longer move down, while more
                // pages exist and no request is pending.
                if (dy > 0 && !view.canScrollVertically(1) && !overed && !loading) {
                    // The page number goes up before the request. For example, after page 1 has
                    // loaded, reaching the bottom sends page 2.
                    start_page++;
                    loading = true;
                    loadData();
                }
            }
        });
    }

    /**
     * 打开与回到页面时从第 1 页重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    /**
     * 从第 1 页重新加载
     */
    public void reloadData() {
        // Resetting overed lets paging start again even if the previous pass reached the last
        // page.
        start_page = 1;
        overed = false;
        loading = true;
        loadData();
    }

    @Override
    public void loadSuccess(ResponseListInfo<T> info) {
        loading = false;
        // A fresh load replaces the rows. Later pages are appended. For example, page 1 clears and
        // adds 10 rows, and page 2 adds 10 more.
        if (start_page <= 1) {
            listAdapter.clear();
        }
        listAdapter.addAll(info.getItemList());
        // The server's flag decides whether any later page is requested.
        overed = info.isOvered();
        // 一页不满一屏时无法滑动, 直接加载下一页
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so canScrollVertically reflects the rows just added. If they
                // still do not fill the screen, the next page is fetched at once, and this repeats
                // until the list scrolls or overed is true.
                if (!overed && !loading && !recyclerView.canScrollVertically(1)) {
                    start_page++;
                    loading = true;
                    loadData();
                }
            }
        });
    }

    /**
     * Clears loading so the next scroll to the bottom can retry, and shows the server's message as
     * a short toast.
     */
    @Override
    public void loadFailure(String errMsg) {
        loading = false;
        showToastMsgShort(errMsg);
    }

    /**
     * Reads the logged-in user's id through DbHelper using this fragment's context.
     */
    public String getUserId() {
        return DbHelper.getUserId(context);
    }
}
