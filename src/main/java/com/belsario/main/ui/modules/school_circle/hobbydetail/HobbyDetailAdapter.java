/*
 * Shows the discussion entries of a hobby post in a list: the adapter keeps the items and creates
 * one view holder type. Each holder inflates the list item layout and looks up its avatar, name,
 * time and content views once. It then fills those views from a HobbyDiscussInfo in setData.
 * Avatars load through Glide using the context passed to the adapter.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.belsario.main.R;
import com.belsario.main.entity.HobbyDiscussInfo;

import com.bumptech.glide.Glide;

public class HobbyDetailAdapter extends RecyclerArrayAdapter<HobbyDiscussInfo> {

    public Context mContext;

    public HobbyDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, since all rows share one layout.
        return new HobbyDetailViewHolder(parent);
    }

    public class HobbyDetailViewHolder extends BaseViewHolder<HobbyDiscussInfo>{

        public final ImageView mIv_discussPic;
        public final TextView mTv_discussName;
        public final TextView mTv_discussTime;
        public final TextView mTv_discussContent;

        public HobbyDetailViewHolder(ViewGroup parent) {
            super(parent, R.layout.hobby_detail_list_item);

            mIv_discussPic = (ImageView) $(R.id.iv_hobby_detail_item_photo);
            mTv_discussName = (TextView) $(R.id.tv_hobby_detail_name);
            mTv_discussTime = (TextView) $(R.id.tv_hobby_detail_send_time);
            mTv_discussContent = (TextView) $(R.id.tv_hobby_detail_content);

        }

        @Override
        public void setData(HobbyDiscussInfo data) {
            super.setData(data);

            // A null item leaves the row as it was, so a recycled holder keeps the previous
            // entry's picture and text.
            if (data == null){
                return;
            }
            // Shows the loading logo while the picture downloads and a fallback image if loading
            // fails.
            Glide.with(mContext)
                    .load(data.getDiscussUserPic())
                    .placeholder(R.mipmap.loading_logo)
                    .error(R.mipmap.sun)
                    .into(mIv_discussPic);

            mTv_discussName.setText(data.getDiscussUserName());
            mTv_discussTime.setText(data.getDiscussTime());
            mTv_discussContent.setText(data.getDiscussContent());
        }
    }
}
