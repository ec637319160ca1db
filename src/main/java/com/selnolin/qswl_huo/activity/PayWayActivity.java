/*
 * Base for screens with the pay_way layout. A subclass calls initPayWay after setting its layout
 * and receives system parameters through onParams when getData succeeds. It handles the pay button
 * in onPay and can call pay to charge an amount. The chosen method is held in type, which the two
 * option rows set and pay reads.
 */
package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;
import pay.PayClient;
import util.CommonUtil;
import util.MD5Util;

/**
 * 带支付方式（layout pay_way）的界面：选支付宝或微信，立即支付交给支付服务，结果显示在按钮下方
 */
public abstract class PayWayActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivZhifubao, ivWeixin;
    private TextView tvResult;
    private int type = 1; // 1 支付宝 2 微信

    /**
     * Must run after the subclass sets its layout and before pay reports a result, since onResult
     * writes to tvResult.
     */
    protected void initPayWay() {
        ivZhifubao = findViewById(R.id.iv_zhifubao);
        ivWeixin = findViewById(R.id.iv_weixin);
        tvResult = findViewById(R.id.tv_pay_result);
        findViewById(R.id.lay_zhifubao).setOnClickListener(this);
        findViewById(R.id.lay_weixin).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    /** 首页未取到系统参数时（充值金额、保证金），在这里取 */
    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.systemParam");
        // Goes to the network first and falls back to the response cached under the fixed cache
        // key when the request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.systemParam");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SystemCanM>(this, true, SystemCanM.class) {
            @Override
            public void doWork(SystemCanM data, String code) {
                onParams(data.getData());
            }
        }, true, true);
    }

    /** 取到了系统参数 */
    protected abstract void onParams(SystemCanM.SysData data);

    /** 点了立即支付 */
    protected abstract void onPay();

    /** 支付 amount 元；成功时显示 okText 并执行 onPaid（可为 null） */
    protected void pay(String amount, final String okText, final Runnable onPaid) {
        // type chooses the channel, so the last tapped row decides how the amount is paid; amount
        // is a yuan string such as "50".
        PayClient.pay(type, amount, new PayClient.Callback() {
            @Override
            public void onResult(boolean paid, String message) {
                // The same text goes to the result line and to a toast: okText on success, the
                // payment service's message on failure.
                tvResult.setText(paid ? okText : message);
                showToast(paid ? okText : message);
                if (paid && onPaid != null) {
                    onPaid.run();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_zhifubao:
            case R.id.lay_weixin:
                // Both rows share this branch; tapping either one sets type and moves the filled
                // circle image to it, leaving the other circle empty.
                type = v.getId() == R.id.lay_zhifubao ? 1 : 2;
                ivZhifubao.setImageResource(type == 1 ? R.mipmap.red_quan : R.mipmap.red_quankong);
                ivWeixin.setImageResource(type == 2 ? R.mipmap.red_quan : R.mipmap.red_quankong);
                break;
            case R.id.tv_pay:
                onPay();
                break;
        }
    }
}
