/*
 * Dialog pinned to the bottom of the screen that lists the given names. Tapping a row forwards the
 * click unchanged to the listener and then closes the dialog. The cancel button closes it without
 * calling the listener. The list and window layout are built in onCreate, so names must be
 * supplied through the constructor.
 */
package com.belsario.main.ui.modules.school_circle.hobby_widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belsario.main.R;

import java.util.List;

/**
 * 底部弹出的选择框: 点击一项后回调并关闭, 另有取消按钮
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialogListener listener;
    /**
     * Held by reference and given to the ArrayAdapter in onCreate. A click's position indexes this
     * list.
     */
    public List<String> names;
    public ListView listView;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_select);
        listView = (ListView) findViewById(R.id.lv_dialog_select);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.view_dialog_item, names));
        listView.setOnItemClickListener(this);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Window settings come after setContentView: pinned to the bottom edge, full screen width,
        // and height fitted to the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // listener must not be null, because it is called without a check. It runs before dismiss.
        listener.onItemClick(parent, view, position, id);
        dismiss();
    }
}
