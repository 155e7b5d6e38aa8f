package com.belsario.contact.business.contact.conn;

import com.belsario.contact.business.contact.model.Contact;

/**
 * 描述一个通讯录详情请求回调接口
 */
public interface ContactDetailCallback {

    /**
     * 详情请求获得响应后的回调接口
     *
     * @param contact 联系人
     */
    void onDetailLoaded(Contact contact) throws Exception;

    /**
     * 详情请求出错后的回调接口
     */
    void onError(String msg);
}
