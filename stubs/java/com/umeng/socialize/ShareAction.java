// Stand-in for the share SDK's share builder: hands the text and link to the target's app as a plain send
// (ACTION_SEND to that app's package); a device without that app gets onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text = "";
    private String targetUrl = "";
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.getAppPackage())
                .putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl);
        try {
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, new Throwable("没有安装" + platform, e));
            return;
        }
        if (listener != null) listener.onResult(platform);
    }
}
