/*
 * The personal page. BaseListFragment's paging is filled in with a PortalItemAdapter and page
 * requests of 10 items to MinePresenter. Row taps go to a listener set by the host.
 */
package com.belsario.main.ui.modules.common.home.mine;

import android.os.Bundle;

import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.ui.base.BaseListFragment;
import com.belsario.main.ui.modules.common.home.OnPortalItemClickListener;
import com.belsario.main.ui.modules.common.home.PortalItemAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 个人页面
 */
public class MineFragment extends BaseListFragment<MinePresenter, MyPortalItemInfo> implements MineContract.View {

    /**
     * May stay null, in which case taps are ignored.
     */
    public OnPortalItemClickListener onItemClickListener;
    /**
     * The same instance getAdapter returns, so position lookups match the displayed rows.
     */
    public PortalItemAdapter adapter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    public void setOnItemClickListener(OnPortalItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void handleBundle(Bundle bundle) {
    }

    @Override
    public void initVariables() {
    }

    /**
     * BaseListFragment calls this once from initViews.
     */
    @Override
    public RecyclerArrayAdapter<MyPortalItemInfo> getAdapter() {
        adapter = new PortalItemAdapter(context);
        return adapter;
    }

    @Override
    public void loadData() {
        // Sends the current page number with a page size of 10.
        presenter.loadData(start_page, 10);
    }

    @Override
    public void onItemClick(int position) {
        // Forwards the item at the tapped position, only when a listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onPortalItemClick(adapter.getItem(position));
        }
    }
}
