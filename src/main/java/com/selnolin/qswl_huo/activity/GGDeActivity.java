/*
 * Shows a single notice, whose id arrives as the ggid intent extra. getData posts a signed request
 * for that notice's detail, and showData fills the title and time views and loads the returned
 * page URL into the web view. init configures the web view before the request is sent, so the page
 * loads with those settings.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.NewsDetailDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class GGDeActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.web)
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggde);
        ButterKnife.bind(this);
        changeTitle("公告详情");

        init();

        getData();
    }

    @Override
    public void init() {
        // JavaScript is enabled, and wide viewport plus overview mode let the page lay out at its
        // own width and then zoom out to fit the screen.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.setHorizontalScrollBarEnabled(false);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
    }

    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key pairs the service name with the notice id, so each notice is cached
        // separately. For example, ggid 7 gives "service=Common.noticeDetailggid=7", and a missing
        // extra puts -1 into both the key and notice_id.
        mRequest.setCacheKey("service=Common.noticeDetail" + "ggid=" + getIntent().getIntExtra("ggid", -1));
        // The network is tried first, and the cached reply for this key is used only when that
        // request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.noticeDetail");
        mRequest.add("notice_id", getIntent().getIntExtra("ggid", -1));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<NewsDetailDataM>(this, true, NewsDetailDataM.class){
            @Override
            public void doWork(NewsDetailDataM data, String code) {
                showData(data);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, true);
    }

    /**
     * Expects data.getData() to be present. Title and time are shown as plain text, while the
     * notice body itself comes from loading the returned URL.
     */
    private void showData(NewsDetailDataM data) {
        tvTime.setText(data.getData().getCreate_time());
        tvTitle.setText(data.getData().getTitle());
        wv.loadUrl(data.getData().getUrl());
    }

}
