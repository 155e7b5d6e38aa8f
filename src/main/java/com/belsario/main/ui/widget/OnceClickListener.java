/*
 * Click listener that passes a click to onOnceClick only when at least MIN_INTERVAL milliseconds
 * have passed since the last accepted click.
 */
package com.belsario.main.ui.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击: 0.5 秒内的再次点击不处理
 */
public abstract class OnceClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500;
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is unaffected by wall-clock changes. Clicks at 1000 and 1300 ms pass
        // only the first; a click at 1500 ms passes.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onOnceClick(v);
        }
    }

    public abstract void onOnceClick(View v);
}
