/*
 * Composes a reply, reply-all or forward of the email passed in, then posts the edited fields to
 * sendOAEmail. handleBundle reads the type code and the original email first. initViews uses both
 * to pre-fill the receivers, the prefixed subject, the quoted body and the attachment names, and
 * onClick reads the form back. The type code drives everything through isForward and
 * withAttachments. Forwards leave the receiver field empty and replies fill it. Types with
 * attachments also send the original message id under attachFrom.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emailsendorreply;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.entity.Attachment;
import com.belsario.main.entity.Email;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;
import com.belsario.main.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 回复、全部回复、转发邮件(参数 type: 1 回复, 2 全部回复, 3 转发, 4 带附件回复, 5 带附件转发,
 * 6 带附件全部回复), 原邮件为参数 email; 收件人为逗号分隔的用户名
 */
public class EmailSendOrReplyActivity extends BaseActivity implements View.OnClickListener {

    public int type;
    public Email email;
    public EditText mEtReceiver;
    public EditText mEtSubject;
    public EditText mEtContent;
    public TextView mTvAttachments;
    public PersonalAffairsApi personalAffairsApi;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_email_send_or_reply;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        type = bundle.getInt("type");
        email = bundle.getParcelable("email");
    }

    @Override
    public void initVariables() {
    }

    /**
     * True only for the two forward codes, 3 and 5; every other code, including an unexpected one
     * such as 0, is handled as a reply and fills the receivers.
     */
    public boolean isForward() {
        return type == 3 || type == 5;
    }

    /**
     * Codes 4, 5 and 6 carry attachments; any larger code would also count, because only a lower
     * bound is checked.
     */
    public boolean withAttachments() {
        return type >= 4;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mEtReceiver = (EditText) findViewById(R.id.et_email_receiver);
        mEtSubject = (EditText) findViewById(R.id.et_email_subject);
        mEtContent = (EditText) findViewById(R.id.et_email_content);
        mTvAttachments = (TextView) findViewById(R.id.tv_email_attachments);
        ((TextView) findViewById(R.id.tv_email_send_title)).setText(isForward() ? R.string.email_forward : R.string.email_reply);
        // Without an original email the title is still set, but the receiver, subject and content
        // fields stay empty.
        if (email == null) {
            return;
        }
        if (!isForward()) {
            ArrayList<String> receivers = new ArrayList<>();
            receivers.add(email.getSendId());
            // Reply-all example: sender "a", toId ["me","b","a",""] and current user "me" give
            // "a,b". Empty ids, the current user and duplicates are dropped, but the sender added
            // first is never checked against the current user.
            if ((type == 2 || type == 6) && email.getToId() != null) {
                for (String id : email.getToId()) {
                    if (!TextUtils.isEmpty(id) && !id.equals(DbHelper.getUserId(this)) && !receivers.contains(id)) {
                        receivers.add(id);
                    }
                }
            }
            mEtReceiver.setText(TextUtils.join(",", receivers));
        }
        // The prefix string resources take the original subject as a format argument, and the
        // quote resource takes the sender name, sent date and content.
        mEtSubject.setText(getString(isForward() ? R.string.email_forward_prefix : R.string.email_reply_prefix, email.getSubject()));
        mEtContent.setText(getString(R.string.email_quote, email.getSenderName(), email.getSentdata(), email.getContent()));
        if (withAttachments() && email.getAttachments() != null) {
            ArrayList<String> names = new ArrayList<>();
            for (Attachment attachment : email.getAttachments()) {
                names.add(attachment.getFileName());
            }
            // Only the names are displayed here; onClick sends the original message id, not these
            // names.
            mTvAttachments.setText(TextUtils.join("  ", names));
        }
    }

    @Override
    public void setUpInject() {
        personalAffairsApi = getAppComponent().getRetrofit().create(PersonalAffairsApi.class);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_email_send_back).setOnClickListener(this);
        findViewById(R.id.tv_email_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_email_send_back) {
            finish();
            return;
        }
        // Receivers are sent as typed, as a comma-separated list of user names trimmed only at the
        // ends.
        String receivers = mEtReceiver.getText().toString().trim();
        if (TextUtils.isEmpty(receivers)) {
            showToastMsgShort(getString(R.string.email_no_receiver));
            return;
        }
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> params = new LinkedHashMap<>();
        // The request type is always 1 here, whatever the screen's type code is. yjid, csrxm and
        // csrdm go as empty strings, and the same receiver string fills both sjrxm and sjrdm.
        params.put("type", 1);
        params.put("yjid", "");
        params.put("fsrxm", DbHelper.getUserId(this));
        params.put("sjrxm", receivers);
        params.put("sjrdm", receivers);
        params.put("title", mEtSubject.getText().toString().trim());
        params.put("content", mEtContent.getText().toString().trim());
        params.put("csrxm", "");
        params.put("csrdm", "");
        // attachFrom is added only for attachment types that also have an original email.
        if (withAttachments() && email != null) {
            params.put("attachFrom", email.getMessageID());
        }
        // On success the server's message is toasted and the screen closes; on error the message
        // is toasted and the form stays open with its input intact.
        getAppComponent().getHttpHelper().request(personalAffairsApi.sendOAEmail(params), compositeDisposable, null, new CallBackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                showToastMsgShort(msg);
                finish();
            }

            @Override
            public void onError(String errMsg) {
                showToastMsgShort(errMsg);
            }
        });
    }
}
