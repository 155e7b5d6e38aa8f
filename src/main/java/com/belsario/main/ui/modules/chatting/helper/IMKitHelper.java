/*
 * Singleton wrapper around the YWAPI instant-messaging SDK. init must run first with the
 * Application. After that, getIMKit picks the kit of whichever user DbHelper currently reports as
 * logged in, and startChatting opens a chat screen with another user from there.
 */
package com.belsario.main.ui.modules.chatting.helper;

import android.app.Activity;
import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.belsario.main.common.utils.DbHelper;

/**
 * 即时通讯: 以登录用户的身份取得 IM 对象, 打开与某人的聊天
 */
public class IMKitHelper {

    /**
     * The same key is passed to init, to getIMKitInstance and to the chatting intent, so all three
     * must agree.
     */
    public static String APP_KEY = "campus_im";

    private static final IMKitHelper INSTANCE = new IMKitHelper();

    public Application application;

    public static IMKitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the Application, which getIMKit later uses to look up the user id, so this must run
     * before getIMKit or startChatting.
     */
    public void init(Application application) {
        this.application = application;
        YWAPI.init(application, APP_KEY);
    }

    /**
     * Looks up the user id on every call, so a change of logged-in user takes effect on the next
     * call.
     */
    public YWIMKit getIMKit() {
        return YWAPI.getIMKitInstance(DbHelper.getUserId(application), APP_KEY);
    }

    /**
     * Starts the chatting activity for userId from the given activity. The chat runs as the
     * current logged-in user.
     */
    public void startChatting(Activity activity, String userId) {
        activity.startActivity(getIMKit().getChattingActivityIntent(userId, APP_KEY));
    }
}
