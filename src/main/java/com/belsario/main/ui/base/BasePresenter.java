/*
 * Presenter contract. cancelRequest abandons pending network work, and the presenters here do it
 * by clearing their CompositeDisposable.
 */
package com.belsario.main.ui.base;

/**
 * MVP presenter: 页面销毁时取消未完成的请求
 */
public interface BasePresenter {
    void cancelRequest();
}
