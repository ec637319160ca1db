// Stand-in for the share SDK's targets: each names the app that receives the shared content.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm");

    private final String label;
    private final String appPackage;

    SHARE_MEDIA(String label, String appPackage) {
        this.label = label;
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }

    @Override
    public String toString() {
        return label;
    }
}
