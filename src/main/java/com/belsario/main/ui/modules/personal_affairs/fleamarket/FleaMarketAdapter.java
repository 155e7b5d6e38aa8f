/*
 * Feeds flea market items into a RecyclerView whose GridLayoutManager picks the item layout
 * through its current span count. getViewType turns the span count into view type 0 or 1, and
 * OnCreateViewHolder maps that type to one of two inner holders. Both holders bind a FleaInfo the
 * same way: a rounded, center-cropped remote picture, the title, the creation time, the price and
 * the campus. A click on the card opens FleaDetailActivity with the item id. The holders read the
 * outer adapter's mContext, so they are inner rather than static classes.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.belsario.main.R;
import com.belsario.main.common.utils.TimeUtils;
import com.belsario.main.entity.FleaInfo;
import com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_detail.FleaDetailActivity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.time_picker.TextUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @des 实现两种类型的item的adapter
 */
public class FleaMarketAdapter extends RecyclerArrayAdapter<FleaInfo> {
    /**
     * Span counts the layout manager may be set to. Only SPAN_COUNT_ONE is compared here, so any
     * other count, such as 2 or 3, selects the grid layout.
     */
    public static final int SPAN_COUNT_ONE = 1;
    public static final int SPAN_COUNT_TWO = 2;
    /**
     * Both holders use it for the Glide request and to read the corner radius dimension. When it
     * is null, the holders bind nothing.
     */
    public Context mContext;
    /**
     * Queried on every getViewType call, so changing its span count changes the layout of holders
     * created after that.
     */
    public GridLayoutManager mGridLayoutManager;



    public FleaMarketAdapter(Context context, GridLayoutManager manager) {
        super(context);
        this.mContext = context;
        this.mGridLayoutManager = manager;
    }

    /**
     * Maps view type 0 to the list holder and every other value to the grid holder, matching the
     * two values getViewType returns.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new FleaListViewHolder(parent);
        } else {
            return new FleaGridViewHolder(parent);
        }
    }


    /**
     * Position is ignored, so all items share one type at any moment. For example, span count 1
     * gives 0 (list card) and span count 2 gives 1 (grid card).
     */
    @Override
    public int getViewType(int position) {
        int spanCount = mGridLayoutManager.getSpanCount();
        if (spanCount == SPAN_COUNT_ONE) {
            return 0;
        } else {
            return 1;
        }
    }


    public class FleaListViewHolder extends BaseViewHolder<FleaInfo> {
        public ImageView ivItemPic;
        public TextView tvItemTitle;
        public TextView tvPrice;
        public TextView tvPlace;
        public TextView tvItemTime;
        public CardView mCardView;

        /**
         * Inflates flea_home_item. The grid holder looks up the same view ids in
         * flea_home_grid_item, so both layouts must define all six.
         */
        public FleaListViewHolder(ViewGroup view) {
            super(view, R.layout.flea_home_item);

            ivItemPic = $(R.id.iv_item_photo);
            tvItemTitle = $(R.id.tv_item_flea_title);
            tvPrice = $(R.id.tv_item_price);
            tvPlace = $(R.id.tv_item_place);
            tvItemTime = $(R.id.tv_item_time);
            mCardView = $(R.id.flea_card_view);
        }

