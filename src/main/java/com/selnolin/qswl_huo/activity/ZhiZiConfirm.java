package com.selnolin.qswl_huo.activity;

import android.os.Bundle;

import com.selnolin.qswl_huo.R;

/**
 * 资质认证（type 为 1 时是重新提交）
 */
public class ZhiZiConfirm extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_zi_confirm);
        init();
    }

    @Override
    public void init() {
        changeTitle("资质认证");
    }
}
