/*
 * Stores the logged-in User as one Gson JSON string under the key user in the preferences file
 * user. Every getter reads and parses it again, so each one reflects the last saveUserInfo. A user
 * counts as logged in only when stored and carrying a token. The token and id getters return an
 * empty string instead of null when either the user or the value is missing.
 */
package com.belsario.main.common.utils;

import android.content.Context;

import com.belsario.main.entity.User;
import com.google.gson.Gson;

/**
 * 登录用户的保存与读取(配置文件 user)
 */
public class DbHelper {

    public static void saveUserInfo(Context context, User user) {
        SharedPreferenceUtils.write(context, "user", "user", new Gson().toJson(user));
    }

    public static User getUserInfo(Context context) {
        String json = SharedPreferenceUtils.readString(context, "user", "user");
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static boolean checkUserIsLogin(Context context) {
        User user = getUserInfo(context);
        return user != null && user.getToken() != null;
    }

    public static String getAppToken(Context context) {
        User user = getUserInfo(context);
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public static String getUserId(Context context) {
        User user = getUserInfo(context);
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }
}