        /**
         * Binding runs only when both the item and mContext are non-null. The click listener
         * captures the item from this call, so a recycled holder opens the item it was last bound
         * to.
         */
        @Override
        public void setData(final FleaInfo data) {
            super.setData(data);
            if (data != null) {
                if (mContext != null) {
                    //设置圆角图片大小
                    int imageRadius = mContext.getResources().getDimensionPixelOffset(R.dimen.five_padding);
                    // The item's picture path is appended to a fixed server base URL. Center crop
                    // runs before rounding, so the corners are cut on the already cropped bitmap.
                    // The RESULT disk strategy caches that transformed output rather than the
                    // source image.
                    Glide.with(mContext)
                            .load("http://flea.example:8081/zftal-mobile/" + data.getPic())
                            .bitmapTransform(new Transformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, imageRadius, 0,
                                    RoundedCornersTransformation.CornerType.ALL)})
                            .crossFade(500) // 图片显示时间
                            .error(R.mipmap.iv_default) // 图片加载失败显示的图片
                            .diskCacheStrategy(DiskCacheStrategy.RESULT) // 缓存适配结果图片
                            .into(ivItemPic);
                    tvItemTitle.setText(data.getTitle());
                    // A null or empty create time gets a fixed placeholder text instead of being
                    // passed to the formatter.
                    if (!TextUtil.isEmpty(data.getCreateTime())){
                        tvItemTime.setText(TimeUtils.formatCurrentTime(data.getCreateTime()));
                    }else {
                        tvItemTime.setText("时间都去哪了o(╯□╰)o");
                    }
                    tvPrice.setText("￥ " + data.getPrice());
                    tvPlace.setText(data.getCampusName());

                    //卡片部分颜色阴影样式
                    mCardView.setCardElevation(8f);
                    // setContentPadding takes raw pixels, here left 10, top 20, right 10 and
                    // bottom 20, with no conversion from dp.
                    mCardView.setContentPadding(10, 20, 10, 20);
                    //点击跳转到详情界面
                    mCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail screen receives the item id as a String extra under the
                            // key "id".
                            String fleaId = data.getId();
                            Intent intent = new Intent(getContext(), FleaDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", fleaId);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });
                }

            }
        }


    }

    /**
     * Grid version of FleaListViewHolder, chosen for view type 1. Its binding, styling and click
     * handling match the list holder and only the inflated layout differs, so an edit to one
     * holder usually needs the same edit in the other.
     */
    public class FleaGridViewHolder extends BaseViewHolder<FleaInfo> {

        public ImageView ivItemPic;
        public TextView tvItemTitle;
        public TextView tvPrice;
        public TextView tvPlace;
        public TextView tvItemTime;
        public CardView mCardView;

        public FleaGridViewHolder(ViewGroup view) {
            super(view, R.layout.flea_home_grid_item);

            ivItemPic = $(R.id.iv_item_photo);
            tvItemTitle = $(R.id.tv_item_flea_title);
            tvPrice = $(R.id.tv_item_price);
            tvPlace = $(R.id.tv_item_place);
            tvItemTime = $(R.id.tv_item_time);
            mCardView = $(R.id.flea_card_view);
        }

        @Override
        public void setData(final FleaInfo data) {
            super.setData(data);
            if (data != null) {
                if (mContext != null) {
                    //设置圆角图片大小
                    int imageRadius = mContext.getResources().getDimensionPixelOffset(R.dimen.five_padding);
                    Glide.with(mContext)
                            .load("http://flea.example:8081/zftal-mobile/" + data.getPic())
                            .bitmapTransform(new Transformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, imageRadius, 0,
                                    RoundedCornersTransformation.CornerType.ALL)})
                            .crossFade(500) // 图片显示时间
                            .error(R.mipmap.iv_default) // 图片加载失败显示的图片
                            .diskCacheStrategy(DiskCacheStrategy.RESULT) // 缓存适配结果图片
                            .into(ivItemPic);
                    tvItemTitle.setText(data.getTitle());
                    if (!TextUtil.isEmpty(data.getCreateTime())){
                        tvItemTime.setText(TimeUtils.formatCurrentTime(data.getCreateTime()));
                    }else {
                        tvItemTime.setText("时间都去哪了o(╯□╰)o");
                    }
                    tvPrice.setText("￥ " + data.getPrice());
                    tvPlace.setText(data.getCampusName());

                    //卡片部分颜色阴影样式
                    mCardView.setCardElevation(8f);
                    mCardView.setContentPadding(10, 20, 10, 20);
                    //点击跳转到详情界面
                    mCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String fleaId = data.getId();
                            Intent intent = new Intent(getContext(), FleaDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", fleaId);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    });
                }

            }
        }
    }

}
