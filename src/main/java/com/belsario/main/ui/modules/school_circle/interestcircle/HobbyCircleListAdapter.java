/*
 * Binds hobby circle posts to list rows. Every view type gets the same post holder, which shows
 * the author photo, name, time, text, like and comment counts, and a grid of the post's images.
 * The holder is also the click listener for the pin label, the like icon and the comment icon,
 * each of which only shows a short toast.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.belsario.main.R;
import com.belsario.main.entity.HobbyCircleNormalItemInfo;
import com.belsario.main.entity.HobbyPicInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HobbyCircleListAdapter extends RecyclerArrayAdapter<HobbyCircleNormalItemInfo> {
    public Context mContext;

    public HobbyCircleListAdapter(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item row inflates circle_normal_item.
        return new CircleNormalItemViewHolder(parent);
    }

    public class CircleNormalItemViewHolder extends BaseViewHolder<HobbyCircleNormalItemInfo> implements View.OnClickListener {

        public ImageView iv_item_photo;
        public TextView tv_item_name,tv_item_time,tv_item_click_totop,tv_content;
        public NineGridView mNineGridView;
        public TextView tv_start_number,tv_discuss_number;
        public ImageView iv_start,iv_discuss;

        public CircleNormalItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.circle_normal_item);
            iv_item_photo = $(R.id.iv_item_photo);
            tv_item_name = $(R.id.tv_name);
            tv_item_time = $(R.id.tv_send_time);
            tv_item_click_totop = $(R.id.tv_click_totop);
            tv_content = $(R.id.tv_content_text);
            mNineGridView = $(R.id.bg_nine_photo);
            tv_start_number = $(R.id.tv_start_number);
            tv_discuss_number = $(R.id.tv_discuss_number);
            iv_start = $(R.id.iv_start_pic);
            iv_discuss = $(R.id.iv_discuss_pic);
        }

        @Override
        public void setData(HobbyCircleNormalItemInfo data) {
            super.setData(data);
            // Returning here happens before any view is touched, so a null item leaves the row
            // showing whatever the reused holder last bound.
            if(data==null){
                return;
            }
            // Visibility is set in both branches because holders are reused for other positions.
            // The pin label marks the first post; the header before it is not counted.
            if(getDataPosition()==0){
                tv_item_click_totop.setVisibility(View.VISIBLE);
            }else{
                tv_item_click_totop.setVisibility(View.GONE);
            }
            Glide.with(mContext).load(data.getHeaderPicPath()).placeholder(R.mipmap.loading_logo).error(R.mipmap.sun).into(iv_item_photo);
            tv_item_name.setText(data.getName());
            tv_item_time.setText(data.getTime());
            // Listeners are set again on each bind, but all point at this holder, whose onClick
            // switches on the view id rather than on the bound item.
            tv_item_click_totop.setOnClickListener(this);
            tv_content.setText(data.getDescribe());
            tv_content.setTextColor(Color.BLACK);
            // Counts go through String.valueOf so setText receives text; an int passed straight to
            // setText would be read as a resource id.
            tv_start_number.setText(String.valueOf(data.getStartNumber()));
            tv_discuss_number.setText(String.valueOf(data.getDiscussNumber()));
            iv_start.setOnClickListener(this);
            iv_discuss.setOnClickListener(this);
            // A fresh list is built on every bind, using each photo path as both thumbnail and
            // full image URL. A null photo list yields an empty list, so the grid is still given a
            // new adapter on every bind.
            ArrayList<ImageInfo> mImageInfo = new ArrayList<ImageInfo>();
            List<HobbyPicInfo> photoList = data.getPhotoList();
            if(photoList!=null){
                for(HobbyPicInfo item:photoList){
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(item.getPhotoPath());
                    info.setBigImageUrl(item.getPhotoPath());
                    mImageInfo.add(info);
                }
            }
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext, mImageInfo);
            mNineGridView.setAdapter(adapter);

        }

        @Override
        public void onClick(View v) {
            // Ids other than the three handled cases do nothing.
            int id = v.getId();
            switch (id){
                case R.id.tv_click_totop:
                    Toast.makeText(mContext,"置顶操作",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.iv_start_pic:
                    Toast.makeText(mContext,"+1赞",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.iv_discuss_pic:
                    Toast.makeText(mContext,"评论",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
