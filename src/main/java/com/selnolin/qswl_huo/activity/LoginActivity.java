/*
 * Runs the phone-and-password login screen, including its SMS verification code and a
 * remember-password toggle. onCreate binds the views and calls init, which can first show a
 * forced-logout notice and reset the stored session, then turns the login button on or off as the
 * two fields change. A tap on login checks the input and posts a login request. On success,
 * showLoginData writes the session to preferences, creates or logs into a chat account named after
 * the phone number, and sets the push alias before the screen finishes. onStart later refills the
 * fields from those saved values.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.model.LoginM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.yolanda.nohttp.NoHttp;

import java.util.Set;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

/**
 * Each view field is filled when ButterKnife.bind runs in onCreate, and every clickable view is
 * routed to onClick.
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.denglu_et_phone)
    EditText dengluEtPhone;
    @Bind(R.id.denglu_et_password)
    EditText dengluEtMima;
    @Bind(R.id.denglu_btn_login)
    TextView dengluBtnLogin;
    @Bind(R.id.denglu_btn_zhuce)
    TextView dengluBtnZhuce;
    @Bind(R.id.denglu_btn_wangji)
    TextView dengluBtnWangji;
    @Bind(R.id.zhuce_et_yanzheng)
    EditText zhuceEtYanzheng;
    @Bind(R.id.reg_btn_yanzheng)
    TextView regBtnYanzheng;
    @Bind(R.id.iv_remember)
    ImageView ivRemember;
    @Bind(R.id.lay_remember)
    LinearLayout layRemember;
    @Bind(R.id.lay_helpcenter_login)
    FrameLayout layHelpcenterLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        changeTitle("登录");
        // The back button comes from the shared title layout rather than the bound fields, so it
        // is looked up directly and hidden here.
        findViewById(R.id.btn_back).setVisibility(View.GONE);

        // init must run after ButterKnife.bind, because it attaches watchers to the bound fields.
        init();
    }

    @Override
    public void init() {

        // An isTi extra of 1 opens the screen as a forced logout. Any other value, or no extra at
        // all (which yields -1), skips the whole block.
        if (getIntent().getIntExtra("isTi", -1) == 1) {
            CustomBaseDialog dialog = new CustomBaseDialog(this, "您的帐号在别的设备上登录，您被迫下线！");
            dialog.widthScale(0.8f);
            dialog.show();
            // The dialog can't be cancelled by touching outside it or by pressing back, so its
            // confirm button is the only way to dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // Resets the stored session to logged-out values: id 0, empty profile strings and
            // confirm status 1.
            PreferencesUtils.putBoolean(this, "isLogin", false);
            PreferencesUtils.putInt(this, "id", 0);
            PreferencesUtils.putString(this, "avatar", "");
            PreferencesUtils.putString(this, "real_name", "");
            PreferencesUtils.putInt(this, "confirm", 1);
            PreferencesUtils.putString(this, "IS_Diever", "");
            PreferencesUtils.putString(this, "IS_UPDATA_YunFei", "");
            PreferencesUtils.putString(this, "IS_PayBao", "");

            JPushInterface.stopPush(this);

            // This reads back the isLogin flag written just above to choose between the id-based
            // alias and a blank alias.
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

            // isTs defaults to true, so push is turned back on unless that preference has been
            // stored as false.
            if (PreferencesUtils.getBoolean(this, "isTs", true)) {
                JPushInterface.resumePush(this);
            } else {
                JPushInterface.stopPush(this);
            }
        }

        // Both watchers apply the same rule, because either field can change: the login button is
        // clickable only when both trimmed texts are non-empty. Otherwise it shows the
        // bg_chengchange background and ignores taps.
        dengluEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(dengluEtPhone.getText().toString().trim()) || TextUtils.isEmpty(dengluEtMima.getText().toString().trim())) {
                    dengluBtnLogin.setBackgroundResource(R.drawable.bg_chengchange);
                    dengluBtnLogin.setClickable(false);
                } else {
                    dengluBtnLogin.setBackgroundResource(R.drawable.yellow_change_selector);
                    dengluBtnLogin.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard once the trimmed phone text reaches 11 characters, the length
                // at which a number is treated as complete.
                if (s.toString().trim().length() == 11)
                    hideSoftInput(baseContext, dengluEtPhone);
            }
        });

        dengluEtMima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(dengluEtPhone.getText().toString().trim()) || TextUtils.isEmpty(dengluEtMima.getText().toString().trim())) {
                    dengluBtnLogin.setClickable(false);
                    dengluBtnLogin.setBackgroundResource(R.drawable.bg_chengchange);
                } else {
                    dengluBtnLogin.setBackgroundResource(R.drawable.yellow_change_selector);
                    dengluBtnLogin.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so values saved by showLoginData replace whatever the fields held.
        // The phone is always restored, but the password only when remember is on.
        if (PreferencesUtils.getBoolean(this, "isRemember", false)) {
            ivRemember.setImageResource(R.mipmap.dui_xiao);
            if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "mobile")))
                dengluEtPhone.setText(PreferencesUtils.getString(this, "mobile"));
            else
                dengluEtPhone.setText("");

            if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "password")))
                dengluEtMima.setText(PreferencesUtils.getString(this, "password"));
            else
                dengluEtMima.setText("");

        } else {
            ivRemember.setImageResource(R.mipmap.hong_kuang);
            if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "mobile")))
                dengluEtPhone.setText(PreferencesUtils.getString(this, "mobile"));
            else
                dengluEtPhone.setText("");
        }

    }

    @OnClick({R.id.reg_btn_yanzheng, R.id.lay_remember, R.id.lay_helpcenter_login, R.id.denglu_btn_login, R.id.denglu_btn_wangji, R.id.denglu_btn_zhuce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_btn_yanzheng:
                // The SMS code is requested only for a non-blank phone that passes isMobileNo.
                if (TextUtils.isEmpty(dengluEtPhone.getText().toString().trim()))
                    showToast("手机号为空");
                else if (!isMobileNo(dengluEtPhone.getText().toString()))
                    showToast("手机号格式错误");
                else {
                    getYan();
                }

                break;
            case R.id.lay_remember:

                // Flips the stored isRemember flag and its icon together. With no stored flag, the
                // default false means the first tap turns it on.
                if (!PreferencesUtils.getBoolean(this, "isRemember", false)) {
                    PreferencesUtils.putBoolean(this, "isRemember", true);
                    ivRemember.setImageResource(R.mipmap.dui_xiao);

                } else {
                    PreferencesUtils.putBoolean(this, "isRemember", false);
                    ivRemember.setImageResource(R.mipmap.hong_kuang);
                }
                break;
            case R.id.lay_helpcenter_login:
                Intent intent = new Intent(this, WebActivity.class);
                // Opens the web page in its help-center mode, selected by type 5.
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.denglu_btn_login:           //登录
                loging();
                break;
            case R.id.denglu_btn_wangji:
                intent = new Intent(this, FindPassActivity.class);
                startActivity(intent);
                break;
            case R.id.denglu_btn_zhuce:
                intent = new Intent(this, RegistActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Holds the resend countdown so a new code request, or onDestroy, can cancel a timer that is
     * still running.
     */
    private TimeCount time;

    /**
     * Posts the SMS request for the entered phone with type 1. The token is the MD5 of the time
     * value from CommonUtil.getSystemTime, wrapped in fixed prefix and suffix strings, and that
     * same time is sent alongside it.
     */
    private void getYan() {
        int times = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Common.sendSMS");
        mRequest.add("mobile", dengluEtPhone.getText().toString());
        mRequest.add("type", 1);
        mRequest.add("time", times);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_SALT_PREFIX" + times + "YOUR_TOKEN_SALT_SUFFIX"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonStringM>(this, true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM regData, String code) {
                showToast("验证码已发送到您的手机，请注意查收");
                // Cancels any running countdown first, so two timers never write to the button at
                // once.
                if (time != null)
                    time.cancel();

                // 2 * 60 * 1000 is 120000 ms with 1000 ms ticks, so the button counts down for
                // about two minutes before it can be tapped again.
                time = new TimeCount(2 * 60 * 1000, 1000);
                time.start();
            }

            @Override
            public void onFinally(JSONObject json, boolean isSuccess) {
                super.onFinally(json, isSuccess);
                try {
                    if (json != null)
                        if (json.getInt("msgcode") == 0)
                            showToast(json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, so onTick and onFinish can no longer touch the button after the
        // activity is gone.
        if (time != null)
            time.cancel();
        super.onDestroy();
    }

    /**
     * Keeps the code button unclickable while counting down and makes it clickable again when time
     * runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            regBtnYanzheng.setText("重新验证");
            regBtnYanzheng.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            regBtnYanzheng.setClickable(false);
            // Integer division drops the milliseconds, so 119500 ms left shows as 119.
            regBtnYanzheng.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, bad phone format, blank
     * password, then a trimmed password shorter than 6 characters. For example, "abc12" stops with
     * the too-short message.
     */
    private void loging() {
        if (TextUtils.isEmpty(dengluEtPhone.getText().toString()))
            showToast("手机号不能为空");
        else if (!isMobileNo(dengluEtPhone.getText().toString()))
            showToast("手机号格式错误");
        else if (TextUtils.isEmpty(dengluEtMima.getText().toString().trim()))
            showToast("密码不能为空");
        else if (dengluEtMima.getText().toString().trim().length() < 6)
            showToast("登录密码不能小于6位");
        else {
            // The token is built the same way as in getYan, from a fresh time value.
            int time = CommonUtil.getSystemTime();
            mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "HzUser.login");
            mRequest.add("mobile", dengluEtPhone.getText().toString().trim());
            mRequest.add("password", dengluEtMima.getText().toString().trim());
            // The verification code is sent as typed, even when it is empty.
            mRequest.add("verify_code", zhuceEtYanzheng.getText().toString().trim());
            mRequest.add("user_type", 1);
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_SALT_PREFIX" + time + "YOUR_TOKEN_SALT_SUFFIX"));

            CallServer.getRequestInstance().add(LoginActivity.this, 0, mRequest, new CustomHttpListener<LoginM>(this, true, LoginM.class) {
                @Override
                public void doWork(LoginM dataM, String code) {
                    // Session data is saved before the login flags are set and the screen
                    // finishes.
                    showLoginData(dataM);

                    Const.isLogin = true;
                    Const.isDataChange = true;
                    showToast(dataM.getMsg());

                    // Stores ISRetJPush as 1 for later readers of that preference.
                    PreferencesUtils.putInt(baseContext, "ISRetJPush", 1);

                    // Only an isChange extra of 1 opens MainActivity before this screen closes;
                    // otherwise the user returns to the previous screen.
                    if (getIntent().getIntExtra("isChange", -1) == 1)
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));

                    finish();
                }

                @Override
                public void onFinally(JSONObject json, boolean isSuccess) {
                    super.onFinally(json, isSuccess);
                    try {
                        if (json != null)
                            if (json.getInt("msgcode") == 0)
                                showToast(json.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, true, true);
        }
    }

    //比较版本
    private boolean compare() {
        // Removes every dot and compares the results as integers, so "1.0.7" becomes 107, which is
        // less than 108 from "1.0.8", and the method returns true.
        String version = Tools.getVersion(this);
        String chaBan = "1.0.8";
        int a = Integer.valueOf(version.replace(".", ""));
        int b = Integer.valueOf(chaBan.replace(".", ""));

        if (a < b)
            return true;
        else
            return false;
    }

    /**
     * A simple notice dialog from the base dialog library. It shows the given text in the
     * jiebang_dialog layout and has one button that dismisses it.
     */
    public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
        String string;
        TextView tv_Title;
        TextView tv_Certain;

        public CustomBaseDialog(Context context, String string) {
            super(context);
            this.string = string;
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.jiebang_dialog, null);
            // Gives the dialog a white background with corners rounded by 5 dp.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Title = inflate.findViewById(R.id.tv_content);
            tv_Certain = inflate.findViewById(R.id.tv_cer);
            // An empty or null string leaves whatever text the layout already has.
            if (!TextUtils.isEmpty(string))
                tv_Title.setText(string);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * EMClient.createAccount blocks and throws HyphenateException on failure, so it runs on a new
     * thread. The callback is then called on that thread, not on the UI thread.
     */
    private void createAccountToServer(final String uname, final String pwd, final EMCallBack callback) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    //注册开放注册逻辑，不需要和自己的服务器交互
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

    private void createRandomAccountAndLoginChatServer() {
        // The chat account name is Const.hxName followed by the untrimmed phone text. Every
        // account shares the password Const.hxPass.
        final String randomAccount = Const.hxName + dengluEtPhone.getText().toString();
        final String userPwd = Const.hxPass;
        createAccountToServer(randomAccount, userPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Switches to the UI thread before logging in. The login runs only if the client
                // is not connected or has not logged in before.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!EMClient.getInstance().isConnected() || !EMClient.getInstance().isLoggedInBefore()) {
                            loginHuanxinServer(randomAccount, userPwd);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Error code 203 follows the same login path as success. Codes 2, 202 and
                        // 101 show their own toasts, and any other code shows the error message.
                        if (errorCode == 2) {
                            Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == 203) {
                            if (!EMClient.getInstance().isConnected() || !EMClient.getInstance().isLoggedInBefore()) {
                                loginHuanxinServer(randomAccount, userPwd);
                            }
                        } else if (errorCode == 202) {
                            Toast.makeText(getApplicationContext(), "无开放注册权限", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == 101) {
                            Toast.makeText(getApplicationContext(), "用户名非法", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "注册失败：" + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loginHuanxinServer(String randomAccount, String userPwd) {
        // The result of the chat login is only logged; neither outcome changes the screen.
        EMClient.getInstance().login(randomAccount, userPwd, new EMCallBack() {
            public void onSuccess() {
                Log.d("main", "登录聊天服务器成功！");
                Log.i("LoginHx", "登录聊天服务器成功！");

            }

            public void onProgress(int progress, String status) {
            }

            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
            }
        });
    }

    /**
     * Called from the login success handler. It marks the session as logged in with the returned
     * user id, starts the chat account setup in the background, and then points push at this user.
     */
    private void showLoginData(LoginM dataM) {
        PreferencesUtils.putBoolean(this, "isLogin", true);
        PreferencesUtils.putInt(this, "id", dataM.getData().getId());

        createRandomAccountAndLoginChatServer();

        JPushInterface.stopPush(LoginActivity.this);

        if (PreferencesUtils.getBoolean(LoginActivity.this, "isLogin")) {
            // With the id just stored, the alias is the prefix plus that id; for example, id 42
            // gives qswl_huozhu42.
            JPushInterface.setAlias(LoginActivity.this, "qswl_huozhu" + PreferencesUtils.getInt(LoginActivity.this, "id"), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.i("info", i + ":" + s);
                }
            });

        } else {
            JPushInterface.setAlias(LoginActivity.this, "", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.i("info", i + ":" + s);
                }
            });
        }

        if (PreferencesUtils.getBoolean(LoginActivity.this, "isTs", true)) {
            JPushInterface.resumePush(LoginActivity.this);
        } else {
            JPushInterface.stopPush(LoginActivity.this);
        }

        // These trimmed values are what onStart puts back into the fields. The password is
        // restored only while remember is on.
        PreferencesUtils.putString(this, "mobile", dengluEtPhone.getText().toString().trim());
        PreferencesUtils.putString(this, "password", dengluEtMima.getText().toString().trim());

        PreferencesUtils.putInt(this, "confirm", dataM.getData().getApprove_status());
        // Only an is_pay_default of exactly 1 stores isPay as true; any other value stores false.
        if (dataM.getData().getIs_pay_default() == 1)
            PreferencesUtils.putBoolean(this, "isPay", true);
        else
            PreferencesUtils.putBoolean(this, "isPay", false);
        PreferencesUtils.putString(this, "avatar", dataM.getData().getLogo());
        PreferencesUtils.putString(this, "zhifubao", dataM.getData().getAlipay_account());
        PreferencesUtils.putString(this, "weixin", dataM.getData().getWx_account());
        PreferencesUtils.putString(this, "IS_Diever", dataM.getData().getIs_driver());
    }


}
