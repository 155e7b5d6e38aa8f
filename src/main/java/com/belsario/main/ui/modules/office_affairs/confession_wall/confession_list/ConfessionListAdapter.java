/*
 * Binds confessions to list rows. The userId given at construction is compared with each entry's
 * poster, and matching rows get the my_release label.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.entity.ExpressEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 表白墙列表项: 标题、内容、时间; 当前用户发布的标出"我的发布"
 */
public class ConfessionListAdapter extends RecyclerArrayAdapter<ExpressEntity> {

    /**
     * When null, no row gets the label.
     */
    public String userId;

    public ConfessionListAdapter(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ExpressEntity>(parent, R.layout.item_confession) {
            @Override
            public void setData(ExpressEntity data) {
                TextView title = $(R.id.tv_confession_title);
                TextView content = $(R.id.tv_confession_content);
                // If userId and the entry's user id are both "42", the my_release text is appended
                // to the title; otherwise an empty string is appended and the title stands alone.
                String mine = userId != null && userId.equals(data.getUserId()) ? getContext().getString(R.string.my_release) : "";
                title.setText(data.getTitle() + mine);
                // The content comes first, then the time on its own line.
                content.setText(data.getTextContent() + "\n" + data.getTime());
            }
        };
    }
}
