package com.belsario.mhxzgy.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 处理微信回调的页面
 * 
 */
public class WXEntryActivity extends WXCallbackActivity {


}
