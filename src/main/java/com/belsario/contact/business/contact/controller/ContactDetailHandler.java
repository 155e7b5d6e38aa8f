/*
 * Turns the save result sent by ContactDetailFun into a short toast: arg1 of 0 means the save
 * failed, and any other value means it succeeded. The toast sits at the bottom, raised 100 pixels,
 * and the message then goes to the base Handler.
 */
package com.belsario.contact.business.contact.controller;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.belsario.contact.R;

class ContactDetailHandler extends Handler {
    final ContactDetailFun owner;

    ContactDetailHandler(ContactDetailFun contactDetailFun) {
        owner = contactDetailFun;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            Toast toast = Toast.makeText(owner.getApplicationContext(), owner
                    .getString(R.string.msg_save_phone_number_to_contact_fail), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.show();
        } else {
            Toast toast = Toast.makeText(owner.getApplicationContext(),
                    owner.getString(R.string.msg_save_phone_number_to_contact_success), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.show();
        }

        super.handleMessage(msg);
    }
}
