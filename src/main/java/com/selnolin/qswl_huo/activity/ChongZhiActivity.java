/*
 * Recharge screen built on PayWayActivity. Amount buttons come from the cached
 * Const.list_RechargeAmt. When the cache is empty, getData fetches the system parameters and
 * onParams refills it. The buttons get equal widths, and the first one is selected automatically.
 * onPay refuses an empty amount; otherwise it calls pay with a callback that flags the account as
 * changed and closes the screen.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.share.Const;

import util.CommonUtil;

/**
 * 账户充值：金额取系统参数 pa_recharge_amt（Const.list_RechargeAmt），选支付宝或微信支付
 */
public class ChongZhiActivity extends PayWayActivity {

    private LinearLayout layAmounts;
    /**
     * Value of the selected amount button; stays empty until choose runs.
     */
    private String amount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        init();
        // The cache is shared, so the amounts are requested only the first time this screen opens.
        if (Const.list_RechargeAmt.isEmpty()) {
            getData();
        } else {
            showAmounts();
        }
    }

    @Override
    public void init() {
        changeTitle("充值");
        ((TextView) findViewById(R.id.tv_yue)).setText("当前余额：" + getIntent().getStringExtra("money") + "元");
        layAmounts = findViewById(R.id.lay_amounts);
        initPayWay();
    }

    @Override
    protected void onParams(SystemCanM.SysData data) {
        // Clears before adding, so a refetch replaces the amounts instead of appending to them.
        Const.list_RechargeAmt.clear();
        Const.list_RechargeAmt.addAll(data.getPa_recharge_amt());
        showAmounts();
    }

    private void showAmounts() {
        layAmounts.removeAllViews();
        for (SystemCanM.SysData.ValueBean bean : Const.list_RechargeAmt) {
            TextView tv = new TextView(this);
            tv.setText(bean.getValue() + "元");
            // The tag carries the raw amount value that choose reads back into amount.
            tv.setTag(bean.getValue());
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(v);
                }
            });
            // Width 0 with weight 1 gives every button an equal share of the row; for example,
            // four amounts get a quarter each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, CommonUtil.dip2px(this, 48), 1);
            lp.setMargins(8, 0, 8, 0);
            layAmounts.addView(tv, lp);
        }
        // Selects the first amount by default. With no amounts, amount stays empty and onPay asks
        // the user to choose.
        if (layAmounts.getChildCount() > 0) {
            choose(layAmounts.getChildAt(0));
        }
    }

    private void choose(View v) {
        amount = (String) v.getTag();
        for (int i = 0; i < layAmounts.getChildCount(); i++) {
            TextView tv = (TextView) layAmounts.getChildAt(i);
            // Only the clicked view gets the highlight colour and white text; all others are
            // reset.
            tv.setBackgroundColor(getResources().getColor(tv == v ? R.color.Zhu : android.R.color.white));
            tv.setTextColor(tv == v ? 0xFFFFFFFF : 0xFF333333);
        }
    }

    @Override
    protected void onPay() {
        if (amount.isEmpty()) {
            showToast("请选择充值金额");
            return;
        }
        pay(amount, "充值成功", new Runnable() {
            @Override
            public void run() {
                Const.isAccountChange = true;
                finish();
            }
        });
    }
}
