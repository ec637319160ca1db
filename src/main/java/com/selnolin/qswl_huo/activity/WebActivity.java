/*
 * Opens one web page chosen by the intent's "type", each with a fixed title. Types 5 and 8 load
 * page/5 and page/8 under HttpIp.IMGURL, type 10 loads the caller's link_head URL, and any other
 * value loads page/1. A plain WebViewClient keeps link clicks inside the WebView instead of
 * handing them to a browser.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.share.HttpIp;

/**
 * 网页：type 1 用户协议，5 帮助中心，8 积分规则，10 轮播图链接（link_head）
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        init();
    }

    @Override
    public void init() {
        // A missing type defaults to 1, which like any unlisted value lands on the user-agreement
        // page.
        int type = getIntent().getIntExtra("type", 1);
        String url;
        switch (type) {
            case 5:
                changeTitle("帮助中心");
                url = HttpIp.IMGURL + "page/5";
                break;
            case 8:
                changeTitle("积分规则");
                url = HttpIp.IMGURL + "page/8";
                break;
            case 10:
                changeTitle("详情");
                // The URL is used exactly as passed in the "link_head" extra.
                url = getIntent().getStringExtra("link_head");
                break;
            default:
                changeTitle("用户协议");
                url = HttpIp.IMGURL + "page/1";
                break;
        }
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
