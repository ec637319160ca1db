/*
 * Lets the user set a new payment password. The screen shows the stored mobile number, requests an
 * SMS verification code for it, then submits the new password together with that code. getYan
 * posts the SMS request and, on success, starts a 120-second TimeCount that disables the get-code
 * view and shows the seconds left. certain checks the inputs locally before posting the change.
 * Both requests send the current time and an MD5 token built from it. The shared state is
 * timeCount, which onDestroy cancels.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ChangeInfoM;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class ChangePayPassActivity extends BaseActivity {
    @Bind(R.id.tv_pay_pass)
    EditText etPayPass;
    @Bind(R.id.tv_pay_pass_again)
    EditText etPayPassAgain;
    @Bind(R.id.tv_photo)
    TextView tvPhone;
    @Bind(R.id.et_yanzheng)
    EditText etYanzheng;
    @Bind(R.id.tv_huoqu)
    TextView tvHuoqu;
    @Bind(R.id.tv_cer)
    TextView tvCer;

    /**
     * Holds at most one running countdown, replaced on each successful code request.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pass);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and init reads the bound fields.
        ButterKnife.bind(this);
        changeTitle("支付密码");
        init();
    }

    @Override
    public void init() {
        // The same preference key "mobile" supplies the number sent in both requests.
        tvPhone.setText(PreferencesUtils.getString(this, "mobile"));

        // This runs after binding because attaching a click listener makes a view clickable again.
        tvCer.setClickable(false);
        // Each watcher rereads all three fields, trimmed, so the outcome does not depend on which
        // field changed.
        etPayPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etPayPass.getText().toString().trim()) && !TextUtils.isEmpty(etPayPassAgain.getText().toString().trim())
                        && !TextUtils.isEmpty(etYanzheng.getText().toString().trim())) {
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                    tvCer.setClickable(true);
                } else {
                    tvCer.setClickable(true);
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same check as the first watcher, triggered by the confirmation field.
        etPayPassAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etPayPass.getText().toString().trim()) && !TextUtils.isEmpty(etPayPassAgain.getText().toString().trim())
                        && !TextUtils.isEmpty(etYanzheng.getText().toString().trim())) {
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                    tvCer.setClickable(true);
                } else {
                    tvCer.setClickable(true);
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same check again, triggered by the verification-code field.
        etYanzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etPayPass.getText().toString().trim()) && !TextUtils.isEmpty(etPayPassAgain.getText().toString().trim())
                        && !TextUtils.isEmpty(etYanzheng.getText().toString().trim())) {
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                    tvCer.setClickable(true);
                } else {
                    tvCer.setClickable(true);
                    tvCer.setBackgroundResource(R.drawable.bg_chengchange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_huoqu, R.id.tv_cer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_huoqu: //获取
                getYan();
                break;

            case R.id.tv_cer:   //确定
                certain();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is toasted. The code is checked before the
     * passwords, and length is counted after trimming, so "12345 " fails as five characters.
     * "123456" and "123456 " count as equal.
     */
    private void certain() {
        if (TextUtils.isEmpty(etYanzheng.getText().toString().trim())) {
            showToast("验证码为空");
        } else if (TextUtils.isEmpty(etPayPass.getText().toString().trim())) {
            showToast("支付密码为空");
        } else if (etPayPass.getText().toString().trim().length() < 6) {
            showToast("支付密码位数不能小于6");
        } else if (TextUtils.isEmpty(etPayPassAgain.getText().toString().trim())) {
            showToast("确认支付密码为空");
        } else if (!etPayPass.getText().toString().trim().equals(etPayPassAgain.getText().toString().trim())) {
            showToast("前后密码不一致");
        } else {
            // The same time value is both sent and hashed into the token, so both come from one
            // call.
            int time = CommonUtil.getSystemTime();
            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "Common.modifyPaypass");
            mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
            // The stored login password is sent along with the new payment password.
            mRequest.add("loginpass", PreferencesUtils.getString(this, "password"));
            mRequest.add("new_pass", etPayPass.getText().toString().trim());
            mRequest.add("verify_code", etYanzheng.getText().toString().trim());
            mRequest.add("mobile", PreferencesUtils.getString(this, "mobile"));
            mRequest.add("terminal_type", 1);
            mRequest.add("time", time);
            // The token is the MD5 of a fixed prefix, the time and a fixed suffix.
            mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
            CallServer.getRequestInstance().add(ChangePayPassActivity.this, 0, mRequest,
                    new CustomHttpListener<ChangeInfoM>(this, true, ChangeInfoM.class) {
                        @Override
                        public void doWork(ChangeInfoM data, String code) {
                            showToast(data.getMsg());
                            PreferencesUtils.putBoolean(ChangePayPassActivity.this, "isPay", true);
                            finish();
                        }

                        @Override
                        public void onFinally(JSONObject obj, boolean isSuccess) {
                            super.onFinally(obj, isSuccess);
                            if (obj != null) {
                                try {
                                    if (obj.getInt("msgcode") == 0) {
                                        showToast(obj.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, true, true);
        }
    }

    /**
     * Unlike certain, this sends without checking any input first. It reuses the activity's
     * mRequest field rather than a local request.
     */
    private void getYan() {
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Common.sendSMSV2");
        mRequest.add("mobile", PreferencesUtils.getString(this, "mobile"));
        mRequest.add("ob_type", 3);
        mRequest.add("type", 1);
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(ChangePayPassActivity.this, 0, mRequest,
                new CustomHttpListener<CommonStringM>(this, true, CommonStringM.class) {
                    @Override
                    public void doWork(CommonStringM data, String code) {
                        showToast("验证码已发送到您的手机，请注意查收");
                        // The previous countdown is cancelled first so two timers never update
                        // tvHuoqu at once.
                        if (timeCount != null)
                            timeCount.cancel();
                        // Runs 120000 ms with a tick every 1000 ms, so the label counts down from
                        // about 119.
                        timeCount = new TimeCount(120000, 1000);
                        timeCount.start();
                    }

                    @Override
                    public void onFinally(JSONObject obj, boolean isSuccess) {
                        super.onFinally(obj, isSuccess);
                        if (obj != null) {
                            try {
                                if (obj.getInt("msgcode") == 0) {
                                    showToast(obj.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true, true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after the activity is destroyed.
        if (timeCount != null)
            timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Declared as an inner class so its callbacks can reach tvHuoqu directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the get-code view becomes tappable again with its normal
            // background.
            tvHuoqu.setText("重新验证");
            tvHuoqu.setClickable(true);
            tvHuoqu.setBackgroundResource(R.drawable.bg_zhuchange);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-disables the view and shows whole seconds. For example, 119500 ms
            // divided by 1000 in long arithmetic gives 119.
            tvHuoqu.setClickable(false);
            tvHuoqu.setBackgroundResource(R.drawable.wuxiao_button_bg);
            tvHuoqu.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }

    }

}
