/*
 * Stand-in for the Alibaba OpenIM SDK (a vendor binary, not served): entry point.
 */
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {

    static Application application;

    public static void init(Application app, String appKey) {
        application = app;
    }

    /**
     * userId and appKey are ignored here, while OpenIM gives a kit bound to that user.
     */
    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit(application);
    }
}
