package com.selnolin.qswl_huo.third_stage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.BaseActivity;
import com.selnolin.qswl_huo.view.MyWatcher;

import pay.PayClient;

/**
 * 预付运费：填金额，经支付服务付款；付款结果回到发布详情（请求码 100）
 */
public class PrepaidMoney extends BaseActivity {

    private EditText etMoney;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_money);
        changeTitle("预付运费");
        etMoney = findViewById(R.id.et_money);
        tvResult = findViewById(R.id.tv_result);
        etMoney.addTextChangedListener(new MyWatcher(6, 2));
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = etMoney.getText().toString();
                if (TextUtils.isEmpty(money) || Double.valueOf(money) <= 0) {
                    showToast("请输入预付金额");
                    return;
                }
                PayClient.pay(1, money, new PayClient.Callback() {
                    @Override
                    public void onResult(boolean paid, String message) {
                        tvResult.setText(paid ? "支付成功" : message);
                        showToast(paid ? "支付成功" : message);
                        setResult(paid ? RESULT_OK : RESULT_CANCELED);
                        finish();
                    }
                });
            }
        });
    }
}
