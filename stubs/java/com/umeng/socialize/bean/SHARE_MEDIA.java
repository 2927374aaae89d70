// Stand-in for Umeng's com.umeng.socialize.bean.SHARE_MEDIA: the share platforms, with the names the panel shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE("微信朋友圈"), WEIXIN("微信"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博");

    private final String mLabel;

    SHARE_MEDIA(String label) {
        mLabel = label;
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
