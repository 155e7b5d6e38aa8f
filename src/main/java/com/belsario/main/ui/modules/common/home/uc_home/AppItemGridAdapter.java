/*
 * Backs a grid of app shortcuts in which each cell shows the name and icon of one
 * AppCenterItemInfo from a list the adapter holds by reference. Cells are inflated once and reused
 * through the AppItemViewHolder kept in the view tag, and icon size comes from a quarter of the
 * screen width. When isLogin is true, the last list entry is drawn with the bundled more icon
 * instead of its URL image.
 */
package com.belsario.main.ui.modules.common.home.uc_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ImageLoaderHelper;
import com.belsario.main.entity.AppCenterItemInfo;

import java.util.ArrayList;

public class AppItemGridAdapter extends BaseAdapter {

    public Context mContext;
    public ArrayList<AppCenterItemInfo> mAppItemList;
    /**
     * A quarter of the display width passed to the constructor, matching one column of a four-wide
     * row; getView uses it only to size icons.
     */
    public int width;
    public int sDPI;
    public String MORE = "更多";
    /**
     * While true, getView treats the last list position as the more entry.
     */
    public boolean isLogin = true;

    public AppItemGridAdapter(Context context, ArrayList<AppCenterItemInfo> appItemList, int mDisplayMetricsWidth, int mDisplayMetricsHeight) {
        mContext = context;
        this.mAppItemList = appItemList;
        width = mDisplayMetricsWidth / 4;
    }

    /**
     * 将常用应用插入数据源中
     */
    public void insertAppItem(AppCenterItemInfo appCenterItemInfo) {
        // Index 2 makes the new item the third cell, so the list must already hold at least two
        // items or ArrayList throws IndexOutOfBoundsException; notifyDataSetChanged then makes the
        // grid redraw.
        mAppItemList.add(2, appCenterItemInfo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null != mAppItemList ? mAppItemList.size() : 0;
    }

    public int getDataListSize() {
        return mAppItemList.size();
    }

    @Override
    public AppCenterItemInfo getItem(int position) {
        return mAppItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The service code string is parsed as a decimal int, so it must be numeric or
        // NumberFormatException is thrown.
        return Integer.valueOf(mAppItemList.get(position).getServiceCode());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItemViewHolder holder = null;
        if (convertView == null) {
            holder = new AppItemViewHolder();
            // 设置网格的内容视图
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.fragment_app_center_content, parent, false);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.fragment_app_center_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.fragment_app_center_content);
            holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.fragment_app_center_item);
            // Icon side is width minus (int)(width / 1.35); for example, a 1080 px screen gives
            // width 270, and 270 / 1.35 = 200, so the icon is a 70 px square.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((width - (int) (width / 1.35)), (width - (int) (width / 1.35)));
            holder.iv_icon.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (AppItemViewHolder) convertView.getTag();
        }

        AppCenterItemInfo appItemInfo = getItem(position);
        String name = appItemInfo.getName();
        holder.tv_name.setText(name);
        // With 8 items and isLogin true, only position 7 gets the bundled icon; every other
        // position loads its URL through ImageLoaderHelper, which also replaces any image left in
        // a recycled view.
        if (isLogin && position == mAppItemList.size() - 1) {
            holder.iv_icon.setImageResource(R.mipmap.ic_icon_more);
        } else {
            ImageLoaderHelper.loadImage(mContext, holder.iv_icon, mAppItemList.get(position).getUrl());
        }
        return convertView;
    }

    public static final class AppItemViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
        public RelativeLayout item_rl;

        private AppItemViewHolder() {
        }
    }
}
