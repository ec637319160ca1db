package com.selnolin.qswl_huo.third_stage.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.PayWayActivity;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import util.CommonUtil;
import util.MD5Util;

/**
 * 缴纳保证金：金额为系统参数 pa_deposit（Const.dePoint），选支付宝或微信支付
 */
public class PayDeposit extends PayWayActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit);
        init();
        if (Const.dePoint.isEmpty()) {
            getData();
        }
    }

    @Override
    public void init() {
        changeTitle("缴纳保证金");
        ((TextView) findViewById(R.id.tv_deposit_money)).setText("保证金：" + Const.dePoint + "元");
        initPayWay();
    }

    /** 首页未取到系统参数时，在这里取保证金金额 */
    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.systemParam");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.systemParam");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SystemCanM>(this, true, SystemCanM.class) {
            @Override
            public void doWork(SystemCanM data, String code) {
                Const.dePoint = data.getData().getPa_deposit().get(0).getValue();
                ((TextView) findViewById(R.id.tv_deposit_money)).setText("保证金：" + Const.dePoint + "元");
            }
        }, true, true);
    }

    @Override
    protected void onPay() {
        pay(Const.dePoint, "支付成功", null);
    }
}
