package com.selnolin.qswl_huo.third_stage.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.PayWayActivity;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.share.Const;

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

    @Override
    protected void onParams(SystemCanM.SysData data) {
        Const.dePoint = data.getPa_deposit().get(0).getValue();
        ((TextView) findViewById(R.id.tv_deposit_money)).setText("保证金：" + Const.dePoint + "元");
    }

    @Override
    protected void onPay() {
        pay(Const.dePoint, "支付成功", null);
    }
}
