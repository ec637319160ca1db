/*
 * Redeems mall points for a product and sends the user's phone number with the request. init fills
 * in the phone number saved in preferences and shows the product passed in the Intent extra
 * "item". onClick checks the phone number and that a payment password has been set, then has
 * TiXianBiz collect the password. The password callback passes the isCanClick guard into duihuan,
 * which shows a loading dialog and posts a signed JfShop.exchange request. The guard opens again
 * when handler_CanClick fires after 1500 ms or when onFinally runs, whichever comes first.
 */
package com.selnolin.qswl_huo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.model.IntegralMallHomeM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.share.TiXianBiz;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomProgress;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class ExchangeVirtualActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_jiao)
    TextView tvJiao;
    @Bind(R.id.et_phone)
    EditText etPhone;
    /**
     * The product from the previous screen; onClick and duihuan read its score and id.
     */
    IntegralMallHomeM.DataBean.ProdListBean item;
    private String productId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_virtual);
        ButterKnife.bind(this);
        changeTitle("积分商城");

        init();
    }

    @Override
    public void init() {

        // The field is filled only when a mobile number was saved; otherwise it keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "mobile"))){
            etPhone.setText(PreferencesUtils.getString(this, "mobile"));
        }

        item = (IntegralMallHomeM.DataBean.ProdListBean) getIntent().getSerializableExtra("item");
        if (item != null) {
            tvName.setText(item.getProd_name());
            // The score is shown with the 积分 suffix; for example, a score_need of 500 displays as
            // 500积分.
            tvIntegral.setText(item.getScore_need() +"积分");
        }
    }

    @OnClick(R.id.tv_jiao)
    public void onClick() {
        // The checks run in order and stop at the first failure: empty phone number, wrong format,
        // then no payment password set, which also opens ChangePayPassActivity.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("手机号不能为空");
        } else if (!isMobileNo(etPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else if (!PreferencesUtils.getBoolean(this, "isPay")) {
            showToast("请先设置支付密码");
            startActivity(new Intent(this,ChangePayPassActivity.class));
        }else {
            // The product's score is passed to TiXianBiz, and the entered payment password comes
            // back through getMiMa.
            TiXianBiz.showTiXian(this, item.getScore_need(), new TiXianBiz.MiMaChangListener() {
                @Override
                public void getMiMa(String mima) {
                    // For example, two password confirmations 200 ms apart send only one request,
                    // because the second one finds isCanClick false.
                    if (isCanClick) {
                        isCanClick = false;
                        handler_CanClick.sendEmptyMessageDelayed(1, 1500);
                        duihuan(mima);

                    }
                }
            });
        }

    }

    /**
     * 兑换
     */
    private void duihuan(String pass) {
        // The dialog is created once and reused, and later calls only show it again. Its key
        // listener swallows the Back key, so the dialog cannot be cancelled while the request
        // runs.
        if (dialog_Loading == null) {
            dialog_Loading = CustomProgress.setDialog(this, "请稍候...", null);
            dialog_Loading.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                    if (keycode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        } else {
            dialog_Loading.show();
        }

        // This timestamp goes into the time parameter and also into the token, which is the MD5 of
        // fixed text around the same value, so both must use the same time.
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "JfShop.exchange");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("prod_id", item.getId());
        mRequest.add("pay_pass", pass);
        mRequest.add("mobile", etPhone.getText().toString());
        mRequest.add("memo", "");
        mRequest.add("terminal_type", 2);
        mRequest.add("time", time); // 时间戳
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));  // MD5(前缀+时间戳+后缀)

        // The response is parsed into CommonDataM. doWork receives it, shows the server's message
        // and closes the screen.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {

            @Override
            public void doWork(CommonDataM data, String code) {
                // Sets the static flag Const.isIntegralChange before the screen closes.
                Const.isIntegralChange = true;
                showToast(data.getMsg());
                finish();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
                // onFinally dismisses the dialog and sets isCanClick back to true. When the
                // response's msgcode is "0" it also shows msg; a missing key is caught and printed
                // instead of thrown.
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }
                isCanClick = true;

                if (obj != null) {
                    try {
                        if (obj.getString("msgcode").equals("0")){
                            showToast(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void isFail() {
                super.isFail();
                // isFail also dismisses the dialog, with the same check so that a null or hidden
                // dialog is skipped.
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }

            }
        }, true, false);
    }


    /**
     * The Handler is created when the activity is constructed and uses that thread's looper.
     * Message 1 sets isCanClick back to true, and any other what value is ignored.
     */
    private Handler handler_CanClick = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        isCanClick = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Guard read by the password callback; true means a new exchange may start.
     */
    private boolean isCanClick = true;
}
