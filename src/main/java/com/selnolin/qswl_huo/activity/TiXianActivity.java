/*
 * Runs the withdrawal screen: it shows the withdrawable balance, lets the user pick one of two
 * stored payout accounts, checks the typed amount, collects a six-character payment password in a
 * dialog and posts the withdrawal. onCreate binds views, sets the account rows from preferences,
 * then sends one request for system parameters (minimum amount, fee rate) and one for user info
 * (balance). money, minMoney, type and tiXianHao are filled by those callbacks and by row clicks,
 * and are read when submit is tapped.
 */
package com.selnolin.qswl_huo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.model.TiXianM;
import com.selnolin.qswl_huo.model.UserInfoM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomProgress;
import com.selnolin.qswl_huo.view.MyWatcher;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class TiXianActivity extends BaseActivity {

    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @Bind(R.id.tv_baozhanghu)
    TextView tvBaozhanghu;
    @Bind(R.id.lay_zhifubao)
    LinearLayout layZhifubao;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.tv_weixinzhang)
    TextView tvWeixinzhang;
    @Bind(R.id.lay_weixin)
    LinearLayout layWeixin;
    @Bind(R.id.tv_jiao)
    TextView tvJiao;
    @Bind(R.id.tv_baoname)
    TextView tvBaoname;
    @Bind(R.id.tv_weixinname)
    TextView tvWeixinname;
    @Bind(R.id.tv_feilui)
    TextView tvFeilui;

    /**
     * Withdrawable balance parsed from the user-info reply; it stays 0 until that reply arrives,
     * so before then submit stops at the zero-balance toast.
     */
    double money;
    private int type;//1支付宝 2微信
    /**
     * Minimum withdrawal from the system parameters; while it is still empty the minimum check in
     * onClick is skipped.
     */
    private String minMoney = "";
    /**
     * Account string of the selected row, copied from preferences on each row click and sent as
     * the account parameter.
     */
    private String tiXianHao = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        // Binding has to follow setContentView and precede init, because init calls performClick
        // on the account rows and those clicks reach onClick only through the listeners attached
        // here.
        ButterKnife.bind(this);
        changeTitle("提现");
        showRight("提现记录");
        init();
        // The two requests are independent, so a submit tapped before they return sees an empty
        // minMoney or a zero balance.
        getInfo();
        getData();
    }

    private void getInfo() {
        // The token is the MD5 of a fixed prefix, this timestamp and a fixed suffix, so the time
        // parameter and the token must come from the same value.
        int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.systemParam");
        // Results are cached under the service key, and by this mode the network is tried first
        // and the cached reply is used when the network request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.systemParam");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new
                CustomHttpListener<SystemCanM>(this, true, SystemCanM.class) {

                    @Override
                    public void doWork(SystemCanM data, String code) {
                        saveData(data);
                    }

                    @Override
                    public void onFinally(JSONObject obj, boolean isSucceed) {
                        super.onFinally(obj, isSucceed);
                    }
                }, true, false);
    }

    private void saveData(SystemCanM data) {
        // Only the first entry of each parameter list is read; the minimum goes into the shared
        // static Const.minMoney and into this activity's field.
        Const.minMoney = data.getData().getPa_withdraw_less_limit().get(0).getValue();
        minMoney = Const.minMoney;
        // The rate value is shown as given with a percent sign after it, so a value of 0.6 appears
        // as 0.6% in the hint.
        tvFeilui.setText("提示：提现费率为" + data.getData().getPa_user_withdraw_rate().get(0).getValue() + "%");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before the reload so that one balance change causes one refresh when
        // the user returns to this screen.
        if (Const.isMoneyChange) {
            Const.isMoneyChange = false;
            getData();
        }
    }

    @Override
    public void init() {

        // The title-bar right button, labelled in onCreate, opens the withdrawal record list.
        findViewById(R.id.to_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TiXianActivity.this, TiXianRecordActivity.class));
            }
        });

        // The three branches cover both accounts stored, only weixin stored, and only zhifubao
        // stored; with neither stored no branch runs, so type stays 0 and tiXianHao stays empty.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "zhifubao")) &&
                !TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "weixin"))) {
            type = 1;
            // performClick goes through onClick, which resets both icons, marks this row and loads
            // tiXianHao from preferences.
            layZhifubao.performClick();
            //设置默认是支付宝
            tvBaozhanghu.setText("支付宝账户：" + PreferencesUtils.getString(TiXianActivity.this, "zhifubao"));
            // When no separate zhifubao_name is stored the displayed name falls back to trueName;
            // the weixin name lines follow the same rule.
            if (!TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "zhifubao_name"))) {
                tvBaoname.setText("支付宝姓名：" + PreferencesUtils.getString(TiXianActivity.this, "zhifubao_name"));
            } else {
                tvBaoname.setText("支付宝姓名：" + PreferencesUtils.getString(TiXianActivity.this, "trueName"));
            }
            if (!TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "weixin_name"))) {
                tvWeixinname.setText("微信姓名：" + PreferencesUtils.getString(TiXianActivity.this, "weixin_name"));
            } else {
                tvWeixinname.setText("微信姓名：" + PreferencesUtils.getString(TiXianActivity.this, "trueName"));
            }
            tvWeixinzhang.setText("微信账户：" + PreferencesUtils.getString(TiXianActivity.this, "weixin"));
        } else if (TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "zhifubao")) &&
                !TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "weixin"))) {
            type = 2;
            layWeixin.performClick();
            tvWeixinzhang.setText("微信账户：" + PreferencesUtils.getString(TiXianActivity.this, "weixin"));
            if (!TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "weixin_name"))) {
                tvWeixinname.setText("微信姓名：" + PreferencesUtils.getString(TiXianActivity.this, "weixin_name"));
            } else {
                tvWeixinname.setText("微信姓名：" + PreferencesUtils.getString(TiXianActivity.this, "trueName"));
            }
            ivWeixin.setImageResource(R.mipmap.red_quan);
            // Only the stored account stays visible, so the user cannot switch to a row with no
            // account behind it.
            layZhifubao.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "zhifubao")) &&
                TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "weixin"))) {
            type = 1;
            layZhifubao.performClick();
            tvBaozhanghu.setText("支付宝账户：" + PreferencesUtils.getString(TiXianActivity.this, "zhifubao"));
            if (!TextUtils.isEmpty(PreferencesUtils.getString(TiXianActivity.this, "zhifubao_name"))) {
                tvBaoname.setText("支付宝姓名：" + PreferencesUtils.getString(TiXianActivity.this, "zhifubao_name"));
            } else {
                tvBaoname.setText("支付宝姓名：" + PreferencesUtils.getString(TiXianActivity.this, "trueName"));
            }
            ivZhifubao.setImageResource(R.mipmap.red_quan);
            layWeixin.setVisibility(View.GONE);
        }

        etMoney.addTextChangedListener(new MyWatcher(5, 2));
    }

    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzUser.userInfo");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        // The user id is read from preferences as an int and identifies whose balance is returned.
        mRequest.add("user_id", PreferencesUtils.getInt(TiXianActivity.this, "id"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new
                CustomHttpListener<UserInfoM>(this, true, UserInfoM.class) {
                    @Override
                    public void doWork(UserInfoM data, String code) {
                        showData(data);
                    }

                    @Override
                    public void onFinally(JSONObject obj, boolean isSuccess) {
                        super.onFinally(obj, isSuccess);
                    }
                }, true, false);
    }

    private void showData(UserInfoM dataM) {
        // The account value is parsed with Double.valueOf, so the reply must hold a plain decimal
        // string.
        money = Double.valueOf(dataM.getData().getAccount());
        // Two decimals are always shown, for example an account of 12.5 appears as 12.50.
        tvMoney.setText("可提现金额：" + String.format("%.2f", money));

    }

    @OnClick({R.id.tv_jiao, R.id.lay_zhifubao, R.id.lay_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jiao:
                // Checks run in order: zero balance, empty input, below the minimum, more than the
                // balance; the first failing check shows a toast and returns.
                if (money == 0) {
                    showToast("您的余额为零，不能进行提现操作");
                    return;
                }
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    showToast("请输入提现您要提现的金额");
                    return;
                }

                // With minMoney "10" an entry of "5" is refused here; this check only applies once
                // the system parameters have arrived.
                if (!TextUtils.isEmpty(minMoney) && Double.valueOf(etMoney.getText().toString()) < Double.valueOf(minMoney)) {
                    showToast("提现金额不能小于" + minMoney);
                    return;
                }

                if (money == 0) {
                    showToast("您的余额为0不能进行提现");
                    return;
                }

                // With a balance of 100, an entry of "150" is refused here while "50" passes on to
                // the password dialog.
                if (money < Double.valueOf(etMoney.getText().toString())) {
                    showToast("您的余额不足，请您重新核对后再次提现");
                    return;
                }
                showTiXian(etMoney.getText().toString());
                break;
            case R.id.lay_zhifubao:
                // Both selection icons are cleared first so exactly one row looks selected after
                // the click.
                initfoot();
                type = 1;
                // The account sent with the withdrawal is re-read from preferences on every row
                // click rather than kept from init.
                tiXianHao = PreferencesUtils.getString(TiXianActivity.this, "zhifubao");
                ivZhifubao.setImageResource(R.mipmap.red_quan);
                break;
            case R.id.lay_weixin:
                initfoot();
                type = 2;
                tiXianHao = PreferencesUtils.getString(TiXianActivity.this, "weixin");
                ivWeixin.setImageResource(R.mipmap.red_quan);
                break;
        }
    }

    /**
     * Toggles the soft keyboard; HIDE_NOT_ALWAYS means a keyboard that was opened by force is not
     * hidden by this call.
     */
    private void toggleInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the soft keyboard attached to the window of the given view.
     */
    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the payment-password dialog: six boxes only show how many characters are in, while
     * the real input goes into the EditText found by the yincang id.
     */
    private void showTiXian(String str_money) {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(
                R.layout.zhifudia, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 获取自定义对话框中的每个文本框的引用
        final TextView pc1 = ll.findViewById(R.id.et_1);
        final TextView pc2 = ll.findViewById(R.id.et_2);
        final TextView pc3 = ll.findViewById(R.id.et_3);
        final TextView pc4 = ll.findViewById(R.id.et_4);
        final TextView pc5 = ll.findViewById(R.id.et_5);
        final TextView pc6 = ll.findViewById(R.id.et_6);
        final EditText dt = ll.findViewById(R.id.yincang);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Each box is square and takes a sixth of the width left after 40 dp and a fifth of the
        // screen; on a 1080 px screen where 40 dp is 120 px, (1080 − 120 − 216) / 6 = 124 px.
        int viewWith = (int) ((width - CommonUtil.dip2px(this, 40) - width * 0.2) / 6);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWith, viewWith);

        pc1.setLayoutParams(params); //将设置好的属性set回去
        pc2.setLayoutParams(params);
        pc3.setLayoutParams(params);
        pc4.setLayoutParams(params);
        pc5.setLayoutParams(params);
        pc6.setLayoutParams(params);

        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no copy or paste menu appears over the hidden password field.
        dt.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });

        TextView tv_text = ll.findViewById(R.id.tv_dialog_text);
        tv_text.setText("¥" + etMoney.getText().toString());

        // 创建对话框
        final AlertDialog tempDialog = builder.create();
        // The custom view is set with zero spacing on all four sides so the layout fills the
        // dialog.
        tempDialog.setView(ll, 0, 0, 0, 0);

        try {
            // The keyboard is requested only once the dialog is showing, since the input field has
            // no window to attach to before that.
            tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(dt, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        tempDialog.show();

        dt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Boxes before the current length take the filled drawables (ico_07 onward) and
                // the rest keep the empty ones (ico_01 to ico_06); for example, at length 3 the
                // first three boxes are filled.
                if (dt.getText().length() == 0) {

                    pc1.setBackgroundResource(R.drawable.ico_01);
                    pc2.setBackgroundResource(R.drawable.ico_02);
                    pc3.setBackgroundResource(R.drawable.ico_03);
                    pc4.setBackgroundResource(R.drawable.ico_04);
                    pc5.setBackgroundResource(R.drawable.ico_05);
                    pc6.setBackgroundResource(R.drawable.ico_06);

                }

                if (dt.getText().length() == 1) {
                    pc1.setBackgroundResource(R.drawable.ico_07);
                    pc2.setBackgroundResource(R.drawable.ico_02);
                    pc3.setBackgroundResource(R.drawable.ico_03);
                    pc4.setBackgroundResource(R.drawable.ico_04);
                    pc5.setBackgroundResource(R.drawable.ico_05);
                    pc6.setBackgroundResource(R.drawable.ico_06);
                }

                if (dt.getText().length() == 2) {
                    pc1.setBackgroundResource(R.drawable.ico_07);
                    pc2.setBackgroundResource(R.drawable.ico_08);
                    pc3.setBackgroundResource(R.drawable.ico_03);
                    pc4.setBackgroundResource(R.drawable.ico_04);
                    pc5.setBackgroundResource(R.drawable.ico_05);
                    pc6.setBackgroundResource(R.drawable.ico_06);
                }

                if (dt.getText().length() == 3) {
                    pc1.setBackgroundResource(R.drawable.ico_07);
                    pc2.setBackgroundResource(R.drawable.ico_08);
                    pc3.setBackgroundResource(R.drawable.ico_09);
                    pc4.setBackgroundResource(R.drawable.ico_04);
                    pc5.setBackgroundResource(R.drawable.ico_05);
                    pc6.setBackgroundResource(R.drawable.ico_06);
                }

                if (dt.getText().length() == 4) {
                    pc1.setBackgroundResource(R.drawable.ico_07);
                    pc2.setBackgroundResource(R.drawable.ico_08);
                    pc3.setBackgroundResource(R.drawable.ico_09);
                    pc4.setBackgroundResource(R.drawable.ico_10);
                    pc5.setBackgroundResource(R.drawable.ico_05);
                    pc6.setBackgroundResource(R.drawable.ico_06);
                }

                if (dt.getText().length() == 5) {
                    pc1.setBackgroundResource(R.drawable.ico_07);
                    pc2.setBackgroundResource(R.drawable.ico_08);
                    pc3.setBackgroundResource(R.drawable.ico_09);
                    pc4.setBackgroundResource(R.drawable.ico_10);
                    pc5.setBackgroundResource(R.drawable.ico_11);
                    pc6.setBackgroundResource(R.drawable.ico_06);
                }

                if (dt.getText().length() == 6) {
                    pc1.setBackgroundResource(R.drawable.ico_07);
                    pc2.setBackgroundResource(R.drawable.ico_08);
                    pc3.setBackgroundResource(R.drawable.ico_09);
                    pc4.setBackgroundResource(R.drawable.ico_10);
                    pc5.setBackgroundResource(R.drawable.ico_11);
                    pc6.setBackgroundResource(R.drawable.ico_12);
                    // The password is read before the dialog is dismissed, then handed to tixian,
                    // so reaching six characters submits without a separate confirm button.
                    final String mima = dt.getText().toString();
                    tempDialog.dismiss();
                    tixian(mima);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clicking the hidden field up front gives it the tap the keyboard request in onShow works
        // with.
        dt.performClick();
    }

    private void tixian(String mima) {
        // The loading dialog is built on the first submit and only reshown on later ones.
        if (dialog_Loading == null) {
            dialog_Loading = CustomProgress.setDialog(TiXianActivity.this, "请稍候...", null);
            dialog_Loading.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                    // Consuming the back key keeps the loading dialog up until the request reports
                    // back.
                    if (keycode == KeyEvent.KEYCODE_BACK)
                        return true;
                    return false;
                }
            });
        } else {
            dialog_Loading.show();
        }

        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzUser.withdraw");
        mRequest.add("user_id", PreferencesUtils.getInt(TiXianActivity.this, "id"));
        // acc_type carries the selected row's type, account its stored account string, and amount
        // the trimmed typed amount.
        mRequest.add("acc_type", type);
        mRequest.add("account", tiXianHao);
        mRequest.add("pay_pass", mima);
        mRequest.add("amount", etMoney.getText().toString().trim());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        // Connect and read limits are each 30000 ms, that is 30 seconds.
        mRequest.setConnectTimeout(30000);
        mRequest.setReadTimeout(30000);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<TiXianM>(TiXianActivity.this, true, TiXianM.class) {

            @Override
            public void doWork(TiXianM data, String code) {
                // This callback opens the result screen with type 1 and closes this screen.
                Intent intent = new Intent(TiXianActivity.this, TiXianResultActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                // The shared flag tells other screens that the account has changed and should be
                // reloaded.
                Const.isAccountChange = true;
                finish();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
                // The loading dialog is dismissed here as well as in isFail, so it is closed
                // whichever way the request ends.
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }

                try {
                    // A reply whose msgcode is 0 opens the result screen with type 2 and passes on
                    // the server's msg text.
                    if (obj != null && obj.getInt("msgcode") == 0) {
                        Intent intent = new Intent(TiXianActivity.this, TiXianResultActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("msg", obj.getString("msg"));
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void isFail() {
                // After the base failure handling, only the loading dialog is closed; the user
                // stays on this screen with the typed amount.
                super.isFail();
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }
            }
        }, true, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from staying attached to the window of a
        // destroyed activity.
        if (dialog_Loading != null && dialog_Loading.isShowing()) {
            dialog_Loading.dismiss();
        }
    }

    private void initfoot() {
        // Sets both account icons to the empty circle; the caller then marks the chosen one.
        ivZhifubao.setImageResource(R.mipmap.red_quankong);
        ivWeixin.setImageResource(R.mipmap.red_quankong);
    }

}
