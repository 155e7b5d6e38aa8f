/*
 * Stand-in for the Alibaba OpenIM SDK (a vendor binary, not served): result callback.
 */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int code, String info);
}
