/*
 * Stand-in for the Alibaba OpenIM SDK (a vendor binary, not served). No OpenIM server is here, so
 * profiles are looked up at the school server's /openim/profile (through the app's server-address
 * setting, like every request of the app), and chatting opens the stand-in's plain chat screen.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.ui.WxChattingActivity;
import com.belsario.main.common.config.Config;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YWIMKit {

    private final Context context;

    YWIMKit(Context context) {
        this.context = context;
    }

    public IYWContactService getContactService() {
        return new IYWContactService() {
            @Override
            public void fetchUserProfile(final List<String> userIds, String appKey, final IWxCallback callback) {
                final Handler main = new Handler(Looper.getMainLooper());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // appKey is never sent; only the user ids, joined with commas, go to the
                        // server, whereas OpenIM scopes profile look-ups by the app key.
                        String url = Config.toServer(context, "http://openim.example/openim/profile?uid=" + TextUtils.join(",", userIds));
                        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                            final List<Object> profiles = Arrays.asList(new Gson().fromJson(response.body().string(), Object[].class));
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(profiles);
                                }
                            });
                        } catch (final Exception e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(-1, e.toString());
                                }
                            });
                        }
                    }
                }).start();
            }
        };
    }

    public Intent getChattingActivityIntent(String userId, String appKey) {
        return new Intent(context, WxChattingActivity.class).putExtra(WxChattingActivity.EXTRA_USER_ID, userId);
    }
}
