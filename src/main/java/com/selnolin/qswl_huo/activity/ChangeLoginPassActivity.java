/*
 * Lets a logged-in user change the login password: it checks the old, new and repeated passwords,
 * then posts a signed Common.modifyLoginpass request. On success it clears the stored login state,
 * closes every screen except MainActivity and opens LoginActivity. The confirm button starts
 * unclickable and is enabled by text watchers on the two new-password fields.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ChangeInfoM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.ActivityStack;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class ChangeLoginPassActivity extends BaseActivity {

     /**
      * 更改登录密码页面
      */

    @Bind(R.id.tv_change_pass)
    EditText etNewPass;
    @Bind(R.id.et_password_again)
    EditText etPassAgain;
    @Bind(R.id.tv_cer)
    TextView tvCer;
    @Bind(R.id.et_yuan_pass)
    EditText etYuanPass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pass);
        ButterKnife.bind(this);
        changeTitle("登录密码");
        init();
    }

    @Override
    public void init() {
        // The confirm button starts disabled and is enabled only by the text watchers below, so it
        // stays disabled until one of the two new-password fields is edited.
        tvCer.setClickable(false);
        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches set the same background and make tvCer clickable, so any edit in
                // this field enables the button.
                if (!TextUtils.isEmpty(etNewPass.getText().toString().trim()) && !TextUtils.isEmpty(etPassAgain.getText().toString().trim())) {
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                    tvCer.setClickable(true);
                } else {
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                    tvCer.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPassAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etNewPass.getText().toString().trim()) && !TextUtils.isEmpty(etPassAgain.getText().toString().trim())) {
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                    tvCer.setClickable(true);
                } else {
                    tvCer.setClickable(true);
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

      /**
       * 确认按钮监听
       */
    @OnClick(R.id.tv_cer)
    public void onClick() {
        // The click only runs changePass, which checks every input again before sending, so an
        // enabled button does not mean the input is valid.
        changePass();
    }


    /**
     * Checks run in order and show only the first failure: empty old password, empty new password,
     * fewer than 6 characters, then a mismatch. Example: a new password of "abc12" has 5
     * characters and stops at the length check. Each value is trimmed before it is checked.
     */
    private void changePass() {
        if (TextUtils.isEmpty(etYuanPass.getText().toString().trim())) {
            showToast("原登录密码不能为空");
        } else if (TextUtils.isEmpty(etNewPass.getText().toString().trim())) {
            showToast("登录密码为空");
        } else if (etNewPass.getText().toString().trim().length() < 6) {
            showToast("登录密码位数不能小于6");
        } else if (!etNewPass.getText().toString().trim().equals(etPassAgain.getText().toString().trim())) {
            showToast("前后密码不一致");
        } else {

            // The signing is the same as in the other requests: the token is the MD5 of a fixed
            // prefix, this time value and a fixed suffix.
            final int time = CommonUtil.getSystemTime();
            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "Common.modifyLoginpass");
            mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
            mRequest.add("old_pass", etYuanPass.getText().toString().trim());
            mRequest.add("new_pass", etNewPass.getText().toString().trim());
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("API_KEY_PLACEHOLDER" + time + "API_SECRET_PLACEHOLDER"));


            CallServer.getRequestInstance().add(ChangeLoginPassActivity.this, 0, mRequest, new CustomHttpListener<ChangeInfoM>(this, true, ChangeInfoM.class) {
                @Override
                public void doWork(ChangeInfoM data, String code) {
                    // A successful change logs the user out here: the login flag, avatar and user
                    // id are reset and the new password is stored in preferences.
                    showToast(data.getMsg());
                    PreferencesUtils.putBoolean(ChangeLoginPassActivity.this, "isLogin", false);
                    PreferencesUtils.putString(ChangeLoginPassActivity.this, "avatar", "");
                    PreferencesUtils.putInt(ChangeLoginPassActivity.this, "id", 0);
                    PreferencesUtils.putString(ChangeLoginPassActivity.this, "password", etNewPass.getText().toString().trim());
                    // IndexTag is a static field on MainActivity, set before MainActivity is kept
                    // as the only screen left on the stack.
                    MainActivity.IndexTag = 1;

                    // Only MainActivity stays on the stack, so leaving the login screen returns
                    // there rather than to this one.
                    ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);

                    Intent intent = new Intent(ChangeLoginPassActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onFinally(JSONObject obj, boolean isSuccess) {
                    super.onFinally(obj, isSuccess);
                    if (obj != null) {
                        try {
                            // A msgcode of 0 shows the server's message; getInt throws
                            // JSONException if msgcode is missing or not a number, which is only
                            // logged.
                            if (obj.getInt("msgcode") == 0) {
                                showToast(obj.getString("msg"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            },true,true);
        }
    }


}
