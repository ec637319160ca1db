package com.selnolin.qswl_huo.third_stage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.BaseActivity;
import com.selnolin.qswl_huo.share.Const;

import pay.PayClient;

/**
 * 缴纳保证金：金额为系统参数 pa_deposit（Const.dePoint），选支付宝或微信支付
 */
public class PayDeposit extends BaseActivity implements View.OnClickListener {

    private ImageView ivZhifubao, ivWeixin;
    private TextView tvResult;
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit);
        init();
    }

    @Override
    public void init() {
        changeTitle("缴纳保证金");
        ((TextView) findViewById(R.id.tv_deposit_money)).setText("保证金：" + Const.dePoint + "元");
        ivZhifubao = (ImageView) findViewById(R.id.iv_zhifubao);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        tvResult = (TextView) findViewById(R.id.tv_pay_result);
        findViewById(R.id.lay_zhifubao).setOnClickListener(this);
        findViewById(R.id.lay_weixin).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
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
                PayClient.pay(type, Const.dePoint, new PayClient.Callback() {
                    @Override
                    public void onResult(boolean paid, String message) {
                        tvResult.setText(paid ? "支付成功" : message);
                        showToast(paid ? "支付成功" : message);
                    }
                });
                break;
        }
    }
}
