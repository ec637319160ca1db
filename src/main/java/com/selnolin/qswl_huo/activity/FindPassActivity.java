/*
 * Lets a user reset a forgotten password in two server calls: one sends an SMS code to the phone
 * number, and the other submits that code with the new password and its confirmation. Both
 * requests are built on the shared mRequest, signed with an MD5 token of the current time, and
 * queued through CallServer with a listener whose doWork runs the success path. After a successful
 * reset the activity stores the number and new password in preferences and marks the user logged
 * out. It then sets up the chat account derived from the number, clears the activity stack down to
 * MainActivity and opens the login screen. A TimeCount countdown locks the send-code button for
 * two minutes after each code is sent.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ChangeInfoM;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.ActivityStack;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class FindPassActivity extends BaseActivity {
    @Bind(R.id.for_et_phone)
    EditText forEtPhone;
    @Bind(R.id.for_et_password)
    EditText forEtPassword;
    @Bind(R.id.for_et_queren)
    EditText forEtQueren;
    @Bind(R.id.for_et_yanzheng)
    EditText forEtYanzheng;
    @Bind(R.id.find_btn_yanzheng)
    TextView findBtnYanzheng;
    @Bind(R.id.find_btn_cen)
    TextView findBtnCen;
    /**
     * Countdown for the send-code button. It is null until the first code is sent, and a new
     * instance replaces it on each later send.
     */
    private TimeCount timeCount;

    /**
     * ButterKnife.bind must come after setContentView so the ids resolve. init must follow bind
     * because it adds watchers to the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass);
        ButterKnife.bind(this);
        changeTitle("忘记密码");

        init();
    }

    @Override
    public void init() {
        // Each of the four watchers runs the same check over all four fields, so an edit to any
        // one of them re-evaluates the submit button's background and clickability. The real input
        // validation happens in certain when the button is pressed.
        forEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断是否显示
                if (TextUtils.isEmpty(forEtPhone.getText().toString().trim()) || TextUtils.isEmpty(forEtPassword.getText().toString().trim()) || TextUtils.isEmpty(forEtQueren.getText().toString()) || TextUtils.isEmpty(forEtYanzheng.getText().toString().trim())) {
                    findBtnCen.setBackgroundResource(R.drawable.bg_chengchange);
                    findBtnCen.setClickable(true);
                } else {
                    findBtnCen.setBackgroundResource(R.drawable.bg_chengchange);
                    findBtnCen.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the trimmed number reaches 11 characters the keyboard is hidden. Any later
                // edit that leaves it at 11 hides it again, and other lengths leave the keyboard
                // as it is.
                if(s.toString().trim().length()==11){
                    hideSoftInput(baseContext, forEtPhone);
                }
            }
        });
        forEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断是否显示
                if (TextUtils.isEmpty(forEtPhone.getText().toString().trim()) || TextUtils.isEmpty(forEtPassword.getText().toString().trim()) || TextUtils.isEmpty(forEtQueren.getText().toString()) || TextUtils.isEmpty(forEtYanzheng.getText().toString().trim())) {
                    findBtnCen.setBackgroundResource(R.drawable.bg_chengchange);
                    findBtnCen.setClickable(true);
                } else {
                    findBtnCen.setBackgroundResource(R.drawable.bg_chengchange);
                    findBtnCen.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        forEtQueren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断是否显示
                if (TextUtils.isEmpty(forEtPhone.getText().toString().trim()) || TextUtils.isEmpty(forEtPassword.getText().toString().trim()) || TextUtils.isEmpty(forEtQueren.getText().toString()) || TextUtils.isEmpty(forEtYanzheng.getText().toString().trim())) {
                    findBtnCen.setBackgroundResource(R.drawable.bg_chengchange);
                    findBtnCen.setClickable(true);
                } else {
                    findBtnCen.setBackgroundResource(R.drawable.bg_chengchange);
                    findBtnCen.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        forEtYanzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断是否显示
                if (TextUtils.isEmpty(forEtPhone.getText().toString().trim()) || TextUtils.isEmpty(forEtPassword.getText().toString().trim()) || TextUtils.isEmpty(forEtQueren.getText().toString()) || TextUtils.isEmpty(forEtYanzheng.getText().toString().trim())) {
                    findBtnCen.setBackgroundResource(R.drawable.bg_chengchange);
                    findBtnCen.setClickable(true);
                } else {
                    findBtnCen.setBackgroundResource(R.drawable.bg_chengchange);
                    findBtnCen.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Both buttons share this handler through the generated binder, and the view id picks the
     * action. Any other id falls through the switch without effect.
     */
    @OnClick({R.id.find_btn_yanzheng, R.id.find_btn_cen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_btn_yanzheng:
                getYan();
                break;
            case R.id.find_btn_cen:
                certain();
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: empty number, malformed
     * number, empty code, empty password, password under six characters after trimming, then a
     * confirmation that differs after trimming. For example, a password of "12345" shows the
     * length message even if the confirmation also differs.
     */
    private void certain() {
        if (TextUtils.isEmpty(forEtPhone.getText().toString().trim())) {
            showToast("手机号为空");
        } else if (!isMobileNo(forEtPhone.getText().toString().trim())) {
            showToast("手机号格式错误");
        } else if (TextUtils.isEmpty(forEtYanzheng.getText().toString().trim())) {
            showToast("验证码为空");
        } else if (TextUtils.isEmpty(forEtPassword.getText().toString().trim())) {
            showToast("登录密码为空");
        } else if (forEtPassword.getText().toString().trim().length() < 6) {
            showToast("登录密码位数不能小于6");
        } else if (!forEtPassword.getText().toString().trim().equals(forEtQueren.getText().toString().trim())) {
            showToast("前后密码不一致");
        }  else {
            // The clock is read once, so the time parameter and the value hashed into the token
            // are the same number.
            int time = CommonUtil.getSystemTime();
            mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "Common.forgetPass");
            mRequest.add("password", forEtPassword.getText().toString().trim());
            mRequest.add("mobile", forEtPhone.getText().toString().trim());
            mRequest.add("verify_code", forEtYanzheng.getText().toString().trim());
            mRequest.add("terminal_type", 1);
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
            CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ChangeInfoM>(this, true, ChangeInfoM.class){
                @Override
                public void doWork(ChangeInfoM data, String code) {
                    showToast(data.getMsg());
                    createRandomAccountAndLoginChatServer();
                    PreferencesUtils.putBoolean(FindPassActivity.this, "isLogin", false);
                    PreferencesUtils.putString(FindPassActivity.this, "avatar", "");
                    PreferencesUtils.putInt(FindPassActivity.this, "id", 0);
                    PreferencesUtils.putString(FindPassActivity.this, "mobile", forEtPhone.getText().toString().trim());
                    PreferencesUtils.putString(FindPassActivity.this, "password", forEtPassword.getText().toString().trim());
                    // IndexTag is set to 1 before every activity but MainActivity is popped from
                    // the stack. LoginActivity is then started from this activity.
                    MainActivity.IndexTag = 1;
                    ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                    Intent intent = new Intent(FindPassActivity.this, LoginActivity.class);
                    startActivity(intent);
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

    private void createRandomAccountAndLoginChatServer() {
        // The chat account name is Const.hxName followed by the trimmed phone number, so the same
        // number always maps to the same account. Every such account shares the password
        // Const.hxPass.
        final String randomAccount = Const.hxName + forEtPhone.getText().toString().trim();
        final String userPwd = Const.hxPass;
        createAccountToServer(randomAccount, userPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // createAccountToServer reports back on its worker thread, so each outcome is
                // moved to the UI thread before logging in or showing a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("HxRegist", "Success");
                        // 注册成功后，登录聊天服务器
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
                    @Override
                    public void run() {
                        // An account that already exists is treated like a fresh one and logged
                        // into. The other known error codes, and any unknown code, only show a
                        // toast.
                        if (errorCode == EMError.NETWORK_ERROR) {
                            Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == EMError.USER_ALREADY_EXIST) {
                            if (!EMClient.getInstance().isLoggedInBefore()) {
                                loginHuanxinServer(randomAccount, userPwd);
                            }
                        } else if (errorCode == EMError.USER_AUTHENTICATION_FAILED) {
                            Toast.makeText(getApplicationContext(), "无开放注册权限", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == EMError.USER_ILLEGAL_ARGUMENT) {
                            Toast.makeText(getApplicationContext(), "用户名非法", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "注册失败：" + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the blocking createAccount call on a new thread and reports through callback from that
     * same thread. It calls onSuccess if the call returns, or onError with the exception's code
     * and message if it throws HyphenateException. A null callback is allowed and silences both
     * outcomes.
     */
    private void createAccountToServer(final String uname, final String pwd, final EMCallBack callback) {
        // 调用sdk注册方法
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    EMClient.getInstance().createAccount(uname, pwd);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (HyphenateException e) {
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        });
        thread.start();

    }

    /**
     * Logs into the chat server asynchronously. When the login succeeds, the isLogin preference is
     * read at that moment, and hxLogout ends the chat session again if it is false, which is the
     * value certain writes after a successful reset.
     */
    @Override
    public void loginHuanxinServer(String randomAccount, String userPwd) {
        EMClient.getInstance().login(randomAccount, userPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("main", "登录聊天服务器成功！");
                Log.i("LoginHx", "登录聊天服务器成功！");
                if (!PreferencesUtils.getBoolean(FindPassActivity.this, "isLogin")) {
                    hxLogout();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("HxLoginProgress", "From");
            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
                Log.i("HxLoginError", message);
            }
        });
    }

    /**
     * Requests an SMS code for the entered number once it is non-empty and passes isMobileNo. The
     * request is signed with the same time-and-token scheme as certain, and ob_type and type are
     * sent as fixed values.
     */
    private void getYan() {
        if (TextUtils.isEmpty(forEtPhone.getText().toString().trim())) {
            showToast("手机号为空");
        } else if (!isMobileNo(forEtPhone.getText().toString())) {
            showToast("手机号格式错误");
        } else {
            int time = CommonUtil.getSystemTime();
            mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "Common.sendSMSV2");
            mRequest.add("mobile", forEtPhone.getText().toString());
            mRequest.add("ob_type", 2);
            mRequest.add("type", 1);
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
            CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonStringM>(this, true, CommonStringM.class){
                @Override
                public void doWork(CommonStringM data, String code) {
                    showToast("验证码已发送到您的手机，请注意查收");
                    // A running countdown is cancelled before a new one starts, so two timers
                    // never write to the button label at once.
                    if (timeCount != null)
                        timeCount.cancel();
                    // 120000 ms with a 1000 ms interval gives a two-minute lock whose label
                    // updates once a second.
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from touching the bound views after the activity is
        // gone.
        if (timeCount != null)
            timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Declared as an inner class so its callbacks can reach the activity's findBtnYanzheng
     * directly. It disables the button on every tick and re-enables it when the countdown
     * finishes.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            findBtnYanzheng.setText("重新验证");
            findBtnYanzheng.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            findBtnYanzheng.setClickable(false);
            findBtnYanzheng.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }
}
