/*
 * Stand-in for the Alibaba OpenIM SDK (a vendor binary, not served): a plain chat screen that
 * names the other user and lists what this user sends (messages stay on this screen).
 */
package com.alibaba.mobileim.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WxChattingActivity extends Activity {

    public static final String EXTRA_USER_ID = "extraUserId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("与 " + getIntent().getStringExtra(EXTRA_USER_ID) + " 聊天");
        title.setTextSize(18);
        root.addView(title);
        final EditText input = new EditText(this);
        root.addView(input);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView message = new TextView(WxChattingActivity.this);
                message.setText(input.getText());
                root.addView(message);
                input.setText("");
            }
        });
        root.addView(send);
        setContentView(root);
    }
}
