package com.umeng.weixin.callback;

import com.umeng.socialize.media.ShareCallbackActivity;

/**
 * Stand-in for Umeng Share 6.x's WeChat callback screen (see ShareCallbackActivity).
 */
public class WXCallbackActivity extends ShareCallbackActivity {
}
