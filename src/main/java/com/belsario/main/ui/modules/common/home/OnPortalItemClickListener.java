/*
 * Single-method callback handed the portal item that was clicked.
 */
package com.belsario.main.ui.modules.common.home;

import com.belsario.main.entity.MyPortalItemInfo;

/**
 * 发现、个人页面的条目点击
 */
public interface OnPortalItemClickListener {
    void onPortalItemClick(MyPortalItemInfo info);
}
