/*
 * Grid adapter for images picked for a post. setImages copies the list and, when fewer than
 * maxImgCount images are chosen, appends a blank ImageItem that is drawn as an add tile. isAdded
 * records whether that tile is present. getImages, onBindViewHolder and the click handler all use
 * it to keep the tile apart from the real images. A click on the tile reports
 * PublishInvitationFragment.IMAGE_ITEM_ADD instead of a position.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsario.main.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖的图片网格: 已选的图片, 未满时最后一格为添加
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public Context mContext;
    public int maxImgCount;
    public List<ImageItem> mData;
    /**
     * True exactly when the last element of mData is the add tile.
     */
    public boolean isAdded;
    public OnRecyclerViewItemClickListener listener;

    /**
     * maxImgCount must be set before setImages, because setImages compares against it.
     */
    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copied, so the caller's list never gets the tile. Example: with a maximum of 9, 3 images
        // give 4 items, the last being the tile. 9 images give 9 items and no tile.
        mData = new ArrayList<>(data);
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    /**
     * 已选的图片, 不含添加格
     */
    public List<ImageItem> getImages() {
        // Returns a new list, so callers may change it without affecting the adapter.
        return new ArrayList<>(isAdded ? mData.subList(0, mData.size() - 1) : mData);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        // Final copies let the click handler below use this bind's position and tile flag.
        final boolean add = isAdded && position == getItemCount() - 1;
        if (add) {
            holder.iv_img.setImageResource(R.mipmap.ic_image_add);
        } else {
            // mContext must be an Activity, because it is cast for the image loader.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, mData.get(position).path, holder.iv_img, 0, 0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, add ? PublishInvitationFragment.IMAGE_ITEM_ADD : position);
                }
            }
        });
    }

    public static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
