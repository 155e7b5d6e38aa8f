/*
 * Stand-in for the Alibaba OpenIM SDK (a vendor binary, not served): contact look-up.
 */
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public interface IYWContactService {
    /** Calls back on the main thread with result[0] = the list of profiles found. */
    void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback);
}
