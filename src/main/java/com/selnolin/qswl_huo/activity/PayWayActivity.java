package com.selnolin.qswl_huo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;

import pay.PayClient;

/**
 * 带支付方式（layout pay_way）的界面：选支付宝或微信，立即支付交给支付服务，结果显示在按钮下方
 */
public abstract class PayWayActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivZhifubao, ivWeixin;
    private TextView tvResult;
    private int type = 1; // 1 支付宝 2 微信

    protected void initPayWay() {
        ivZhifubao = (ImageView) findViewById(R.id.iv_zhifubao);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        tvResult = (TextView) findViewById(R.id.tv_pay_result);
        findViewById(R.id.lay_zhifubao).setOnClickListener(this);
        findViewById(R.id.lay_weixin).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    /** 点了立即支付 */
    protected abstract void onPay();

    /** 支付 amount 元；成功时显示 okText 并执行 onPaid（可为 null） */
    protected void pay(String amount, final String okText, final Runnable onPaid) {
        PayClient.pay(type, amount, new PayClient.Callback() {
            @Override
            public void onResult(boolean paid, String message) {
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
