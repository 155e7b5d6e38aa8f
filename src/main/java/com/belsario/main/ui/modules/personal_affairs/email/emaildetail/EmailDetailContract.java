/*
 * Sets out how the email detail page and its presenter talk. The presenter loads a message, saves
 * drafts, sends office mail, sets the star state and looks up attachment download links. The view
 * answers each with a success or error callback and shows or hides a loading dialog around saving
 * and sending.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

import com.belsario.main.entity.Email;
import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

import java.util.Map;

/**
 * 邮件详情
 */
public interface EmailDetailContract {

    interface View extends BaseView<EmailDetailPresenter> {
        void getMailDetailInOA();

        void showDeleteDailog();

        void updateData(int position);

        void showDeleteError(String msg);

        void showMailDetailInOA(Email email);

        void getDetailErr(String msg);

        void markMailSuccess(int flagState, int position);

        void showErrorMessage(String msg);

        void emailStarStateSuccess(String msg);

        void createLoadingDialog(String msg);

        void hideLoadingDialog();

        void searchEmailById(String id);

        void downLoadFileSucess(String url);

        void downLoadFileErr(String errMsg);

        void saveDraftSuccess(String msg);

        void sendOAEmailSuccess(String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * method names the server call to use, and searchEmailById picks it from the mailbox type.
         */
        void getMailDetailInOA(String id, String method);

        void saveDraft(Map<String, Object> params);

        void sendOAEmail(Map<String, Object> params);

        void emailStarState(Map<String, Object> params);

        void searchEmailById(String id, int type, int emailType);

        /**
         * The view receives the resulting download address through downLoadFileSucess.
         */
        void downLoad(String id, String fileName);
    }
}
