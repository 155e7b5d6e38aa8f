package com.belsario.minuts.bussiness.minuts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.minuts.bussiness.minuts.R;
import com.belsario.minuts.bussiness.minuts.data.LabelBean;
import com.belsario.minuts.bussiness.minuts.protocol.LabelOnClickItemInterface;
import com.belsario.minuts.bussiness.minuts.view.custom.MinutsUtil;

import java.util.ArrayList;

/**
 * 类功能说明  Label标签适配器
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelHolder> {
    private ArrayList<LabelBean> dataList;
    private Context context;
    /**
     * -1 means no row is selected, since positions start at 0.
     */
    private int selectIcon = -1;
    private LabelOnClickItemInterface listener;
    private String memoCatalogId;
    public LabelAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public void setOnClickItem(LabelOnClickItemInterface listener) {
        this.listener = listener;
    }

    /**
     * Replaces the current rows with the given labels, then rebinds every row.
     */
    public void addData(ArrayList<LabelBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setSelectIcon(int position){
        this.selectIcon = position;
    }

     public void setMemoCatalogId(String memoCatalogId){
         this.memoCatalogId = memoCatalogId;
     }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        if (dataList.get(position).memoCatalogName != null) {
            holder.item_label_name_tv.setText(dataList.get(position).memoCatalogName);
        }

        if (dataList.get(position).catalogColor != null) {
            MinutsUtil.getColorView(holder.item_label_view)
                    .setColor(MinutsUtil.getColorValue(dataList.get(position).catalogColor));
        }

           // memoCatalogId must be set before the first bind, because equals is called on it.
           if(memoCatalogId.equals(dataList.get(position).memoCatalogId)){
               holder.check_mark_iv.setVisibility(View.VISIBLE);
           }else {
               holder.check_mark_iv.setVisibility(View.INVISIBLE);
           }

           // A selected row (selectIcon not -1) takes the mark from the catalog's row.
           if(position == selectIcon){
               holder.check_mark_iv.setVisibility(View.VISIBLE);
           }else if(selectIcon != -1) {
               holder.check_mark_iv.setVisibility(View.INVISIBLE);
           }

    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_label_list, parent, false);
        LabelHolder holder = new LabelHolder(view, listener);
        return holder;
    }

    class LabelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView check_mark_iv;
        View item_label_view;
        TextView item_label_name_tv;
        LabelOnClickItemInterface listener;

        public LabelHolder(View convertView, LabelOnClickItemInterface listener) {
            super(convertView);
            this.listener = listener;
            check_mark_iv = (ImageView) convertView.findViewById(R.id.check_mark_iv);
            item_label_view = convertView.findViewById(R.id.item_label_view);
            item_label_name_tv = (TextView) convertView.findViewById(R.id.item_label_name_tv);
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getPosition is read at click time, so the bean passed is the one the row shows
                // now.
                listener.labelOnClick(getPosition(), dataList.get(getPosition()));
            }
        }


    }
}
