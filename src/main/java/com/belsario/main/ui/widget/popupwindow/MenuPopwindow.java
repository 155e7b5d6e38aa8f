/*
 * Popup menu of icon-and-text rows built from MenuPopwindowinfo items, half the screen wide and
 * shown below an anchor view. Item clicks go straight to the inner ListView, so setOnItemClick
 * must be called before a pick can do anything.
 */
package com.belsario.main.ui.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsario.main.R;

import java.util.List;

/**
 * 标题栏 "+" 的弹出菜单
 */
public class MenuPopwindow extends PopupWindow {

    public ListView listView;

    public MenuPopwindow(Activity activity, final List<MenuPopwindowinfo> list) {
        super(activity);
        listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<MenuPopwindowinfo>(activity, R.layout.item_menu_popwindow, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row layout's root must be a TextView, because the adapter's view is cast to
                // it. The icon is drawn to the left of the text.
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setText(getItem(position).text);
                item.setCompoundDrawablesWithIntrinsicBounds(getItem(position).resId, 0, 0, 0);
                return item;
            }
        });
        setContentView(listView);
        setWidth(activity.getResources().getDisplayMetrics().widthPixels / 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with focusable and outside-touchable lets a touch outside the
        // popup, or Back, close it.
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popwindowmenu_bg));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
