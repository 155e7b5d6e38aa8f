/*
 * Calls refreshContacts on its owner for every message, whatever it holds, after the base
 * Handler's own handling.
 */
package com.belsario.contact.business.contact.controller;

import android.os.Handler;
import android.os.Message;

class ContactListHandler extends Handler {
    final ContactListFun owner;

    ContactListHandler(ContactListFun contactListFun) {
        owner = contactListFun;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        owner.refreshContacts();
    }
}
