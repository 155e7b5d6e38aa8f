/*
 * View contract typed by its presenter. Each presenter calls setPresenter from its own
 * constructor, so the view has its presenter once that presenter is built.
 */
package com.belsario.main.ui.base;

/**
 * MVP 视图: presenter 构造时调用 setPresenter 把自己交给视图
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
