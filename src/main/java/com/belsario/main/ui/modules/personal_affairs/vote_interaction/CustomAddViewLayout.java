/*
 * Vertical list of option rows whose checked state is read back by row index. Rows are appended in
 * order with addItemView. Each row may hold a CheckBox with id radio_button, and every query skips
 * rows without one.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.belsario.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的选项列表, 每项中的 R.id.radio_button 为选择框
 */
public class CustomAddViewLayout extends LinearLayout {

    public CustomAddViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItemView(View view) {
        addView(view);
    }

    /**
     * Looks up the checkbox inside the child at index; the result is null when that row has no
     * radio_button view.
     */
    private CheckBox checkBoxAt(int index) {
        return (CheckBox) getChildAt(index).findViewById(R.id.radio_button);
    }

    public void setAllRadioButtonUnchecked() {
        for (int i = 0; i < getChildCount(); i++) {
            if (checkBoxAt(i) != null) {
                checkBoxAt(i).setChecked(false);
            }
        }
    }

    /**
     * 第一个选中项的下标, 没有选中为 -1
     */
    public int getSelectedCheckBoxIndex() {
        // Example: with rows 1 and 3 checked, the list is [1, 3] and this returns 1; with none
        // checked it returns -1.
        List<Integer> selected = getAllSelectedCheckBoxIndex();
        return selected.isEmpty() ? -1 : selected.get(0);
    }

    /**
     * Indexes are collected in ascending child order, and rows without a checkbox still occupy
     * their index.
     */
    public List<Integer> getAllSelectedCheckBoxIndex() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (checkBoxAt(i) != null && checkBoxAt(i).isChecked()) {
                selected.add(i);
            }
        }
        return selected;
    }
}
