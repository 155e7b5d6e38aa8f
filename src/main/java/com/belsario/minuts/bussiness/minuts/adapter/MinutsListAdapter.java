package com.belsario.minuts.bussiness.minuts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.minuts.bussiness.minuts.R;
import com.belsario.minuts.bussiness.minuts.data.MinutsListBean;
import com.belsario.minuts.bussiness.minuts.protocol.OnClickInterface;
import com.belsario.minuts.bussiness.minuts.view.custom.MinutsUtil;

import java.util.ArrayList;

/**
 * 类功能说明  小欧记事列表页面适配器
 */
public class MinutsListAdapter extends RecyclerView.Adapter<MinutsListAdapter.MinutsListHolder> {
    private ArrayList<MinutsListBean> dataList;
    /**
     * Parallel to dataList: entry i is the checked state of item i. It needs at least as many
     * entries as dataList, because every bind reads it.
     */
    private ArrayList<Boolean> listCheck;
    private Context context;
    private OnClickInterface listener;
    private OnItemListener deleteListener;
    private boolean show = false;
    public MinutsListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        listCheck = new ArrayList<>();
    }

    public MinutsListAdapter(Context context, ArrayList<MinutsListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        listCheck = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            listCheck.add(false);
        }
    }

    public MinutsListAdapter(Context context, ArrayList<MinutsListBean> dataList, ArrayList<Boolean> listCheck) {
        this.context = context;
        this.dataList = dataList;
        this.listCheck = listCheck;
    }


    public void setOnItemListener(OnItemListener listener){
        this.deleteListener = listener;
    }

    public void setOnClickItem(OnClickInterface listener) {
        this.listener = listener;
    }

    public void addData(ArrayList<MinutsListBean> dataList,ArrayList<Boolean> list) {
        this.dataList.addAll(dataList);
        // Both lists are appended together so their indexes stay aligned.
        this.listCheck.addAll(list);
        notifyDataSetChanged();
    }

    public ArrayList<MinutsListBean> getDataList() {
        return dataList;
    }

    public ArrayList<Boolean> getListCheck() {
        return listCheck;
    }

    public void selectState(ArrayList<Boolean> check){
        // Appends to the existing states rather than replacing them.
        this.listCheck.addAll(check);
        notifyDataSetChanged();
    }

    public void clearData(){
        this.dataList.clear();
        // dataList is cleared in place, including a list passed to a constructor. listCheck gets a
        // new list, so a caller's list is left as it was.
        this.listCheck = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setShowIcon(Boolean isShow){
        this.show = isShow;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    @Override
    public void onBindViewHolder(final MinutsListHolder holder, int position) {

        if (dataList.get(position).memoTitle != null) {
            holder.minuts_content_tv.setText(dataList.get(position).memoTitle);
        }

        if (dataList.get(position).createTime != null) {
            // Shows the first 10 characters, the date part of "yyyy-MM-dd HH:mm". A shorter time
            // string throws.
            holder.minuts_time_tv.setText(dataList.get(position).createTime.substring(0,10));
        }
        String contentFlag = dataList.get(position).contentFlag;
        // "1" shows text only, "2" photo only and "3" both. Any other value leaves the recycled
        // row's icons as they were. contentFlag must not be null.
        if(contentFlag.equals("1")){
            if(holder.photo_iv.getVisibility() == View.VISIBLE){
                holder.photo_iv.setVisibility(View.GONE);
            }
            holder.text_iv.setVisibility(View.VISIBLE);
        }else  if(contentFlag.equals("2")){
            if(holder.text_iv.getVisibility() == View.VISIBLE ){
                holder.text_iv.setVisibility(View.GONE);
            }
            holder.photo_iv.setVisibility(View.VISIBLE);
        }else if(contentFlag.equals("3")){
            holder.text_iv.setVisibility(View.VISIBLE);
            holder.photo_iv.setVisibility(View.VISIBLE);
        }

       String catalogColor = dataList.get(position).catalogColor;
        if(catalogColor != null){
            // An invalid color falls back to "FF3220". A null color keeps the background from the
            // row's last bind.
            if(MinutsUtil.checkColorValue(catalogColor)){
                holder.tag_view.setBackgroundColor(MinutsUtil.getColorValue(catalogColor));
            }else {
                holder.tag_view.setBackgroundColor(MinutsUtil.getColorValue("FF3220"));
            }
        }

        // setChecked calls the checked-change listener when the state changes, so binding can
        // report setOnItemCheckedChanged to deleteListener.
        holder.checkBox.setChecked(listCheck.get(position));

        if(show){
            // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not
            // shift.
            if(holder.checkBox.getVisibility() == View.INVISIBLE){
                holder.checkBox.setVisibility(View.VISIBLE);
            }
        }else {
            if(holder.checkBox.getVisibility() == View.VISIBLE){
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
        }

        holder.itemView.setTag(position);
    }

    @Override
    public MinutsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_minuts_list, parent, false);
        MinutsListHolder holder = new MinutsListHolder(view, listener);
        return holder;
    }

    class MinutsListHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        TextView minuts_content_tv,minuts_time_tv;
        LinearLayout item_layout;
        ImageView text_iv,photo_iv;
        CheckBox checkBox;
        OnClickInterface listener;
        View tag_view;
        int position;
        public MinutsListHolder(View convertView, OnClickInterface listener) {
            super(convertView);
            this.listener = listener;
            minuts_content_tv = (TextView) convertView.findViewById(R.id.minuts_content_tv);
            minuts_time_tv = (TextView)convertView.findViewById(	R.id.minuts_time_tv);
            checkBox = (CheckBox)convertView.findViewById(R.id.selected_iv);
            text_iv = (ImageView)convertView.findViewById(R.id.text_iv);
            photo_iv = (ImageView)convertView.findViewById(R.id.photo_iv);
            tag_view = convertView.findViewById(R.id.tag_view);
            item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            checkBox.setOnCheckedChangeListener(this);
            // Taps on the inner layout and on the row both go to onClick.
            item_layout.setOnClickListener(this);
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClickItem(getPosition(), dataList.get(getPosition()));
            }
            if(deleteListener != null){
                if(checkBox.isChecked()){
                    // One tap toggles the box, which also fires onCheckedChanged. deleteListener
                    // therefore gets both setOnItemCheckedChanged and setOnItemClick.
                    checkBox.setChecked(false);
                    deleteListener.setOnItemClick(getPosition(),false);
                }else {
                    checkBox.setChecked(true);
                    deleteListener.setOnItemClick(getPosition(),true);
                }
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if(deleteListener != null){
                deleteListener.setOnItemCheckedChanged(getPosition(),b);
            }
        }
    }

    public interface OnItemListener {
        void setOnItemClick(int position, boolean isCheck);

        void setOnItemCheckedChanged(int position, boolean isCheck);
    }

}
