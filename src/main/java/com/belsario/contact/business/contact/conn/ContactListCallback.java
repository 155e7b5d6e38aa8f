package com.belsario.contact.business.contact.conn;

import com.belsario.contact.business.contact.model.Contact;

import java.util.List;

/**
 * 描述一个通讯录列表请求回调接口
 */
public interface ContactListCallback {

    /**
     * 通讯录列表请求返回后调用该接口
     *
     * @param contacts 通讯录列表
     */
    void onListLoaded(List<Contact> contacts) throws Exception;

    /**
     * 请求出错
     *
     * @param msg 错误信息
     */
    void onError(String msg);
}
