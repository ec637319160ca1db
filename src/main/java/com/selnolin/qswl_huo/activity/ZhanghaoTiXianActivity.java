/*
 * Screen for choosing one of two account types, filling in an account and a name, and sending them
 * to the server under the service Common.modifyWithdrawAcc. onCreate binds the views and calls
 * init, which picks the starting type from the saved "zhifubao" and "weixin" preferences and
 * simulates a click on that row. onClick then sets type, marks the row and refills both inputs
 * from preferences. The title bar's right view calls save, which validates the inputs, posts them
 * and, from doWork, writes them to preferences under the current type's keys and closes the
 * screen.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ChangeInfoM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class ZhanghaoTiXianActivity extends BaseActivity {

    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @Bind(R.id.lay_zhifubao)
    LinearLayout layZhifubao;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.lay_weixin)
    LinearLayout layWeixin;
    @Bind(R.id.et_zhanghao)
    EditText etZhanghao;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_zhanghao)
    TextView tvZhanghao;

    /**
     * Starts at 0, but init sets it to 1 or 2 before the user can save, because its four branches
     * cover every combination of empty and non-empty saved accounts.
     */
    private int type = 0;//1=支付宝，2=微信

    TextView tv_Cun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanghao_ti_xian);
        // Must come before init, which reads the bound rows and inputs.
        ButterKnife.bind(this);
        changeTitle("设置提现账号");
        showRight("保存");
        init();
    }

    @Override
    public void init() {
        // The title bar view with id to_title_right serves as the save button.
        tv_Cun = findViewById(R.id.to_title_right);
        tv_Cun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Only a saved weixin account with no saved zhifubao account selects type 2; every other
        // combination, including both empty, selects type 1. performClick runs onClick at once,
        // which fills the inputs for that type.
        if (TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao")) &&
                TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin"))) {
            type = 1;
            layZhifubao.performClick();
        } else if (!TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao")) &&
                TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin"))) {
            type = 1;
            layZhifubao.performClick();
        } else if (TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao")) &&
                !TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin"))) {
            type = 2;
            layWeixin.performClick();
        } else if (!TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao")) &&
                !TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin"))) {
            type = 1;
            layZhifubao.performClick();
        }

        // Puts the trueName preference into the name input when the chosen type has no saved name
        // of its own; onClick has just applied the same fallback.
        if (type == 1) {
            if (TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao_name")) &&
                    !TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "trueName"))) {
                etName.setText(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "trueName"));
            }
        } else {
            if (TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin_name")) &&
                    !TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "trueName"))) {
                etName.setText(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "trueName"));
            }
        }

    }

    private void save() {
        // Checks run in order and stop at the first failure: trimmed name empty, name not all Han
        // characters, then trimmed account empty.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("实名认证姓名不能为空");
        } else if (!isHanZi()) {
            showToast("请输入合法的字符（汉字）");
        } else if (TextUtils.isEmpty(etZhanghao.getText().toString().trim())) {
            showToast("账号不能为空");
        } else {
            // This one time value is sent as time and also folded into the token, so both fields
            // come from the same reading.
            int time = CommonUtil.getSystemTime();

            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "Common.modifyWithdrawAcc");
            mRequest.add("user_id", PreferencesUtils.getInt(ZhanghaoTiXianActivity.this, "id"));
            mRequest.add("acc_type", type);
            mRequest.add("account", etZhanghao.getText().toString().trim());
            mRequest.add("terminal_type", 1);
            mRequest.add("approve_name", etName.getText().toString().trim());
            mRequest.add("time", time);
            // The token is the MD5 of a fixed prefix, the time and a fixed suffix, so each
            // different time gives a different token.
            mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
            CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ChangeInfoM>(ZhanghaoTiXianActivity.this, true, ChangeInfoM.class) {
                // When called with the parsed ChangeInfoM, shows its message, saves what the
                // inputs hold and closes the screen, so the next opening prefills from these
                // values.
                @Override
                public void doWork(ChangeInfoM data, String code) {
                    showToast(data.getMsg());

                    // Any type other than 2 is stored under the zhifubao keys; the inputs are read
                    // again here, after the reply, not taken from the request.
                    if (type == 2) {
                        PreferencesUtils.putString(ZhanghaoTiXianActivity.this, "weixin", etZhanghao.getText().toString().trim());
                        PreferencesUtils.putString(ZhanghaoTiXianActivity.this, "weixin_name", etName.getText().toString().trim());
                    } else {
                        PreferencesUtils.putString(ZhanghaoTiXianActivity.this, "zhifubao", etZhanghao.getText().toString().trim());
                        PreferencesUtils.putString(ZhanghaoTiXianActivity.this, "zhifubao_name", etName.getText().toString().trim());
                    }
                    finish();
                }

                // Runs after the listener's own onFinally handling; when the raw result has
                // msgcode 0 its msg is shown, and a missing msgcode key ends in the JSONException
                // catch.
                @Override
                public void onFinally(JSONObject result, boolean isSuccess) {
                    super.onFinally(result, isSuccess);
                    try {
                        if (result != null && result.getInt("msgcode") == 0)
                            showToast(result.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, true, true);
        }
    }

    /**
     * Returns true when every character of the untrimmed name lies in U+4E00 to U+9FA5. Each
     * find() locates one such character and count is compared with the full length: "张三" gives 2
     * matches for length 2, true; "张3" gives 1 match for length 2, false; a leading or trailing
     * space also gives false.
     */
    private boolean isHanZi() {
        int count = 0;
        String regEx = "[\\u4e00-\\u9fa5]";

        String str = etName.getText().toString();
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            // The pattern has no groups, so groupCount() is 0 and this loop adds exactly 1 per
            // match.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        if (count == str.length())
            return true;
        else
            return false;
    }

    /**
     * Reached from the bound row listeners and from init's performClick; sets type, resets both
     * row icons, then labels and prefills the inputs for that type.
     */
    @OnClick({R.id.lay_zhifubao, R.id.lay_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_zhifubao:
                type = 1;
                initfoot();
                tvName.setText("支付宝姓名：");
                tvZhanghao.setText("支付宝账号：");
                // The account input is cleared when nothing is saved, so switching rows does not
                // keep the other type's account.
                if (!TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao"))) {
                    etZhanghao.setText(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao"));
                } else {
                    etZhanghao.setText("");
                }
                // Name fallback order: this type's saved name, then trueName, then empty.
                if (!TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao_name"))) {
                    etName.setText(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "zhifubao_name"));
                } else if (!TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "trueName"))) {
                    etName.setText(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "trueName"));
                } else {
                    etName.setText("");
                }
                ivZhifubao.setImageResource(R.mipmap.red_quan);
                break;
            case R.id.lay_weixin:
                type = 2;
                initfoot();

                tvName.setText("微信认证姓名：");
                tvZhanghao.setText("微信认证账号：");
                if (!TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin"))) {
                    etZhanghao.setText(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin"));
                } else {
                    etZhanghao.setText("");
                }
                if (!TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin_name"))) {
                    etName.setText(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "weixin_name"));
                } else if (!TextUtils.isEmpty(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "trueName"))) {
                    etName.setText(PreferencesUtils.getString(ZhanghaoTiXianActivity.this, "trueName"));
                } else {
                    etName.setText("");
                }
                ivWeixin.setImageResource(R.mipmap.red_quan);
                break;
        }
    }

    /**
     * Sets both row icons to the unselected image so the caller can then mark just one.
     */
    private void initfoot() {
        ivZhifubao.setImageResource(R.mipmap.red_quankong);
        ivWeixin.setImageResource(R.mipmap.red_quankong);
    }
}
