/*
 * RecyclerView adapter that shows an order as one eatery header row followed by one row per
 * ordered food. Position 0 maps to the HEADER view type and shows the eatery name and picture;
 * every later position maps to BODY and reads foodInfoList at position - 1. The type returned by
 * getItemViewType also decides which layout is inflated and which views the holder looks up, so
 * all three must stay in step.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.ImageLoaderHelper;
import com.belsario.main.entity.EateryInfo;
import com.belsario.main.entity.FoodInfo;
import com.belsario.main.entity.OrderDetailInfo;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.MyViewHolder> {

    public List<FoodInfo> foodInfoList;
    public OrderDetailInfo orderDetailInfo;
    public EateryInfo info;
    public Context context;
    /**
     * These are the view type codes returned by getItemViewType and compared in both
     * onCreateViewHolder and the holder constructor.
     */
    public static int HEADER = 0;
    public static int BODY = 1;

    public OrderDetailAdapter(Context context, OrderDetailInfo orderDetailInfo, EateryInfo info) {
        this.context = context;
        this.orderDetailInfo = orderDetailInfo;
        // The food list reference is read once here. If that list is null, getItemCount will
        // throw.
        this.foodInfoList = orderDetailInfo.getFoodlist();
        this.info = info;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType == HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_orderdetail, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_orderdetail_content, parent, false);
        }


        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER) {

            holder.tv_name.setText(info.getCanteenName());
            ImageLoaderHelper.loadImage(context, holder.iv_photo, info.getPicPath());
        } else {
            // Position 0 is the eatery header, so food items start at index position - 1
            holder.tv_name.setText(foodInfoList.get(position - 1).getFoodName());
            // The count gets an "x" prefix, so an famount of 3 shows as "x3", and the price gets a
            // yuan sign, so a price of 12 shows as "￥12".
            holder.tv_count.setText(new StringBuffer("x" +foodInfoList.get(position - 1).getFamount() + ""));
            holder.tv_price.setText(new StringBuffer("￥" + foodInfoList.get(position - 1).getPrice()));

            ImageLoaderHelper.loadImage(context, holder.iv_photo, foodInfoList.get(position - 1).getPicPath());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        } else {
            return BODY;
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so 4 foods give 5 rows, and an empty list still shows the
        // header alone.
        return foodInfoList.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_photo;
        public TextView tv_name;
        public TextView tv_count;
        public TextView tv_price;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            // Header holders look up only the image and name views, so tv_count and tv_price stay
            // null for them and must not be touched in the header branch of onBindViewHolder.
            if (viewType == HEADER) {
                iv_photo = (ImageView) itemView.findViewById(R.id.orderdetail_eateryimage);
                tv_name = (TextView) itemView.findViewById(R.id.orderdetail_eateryname);
            } else {
                iv_photo = (ImageView) itemView.findViewById(R.id.orderdetail_foodpic);
                tv_name = (TextView) itemView.findViewById(R.id.orderdetail_foodname);
                tv_count = (TextView) itemView.findViewById(R.id.orderdetail_foodcount);
                tv_price = (TextView) itemView.findViewById(R.id.orderdetail_foodprice);
            }
        }
    }
}
