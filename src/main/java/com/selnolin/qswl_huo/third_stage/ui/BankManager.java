package com.selnolin.qswl_huo.third_stage.ui;

import android.os.Bundle;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.BaseActivity;

/**
 * 银行卡管理
 */
public class BankManager extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        changeTitle("我的银行卡");
    }
}
