/*
 * Runs a registration screen where the user enters a phone number, an SMS code and a password,
 * asks for a code, and then submits. onClick handles the three clickable views. getYan and zhuce
 * each build a signed NoHttp request in the shared mRequest field and queue it through CallServer.
 * A successful registration goes through showRegData, which writes preferences, creates an account
 * on the chat server and logs into it, and sets a JPush alias. The time field holds the resend
 * countdown: getYan restarts it after each successful code request, and onDestroy cancels it.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.model.RegistDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.ActivityStack;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class RegistActivity extends BaseActivity {

    @Bind(R.id.denglu_et_phone)
    EditText zhuceEtPhone;
    @Bind(R.id.zhuce_et_yanzheng)
    EditText zhuceEtYanzheng;
    @Bind(R.id.reg_btn_yanzheng)
    TextView regBtnYanzheng;
    @Bind(R.id.denglu_et_password)
    EditText zhuceEtPassword;
    @Bind(R.id.lay_xieyi)
    LinearLayout layXieyi;
    @Bind(R.id.denglu_btn_reg)
    TextView zhuceBtnZhuce;

    /**
     * Null until the first code request succeeds. Each later success cancels the old countdown
     * before replacing it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must come before init, because the text watchers read the bound fields.
        ButterKnife.bind(this);
        changeTitle("注册");
        init();
    }

    @Override
    public void init() {
        zhuceEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check reads all three fields, not just s, so a change in any one field
                // re-runs the same logic for the register button.
                if (!TextUtils.isEmpty(zhuceEtPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(zhuceEtYanzheng.getText().toString().trim())
                        && !TextUtils.isEmpty(zhuceEtPassword.getText().toString().trim())) {
                    zhuceBtnZhuce.setBackgroundResource(R.drawable.bg_chengchange);
                    zhuceBtnZhuce.setClickable(true);
                } else {
                    zhuceBtnZhuce.setClickable(true);
                    zhuceBtnZhuce.setBackgroundResource(R.drawable.bg_chengchange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the start and end of the text are trimmed, so spaces inside the text count
                // toward the length. For example, typing the last digit of "13800000000" reaches
                // 11 characters and hides the keyboard.
                if (s.toString().trim().length() == 11) {
                    hideSoftInput(baseContext, zhuceEtPhone);
                }
            }
        });

        zhuceEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(zhuceEtPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(zhuceEtYanzheng.getText().toString().trim())
                        && !TextUtils.isEmpty(zhuceEtPassword.getText().toString().trim())) {
                    zhuceBtnZhuce.setBackgroundResource(R.drawable.bg_chengchange);
                    zhuceBtnZhuce.setClickable(true);
                } else {
                    zhuceBtnZhuce.setClickable(true);
                    zhuceBtnZhuce.setBackgroundResource(R.drawable.bg_chengchange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        zhuceEtYanzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(zhuceEtPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(zhuceEtYanzheng.getText().toString().trim())
                        && !TextUtils.isEmpty(zhuceEtPassword.getText().toString().trim())) {
                    zhuceBtnZhuce.setBackgroundResource(R.drawable.bg_chengchange);
                    zhuceBtnZhuce.setClickable(true);
                } else {
                    zhuceBtnZhuce.setClickable(true);
                    zhuceBtnZhuce.setBackgroundResource(R.drawable.bg_chengchange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * These IDs match the three views wired to onClick in the ViewBinder. An ID with no case below
     * does nothing.
     */
    @OnClick({R.id.reg_btn_yanzheng,
            R.id.lay_xieyi,
            R.id.denglu_btn_reg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_btn_yanzheng:     //获取验证码
                if (TextUtils.isEmpty(zhuceEtPhone.getText().toString().trim())) {
                    showToast("手机号为空");
                } else if (!isMobileNo(zhuceEtPhone.getText().toString())) {
                    showToast("手机号格式错误");
                } else {
                    getYan();
                }
                break;

            case R.id.lay_xieyi:
                // Passes the integer 1 as the "type" extra. WebActivity decides what that value
                // selects.
                Intent intent = new Intent(RegistActivity.this, WebActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.denglu_btn_reg:
                zhuce();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows. The
     * order is: phone empty, phone format, code empty, password empty, then password shorter than
     * 6 characters after trimming. For example, a valid phone and code with password "12345"
     * reaches the length check and sends nothing.
     */
    private void zhuce() {
        if (TextUtils.isEmpty(zhuceEtPhone.getText().toString().trim())) {
            showToast("手机号为空");
        } else if (!isMobileNo(zhuceEtPhone.getText().toString().trim())) {
            showToast("手机号格式错误");
        } else if (TextUtils.isEmpty(zhuceEtYanzheng.getText().toString().trim())) {
            showToast("验证码为空");
        } else if (TextUtils.isEmpty(zhuceEtPassword.getText().toString().trim())) {
            showToast("登录密码为空");
        } else if (zhuceEtPassword.getText().toString().trim().length() < 6) {
            showToast("登录密码位数不能小于6");
        } else {
            // One timestamp is sent as "time" and also hashed into "token", so both fields come
            // from the same value.
            int time = CommonUtil.getSystemTime();
            mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "HzUser.register");
            mRequest.add("mobile", zhuceEtPhone.getText().toString().trim());
            mRequest.add("password", zhuceEtPassword.getText().toString().trim());
            mRequest.add("verify_code", zhuceEtYanzheng.getText().toString().trim());
            // user_type is fixed at 1 for every registration from this screen.
            mRequest.add("user_type", 1);
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

            // The request is queued under what 0; doWork receives the reply already typed as
            // RegistDataM.
            CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<RegistDataM>
                    (this, true, RegistDataM.class) {
                @Override
                public void doWork(RegistDataM data, String code) {
                    // Preferences, chat and push setup run before this screen finishes, while the
                    // activity is still a valid context.
                    showRegData(data);
                    ActivityStack.getScreenManager().popOneActivity(LoginActivity.class);
                    // Sets the shared Const.isLogin flag, which other screens can read.
                    Const.isLogin = true;
                    showToast(data.getMsg());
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
     * Copies the registered user's fields from data.getData() into preferences. It marks the user
     * logged in, sets isRemember to false and stores an empty saved password. Then it starts chat
     * and push setup, and stores the profile fields.
     */
    private void showRegData(RegistDataM data) {
        PreferencesUtils.putBoolean(RegistActivity.this, "isLogin", true);
        PreferencesUtils.putInt(RegistActivity.this, "id", data.getData().getId());
        PreferencesUtils.putBoolean(RegistActivity.this, "isRemember", false);
        PreferencesUtils.putString(RegistActivity.this, "password", "");

        // This starts a worker thread and returns at once, so the push and preference steps below
        // do not wait for the chat account.
        createRandomAccountAndLoginChatServer();

        // Push is stopped before the alias is set and is resumed below only if allowed. isLogin
        // was stored true just above, so the first branch is the one expected. For example, id 42
        // gives the alias "qswl_huozhu42".
        JPushInterface.stopPush(this);
        if (PreferencesUtils.getBoolean(this, "isLogin")) {
            JPushInterface.setAlias(this, "qswl_huozhu" + PreferencesUtils.getInt(this, "id"), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.i("info", i + ":" + s);
                }
            });
        } else {
            JPushInterface.setAlias(this, "", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.i("info", i + ":" + s);
                }
            });
        }

        // isTs defaults to true when unset, so push resumes unless isTs was stored false.
        if (PreferencesUtils.getBoolean(this, "isTs", true)) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }

        PreferencesUtils.putString(RegistActivity.this, "mobile", zhuceEtPhone.getText().toString().trim());
        PreferencesUtils.putInt(RegistActivity.this, "confirm", data.getData().getApprove_status());
        // Only the value 1 sets isPay to true. Any other value, 0 included, stores false.
        if (data.getData().getIs_pay_default() == 1) {
            PreferencesUtils.putBoolean(RegistActivity.this, "isPay", true);
        } else {
            PreferencesUtils.putBoolean(RegistActivity.this, "isPay", false);
        }
        PreferencesUtils.putString(RegistActivity.this, "avatar", data.getData().getLogo());
        PreferencesUtils.putString(RegistActivity.this, "zhifubao", data.getData().getAlipay_account());
        PreferencesUtils.putString(RegistActivity.this, "weixin", data.getData().getWx_account());
        PreferencesUtils.putString(RegistActivity.this, "IS_Diever", data.getData().getIs_driver());
    }

    private void createRandomAccountAndLoginChatServer() {
        // The chat user name is Const.hxName followed by the phone text as typed, untrimmed. Every
        // account shares Const.hxPass as its password.
        final String randomAccount = Const.hxName + zhuceEtPhone.getText().toString();
        final String userPwd = Const.hxPass;

        createAccountToServer(randomAccount, userPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // createAccountToServer calls back on its worker thread, so the UI work is posted
                // to the main thread. Login is tried only when the client reports no earlier
                // session.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!EMClient.getInstance().isLoggedInBefore()) {
                            loginHuanxinServer(randomAccount, userPwd);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int errorCode, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Error code 2 shows a toast and still tries to log in. Code 203 only
                        // tries to log in. Codes 202, 101 and any others show a toast. Every error
                        // branch then calls finish() on this activity.
                        if (errorCode == 2) {
                            Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                            if (!EMClient.getInstance().isLoggedInBefore()) {
                                loginHuanxinServer(randomAccount, userPwd);
                            }
                        } else {
                            if (errorCode == 203) {
                                if (!EMClient.getInstance().isLoggedInBefore()) {
                                    loginHuanxinServer(randomAccount, userPwd);
                                }
                            } else if (errorCode == 202) {
                                Toast.makeText(getApplicationContext(), "无开放注册权限", Toast.LENGTH_SHORT).show();
                            } else if (errorCode == 101) {
                                Toast.makeText(getApplicationContext(), "用户名非法", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "注册失败：" + message, Toast.LENGTH_SHORT).show();
                            }
                        }
                        finish();
                    }
                });
            }
        });

    }

    /**
     * 调用环信登录方法
     *
     * @param account
     * @param pwd
     */
    @Override
    public void loginHuanxinServer(String account, String pwd) {

        // The outcome is only logged. Neither success nor failure changes the UI or preferences.
        EMClient.getInstance().login(account, pwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {

                Log.d("main", "登录聊天服务器成功！");
                Log.i("HxLogin", "Login_Ok");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

                Log.d("main", "登录聊天服务器失败！");
            }
        });
    }

    /**
     * 向服务器注册账号
     *
     * @param uname
     * @param pwd
     * @param callback
     */
    private void createAccountToServer(final String uname, final String pwd, final EMCallBack callback) {
        // createAccount blocks, so it runs on a new thread. The callback runs on that same thread:
        // onSuccess after creation, or onError with the exception's error code and message. With a
        // null callback, the result is dropped.
        final Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().createAccount(uname, pwd);

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (final HyphenateException e) {
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Requests an SMS code for the phone text exactly as typed, with ob_type and type both fixed
     * at 1. The request is signed the same way as zhuce: one timestamp, also hashed into the
     * token.
     */
    private void getYan() {
        int times = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Common.sendSMSV2");
        mRequest.add("mobile", zhuceEtPhone.getText().toString());
        mRequest.add("ob_type", 1);
        mRequest.add("type", 1);
        mRequest.add("time", times);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + times + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonStringM>
                (this, true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM regData, String regCode) {
                showToast("验证码已发送到您的手机，请注意查收");
                // Cancelling the old countdown first keeps two timers from writing to the same
                // button.
                if (time != null)
                    time.cancel();
                // Counts down 120000 ms in 1000 ms steps. onTick shows the whole seconds left, so
                // 119500 ms shows 119.
                time = new TimeCount(120000, 1000);
                time.start();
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
        // Cancelling stops ticks from writing to the button after the activity is destroyed.
        if (time != null)
            time.cancel();
        super.onDestroy();
    }

    /**
     * TimeCount is an inner class, so its callbacks reach regBtnYanzheng on the enclosing
     * activity. This is why onDestroy must cancel it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // onFinish is the only place that makes the button clickable again, once the full
            // duration has passed.
            regBtnYanzheng.setText("重新验证");
            regBtnYanzheng.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Every tick disables the button again, so it stays locked for the whole countdown.
            regBtnYanzheng.setClickable(false);
            regBtnYanzheng.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }
}
