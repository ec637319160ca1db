package com.selnolin.qswl_huo.third_stage.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.BaseActivity;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

/**
 * 我的保证金：个人中心存下的保证金状态（IS_PayBao）
 */
public class MyDeposit extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deposit);
        changeTitle("我的保证金");
        String state;
        switch (PreferencesUtils.getString(this, "IS_PayBao")) {
            case "1":
                state = "已交纳";
                break;
            case "3":
                state = "退还中";
                break;
            case "4":
                state = "已退款";
                break;
            case "5":
                state = "审核失败";
                break;
            default:
                state = "未缴纳";
                break;
        }
        ((TextView) findViewById(R.id.tv_deposit_state)).setText(state);
    }
}
