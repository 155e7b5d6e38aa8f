/*
 * Shows a scrolling list of items on a screen built on WeixinFun. onCreate wires a ListView to an
 * adapter over an empty list, and each onResume calls the inherited requestWeixinList. Results
 * arrive through the onItemsLoaded override, which refills the list the adapter reads and asks it
 * to redraw. Each row shows a name, a host unit and a header image loaded with Glide. showQrCode
 * opens a dialog that shows an image loaded from a given URL.
 */
package com.belsario.business.weixin.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsario.R;
import com.belsario.business.weixin.model.WeixinItem;
import com.belsario.business.weixin.controller.WeixinFun;

import java.util.ArrayList;

public class ListWeixin extends WeixinFun {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_list);
        // The adapter receives this same list object, so later updates must change it in place
        // rather than assign a new list to the field, or the adapter would keep showing the old
        // one.
        items = new ArrayList<WeixinItem>();
        adapter = new WeixinAdapter(items);
        listView = (ListView) findViewById(R.id.weixin_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WeixinItemClickListener(this));

    }

    @Override
    protected void onResume() {

        super.onResume();
        requestWeixinList();
    }

    ListView listView;
    ArrayList<WeixinItem> items;
    private WeixinAdapter adapter;
    ImageView qrImageView;

    public void wx_back(View v) {

        finish();
    }

    @Override
    protected void onItemsLoaded(ArrayList<WeixinItem> list) {

        super.onItemsLoaded(list);

        // Clearing before adding replaces the old entries instead of appending to them, so a
        // repeated load does not duplicate rows.
        items.clear();
        items.addAll(list);

        adapter.notifyDataSetChanged();

    }

    class WeixinAdapter extends BaseAdapter {

        private ArrayList<WeixinItem> items;

        public WeixinAdapter(ArrayList<WeixinItem> items) {

            this.items = items;
        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(int position) {

            return items.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Row ids are only positions, so an id does not follow its item when the list is
            // refilled in another order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            WeixinItem item = items.get(position);
            ViewHolder holder;

            // Rows are recycled: a new row is inflated, its child views are looked up once and
            // kept in a ViewHolder set as the tag, and a reused row hands back that holder, so
            // each call only rebinds the text and the image.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ListWeixin.this).inflate(
                        R.layout.weixin_item, null);
                holder.headerView = (ImageView) convertView
                        .findViewById(R.id.imgv_weixin_header);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.hostUnitView = (TextView) convertView
                        .findViewById(R.id.tv_host_unit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(item.getName());
            holder.hostUnitView.setText(item.getHostUnit());
            // 加载头像
            Glide.with(ListWeixin.this)
                    .load(item.getHeaderUrl()).into(
                    holder.headerView);
            return convertView;
        }

        class ViewHolder {

            ImageView headerView;
            TextView nameView;
            TextView hostUnitView;
        }

    }

    /**
     * Each call inflates a new dialog layout and stores its image view in qrImageView, replacing
     * the one from any earlier call; Glide fetches the image from url, and it appears when the
     * load completes, which may be after the dialog is shown.
     */
    void showQrCode(String url) {

        LayoutInflater inflater = LayoutInflater
                .from(this);
        ViewGroup mContentView = (ViewGroup) inflater.inflate(
                R.layout.qrcode_dialog, null);
        qrImageView = (ImageView) mContentView
                .findViewById(R.id.QR_code);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams pm = dialog.getWindow().getAttributes();
        pm.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        pm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(
                        R.color.transparent)));
        dialog.requestWindowFeature(1);
        dialog.setContentView(mContentView);
        Glide.with(this)
                .load(url).into(qrImageView);
        dialog.show();
    }
}
