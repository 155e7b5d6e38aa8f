/*
 * Adapter for the portal item lists on the find and personal pages. Each row inflates
 * R.layout.item_portal and shows only the item's name.
 */
package com.belsario.main.ui.modules.common.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.entity.MyPortalItemInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 发现、个人页面的门户条目列表
 */
public class PortalItemAdapter extends RecyclerArrayAdapter<MyPortalItemInfo> {

    public PortalItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder is bound through setData with the item at its position.
        return new BaseViewHolder<MyPortalItemInfo>(parent, R.layout.item_portal) {
            @Override
            public void setData(MyPortalItemInfo data) {
                // Looks the view up inside the row inflated for this holder.
                TextView name = $(R.id.tv_portal_name);
                name.setText(data.getName());
            }
        };
    }
}
