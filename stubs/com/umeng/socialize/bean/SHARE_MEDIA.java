package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng Share 6.x's platforms (no share SDK or platform apps here).
 */
public enum SHARE_MEDIA {
    /**
     * Six of the many platforms Umeng's SHARE_MEDIA lists.
     */
    WEIXIN_CIRCLE("朋友圈"), WEIXIN("微信"), SINA("新浪微博"), ALIPAY("支付宝"), QQ("QQ"), QZONE("QQ空间");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
