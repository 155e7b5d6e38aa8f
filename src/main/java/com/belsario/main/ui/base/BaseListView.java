/*
 * The view side of a paged list: a page arrives through loadSuccess, or the request fails with a
 * message through loadFailure.
 */
package com.belsario.main.ui.base;

import com.belsario.main.entity.ResponseListInfo;

/**
 * 分页列表视图
 */
public interface BaseListView<P, T> extends BaseView<P> {

    void loadSuccess(ResponseListInfo<T> info);

    void loadFailure(String errMsg);
}
