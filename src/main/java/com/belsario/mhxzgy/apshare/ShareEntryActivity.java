package com.belsario.mhxzgy.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

/**
 * 处理分享回调的页面
 */
public class ShareEntryActivity extends ShareCallbackActivity{



	
}
