/*
 * Settings screen where two rows open the login-password and pay-password change screens, and a
 * checkbox stores the push preference under "isTs" and switches JPush on or off at once. The
 * checkbox starts from the stored value and shows as on when nothing has been stored yet.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.utils.PreferencesUtils;

/**
 * 设置：修改登录密码、支付密码，推送开关（isTs，登录和注册时按它开关推送）
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        changeTitle("设置");
        init();
    }

    @Override
    public void init() {
        findViewById(R.id.tv_login_pass).setOnClickListener(this);
        findViewById(R.id.tv_pay_pass).setOnClickListener(this);
        CheckBox cbPush = findViewById(R.id.cb_push);
        // The default of true means a user who never touched the switch sees push enabled.
        cbPush.setChecked(PreferencesUtils.getBoolean(this, "isTs", true));
        cbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.putBoolean(SettingActivity.this, "isTs", isChecked);
                // Push resumes only when the box is ticked and the user is logged in. Unticking
                // it, or ticking it while logged out, calls stopPush, and the stored preference
                // changes in every case.
                if (isChecked && PreferencesUtils.getBoolean(SettingActivity.this, "isLogin")) {
                    JPushInterface.resumePush(SettingActivity.this);
                } else {
                    JPushInterface.stopPush(SettingActivity.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two password rows get this listener, so any click that is not the
        // login-password row opens the pay-password screen.
        if (v.getId() == R.id.tv_login_pass) {
            startActivity(new Intent(this, ChangeLoginPassActivity.class));
        } else {
            startActivity(new Intent(this, ChangePayPassActivity.class));
        }
    }
}
