/*
 * Holds one menu row's left icon resource id and its text. MenuPopwindow reads the fields
 * directly.
 */
package com.belsario.main.ui.widget.popupwindow;

/**
 * 弹出菜单的一项: 图标与文字
 */
public class MenuPopwindowinfo {
    public int resId;
    public String text;

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
