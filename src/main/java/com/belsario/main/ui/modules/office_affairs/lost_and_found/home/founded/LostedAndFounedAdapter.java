/*
 * Reuses NotFoundAdapter unchanged for the found list, so rows look the same and mark the user's
 * own posts the same way.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import android.content.Context;

import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found.NotFoundAdapter;

/**
 * 已找回列表项, 与未找回列表相同
 */
public class LostedAndFounedAdapter extends NotFoundAdapter {

    public LostedAndFounedAdapter(Context context, String userId) {
        super(context, userId);
    }
}
