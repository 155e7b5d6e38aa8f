/*
 * Lists the flea items the user has liked in an EasyRecyclerView RecyclerArrayAdapter. Each row is
 * a ViewHolder on the flea_liked_item layout. Its setData loads the item picture from the server
 * base plus the item's pic path and fills title, price and campus. It also wires three clicks:
 * delete and call are passed to the FleaItemListener together with the tapped view, and a tap on
 * the row opens FleaDetailActivity for that item's id.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_liked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.belsario.main.R;
import com.belsario.main.entity.FleaInfo;
import com.belsario.main.ui.modules.personal_affairs.fleamarket.FleaItemListener;
import com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_detail.FleaDetailActivity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FleaLikedAdapter extends RecyclerArrayAdapter<FleaInfo> {
    /**
     * Receives the delete and call clicks of every row; it is used without a null check, so it
     * must be set.
     */
    public FleaItemListener mFleaItemListener;
    public Context mContext;


    public FleaLikedAdapter(Context context,FleaItemListener mFleaItemListener) {
        super(context);
        this.mFleaItemListener = mFleaItemListener;
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; every row uses the same layout.
        return new ViewHolder(parent,R.layout.flea_liked_item);
    }

    public class ViewHolder extends BaseViewHolder<FleaInfo> {
        public ImageView ivLikePic;
        public TextView tvLikeTitle;
        public TextView tvLikePrice;
        public TextView tvLikePlace;
        public TextView tvCallPhone;
        public TextView tvDelete;
        public RelativeLayout rlLikedOut;

        public ViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ivLikePic = $(R.id.iv_like_pic);
            tvLikeTitle = $(R.id.tv_flea_like_title);
            tvLikePrice = $(R.id.tv_flea_liked_price);
            tvLikePlace = $(R.id.tv_flea_liked_place);
            tvCallPhone = $(R.id.tv_flea_call);
            tvDelete = $(R.id.tv_flea_delete);
            rlLikedOut = $(R.id.rl_liked_out);
        }

        @Override
        public void setData(final FleaInfo data) {
            // The base class is given the item first, before any null checks below.
            super.setData(data);

            // Either early return leaves the row's views and click listeners as they were set by
            // the last item bound to it.
            if (mContext == null){
                return;
            }

            if (data == null){
                return;
            }

            int res = mContext.getResources().getDimensionPixelOffset(R.dimen.five_padding);
            // The item's pic is a path relative to the server base, joined by plain string
            // concatenation.
            String url = "http://campus.example:8081/mobile/"+data.getPic();
            Glide.with(mContext)
                    .load(url)
                    .bitmapTransform(new CenterCrop(mContext),
                            new RoundedCornersTransformation(mContext,res,0,
                                    RoundedCornersTransformation.CornerType.ALL))
                    .crossFade(500)
                    .placeholder(R.mipmap.iv_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(ivLikePic);

            tvLikeTitle.setText(data.getTitle());
            // The price is prefixed with a yuan sign, so a price of 25 shows as ￥25.
            tvLikePrice.setText("￥"+data.getPrice());
            tvLikePlace.setText(data.getCampusName());


            // Listeners are set again on every bind and capture the final data, so a click acts on
            // the item currently shown, even in a recycled row.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFleaItemListener.setOnDeleteClick(data.getId(),tvDelete);
                }
            });

            tvCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFleaItemListener.setEditThingClick(data,tvCallPhone);
                }
            });

            rlLikedOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the item id as a string extra under the key "id".
                    String id = data.getId();
                    Intent intent = new Intent(mContext,FleaDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",id);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
