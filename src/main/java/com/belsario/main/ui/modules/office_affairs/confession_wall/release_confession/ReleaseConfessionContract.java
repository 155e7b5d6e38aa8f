/*
 * Pairs the confession screen's view callbacks with its presenter's single release action.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession;

import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

/**
 * 发布表白
 */
public interface ReleaseConfessionContract {

    interface View extends BaseView<ReleaseConfessionPresenter> {
        // 内容为空
        void showEmptyContent();

        void releaseSuccess(String msg);

        void releaseFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * emotionType arrives from the activity as the string "0" or "1". Only textContent is
         * checked for emptiness by the presenter.
         */
        void release(String title, String textContent, String emotionType);
    }
}
