/*
 * Renders lost-and-found rows from LostAndFoundItemInfo, comparing each row's username with the
 * userId given at construction to mark the user's own posts.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.entity.LostAndFoundItemInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 失物招领列表项: 标题、类型、地点、时间; 当前用户发布的标出"我的发布"
 */
public class NotFoundAdapter extends RecyclerArrayAdapter<LostAndFoundItemInfo> {

    /**
     * Compared with each item's username. A null userId matches no row.
     */
    public String userId;

    public NotFoundAdapter(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<LostAndFoundItemInfo>(parent, R.layout.item_lost_and_found) {
            @Override
            public void setData(LostAndFoundItemInfo data) {
                TextView title = $(R.id.tv_item_lost_title);
                TextView info = $(R.id.tv_item_lost_info);
                // Null usernames never match. Example: username "u1" with userId "u1" gives the
                // title followed by the my_release text; any other pairing gives the title alone.
                String mine = data.getUsername() != null && data.getUsername().equals(userId)
                        ? getContext().getString(R.string.my_release) : "";
                title.setText(data.getTitle() + mine);
                // Flag "0" selects mine_lost, and any other value, null included, selects
                // lost_found. A null place or time prints as "null".
                info.setText(getContext().getString("0".equals(data.getFlag()) ? R.string.mine_lost : R.string.lost_found)
                        + "  " + data.getPlace() + "  " + data.getTimecreatestr());
            }
        };
    }
}
