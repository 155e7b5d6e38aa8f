/*
 * Pairs the screen's view and presenter interfaces. Both declare submit, and the view adds
 * submitSuccess for reporting a completed submission.
 */
package com.belsario.main.ui.modules.school_circle.publishinvitation;

import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

public interface PublishInvitationContract {
    interface View extends BaseView<PublishInvitationPresenter> {
        // 提交数据显示
        void submit(); // 开始发送数据
        void submitSuccess();// 提交成功
    }

    interface Presenter extends BasePresenter{
        void submit();
    }
}
