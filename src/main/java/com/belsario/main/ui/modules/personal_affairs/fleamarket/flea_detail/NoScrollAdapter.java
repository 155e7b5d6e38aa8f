/*
 * Shows a fixed set of pictures from an array of relative paths, one ImageView row per entry. The
 * count is the array length and the item id is the position. Each bind reuses the ImageView cached
 * in the row's tag, prefixes the path with a fixed server base and loads it through Glide with a
 * center crop and rounded corners.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsario.main.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NoScrollAdapter extends BaseAdapter {
    public String[] lists;
    public Context mContext;

    public NoScrollAdapter(String[] lists,Context mContext){
        this.lists = lists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return lists.length;
    }

    @Override
    public Object getItem(int position) {
        return lists[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The ImageView is looked up only when the row is first inflated; recycled rows get it
        // back from the tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.flea_detail_list_item,parent,false);
            viewHolder.flea_detail_show_img = (ImageView)convertView.findViewById(R.id.iv_item_detail_img);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Each entry is a path relative to the server base. An entry "a.jpg" becomes the base
        // followed by "a.jpg".
        String src = "http://campus.example:8081/mobile/"+lists[position];
        // Corner radius in pixels, the same five_padding dimension the other flea adapters use.
        int res = mContext.getResources().getDimensionPixelOffset(R.dimen.five_padding);

        Glide.with(mContext)
                .load(src)
                .bitmapTransform(new CenterCrop(mContext),
                        new RoundedCornersTransformation(mContext,res,0,
                                RoundedCornersTransformation.CornerType.ALL))
                .crossFade(500)
                .placeholder(R.mipmap.iv_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(viewHolder.flea_detail_show_img);
        return convertView;
    }

    public class ViewHolder{
        public ImageView flea_detail_show_img;
    }
}
