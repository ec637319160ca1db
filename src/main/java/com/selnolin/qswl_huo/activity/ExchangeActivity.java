/*
 * Lets the user redeem a points-mall product. It shows the product passed in the intent, loads the
 * user's default shipping address from the server, and then shows either that address or an empty
 * form for a new one. isHaveAddress, set by the address load, decides both whether the form is
 * validated and which address fields the exchange request carries. The submit tap checks the form
 * and the pay-password flag, asks for the password through TiXianBiz, and duihuan posts the
 * exchange. isCanClick, together with a delayed handler message, stops one password entry from
 * sending the exchange twice.
 */
package com.selnolin.qswl_huo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.model.IntegralMallHomeM;
import com.selnolin.qswl_huo.model.MessageEvent;
import com.selnolin.qswl_huo.model.UInfoMessageM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.share.TiXianBiz;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomProgress;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;
import util.PopupWindowPrivinceNoAllUtils;

public class ExchangeActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_address_name)
    TextView tvAddressName;
    @Bind(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @Bind(R.id.tv_address_you)
    TextView tvAddressYou;
    @Bind(R.id.tv_deaddress_you)
    TextView tvDeaddressYou;
    @Bind(R.id.lay_address_notempty)
    LinearLayout layAddressNotempty;
    @Bind(R.id.kong_address_tv_name)
    EditText kongAddressTvName;
    @Bind(R.id.kong_address_tv_phone)
    EditText kongAddressTvPhone;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.kong_address_tv_address)
    TextView kongAddressTvAddress;
    @Bind(R.id.kong_address_lay)
    LinearLayout kongAddressLay;
    @Bind(R.id.kong_address_tv_de)
    EditText kongAddressTvDe;
    @Bind(R.id.lay_address_empty)
    LinearLayout layAddressEmpty;
    @Bind(R.id.tv_jiao)
    TextView tvJiao;

    /**
     * The product to redeem, read by init from the "item" extra. Its id and score_need are what
     * the exchange request and the password prompt use.
     */
    IntegralMallHomeM.DataBean.ProdListBean item;
    /**
     * Id of the saved address to ship to. showAddressDetail or an address event fills it, and it
     * is sent only when isHaveAddress is true.
     */
    private String addressId = "";

    // 如果有地址 true 没有地址 false
    private boolean isHaveAddress = false;
    private String productId = "";

    // 选择的省市区
    private String pId = "";
    /**
     * sId is set together with pId and qId by the region picker callback, and the three are sent
     * as city, district and province. Only pId's emptiness is checked to tell whether a region was
     * picked.
     */
    private String sId = "";
    private String qId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);

        // Registered here so that onEventBus receives address changes; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        changeTitle("积分商城");
        init();
        getData();
    }

    @Override
    public void init() {
        item = (IntegralMallHomeM.DataBean.ProdListBean) getIntent().getSerializableExtra("item");

        if (item != null) {
            tvName.setText(item.getProd_name());
            tvIntegral.setText(item.getScore_need() + "积分");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Const.isExchangeAddress is a shared flag. When it is set, returning to this screen
        // reloads the address once, and clearing the flag first keeps later starts from reloading
        // again.
        if (Const.isExchangeAddress) {
            Const.isExchangeAddress = false;
            getData();
        }
    }

    /**
     * 关于地址变化的事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // Only type 1 events are handled, and their address replaces the shown one and addressId.
        // The region parts are joined with single spaces, as in showAddressDetail.
        if (message.type == 1) {
            addressId = message.bean.getId();
            tvAddressName.setText(message.bean.getContact_name());
            tvAddressPhone.setText(message.bean.getMobile());
            tvAddressYou.setText(message.bean.getProvince_name() + " " + message.bean.getCity_name() + " " + message.bean.getDistrict_name());
            tvDeaddressYou.setText(message.bean.getAddress());
        }
    }

    @Override
    public void getData() {
        // The token is the MD5 of fixed text wrapped around this same time value, so time and
        // token must both be built from this one call.
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Common.initial");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<UInfoMessageM>(this, true, UInfoMessageM.class) {
            @Override
            public void doWork(UInfoMessageM data, String code) {
                // An empty default-address id means there is no saved address. In that case the
                // empty form is shown and its fields become required on submit; otherwise the
                // saved address is shown and its id is kept.
                if (TextUtils.isEmpty(data.getData().getDefault_addr().getId())) {
                    isHaveAddress = false;
                    layAddressNotempty.setVisibility(View.GONE);
                    layAddressEmpty.setVisibility(View.VISIBLE);
                } else {
                    isHaveAddress = true;
                    layAddressEmpty.setVisibility(View.GONE);
                    layAddressNotempty.setVisibility(View.VISIBLE);
                    showAddressDetail(data);
                }
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
            }
        }, true, true);
    }

    /**
     * 展示地址
     */
    private void showAddressDetail(UInfoMessageM data) {
        tvAddressName.setText(data.getData().getDefault_addr().getContact_name());
        tvAddressPhone.setText(data.getData().getDefault_addr().getMobile());
        tvAddressYou.setText(data.getData().getDefault_addr().getProvince_name() + " " + data.getData().getDefault_addr().getCity_name() + " " + data.getData().getDefault_addr().getDistrict_name());
        tvDeaddressYou.setText(data.getData().getDefault_addr().getAddress());
        addressId = data.getData().getDefault_addr().getId();
    }

    @OnClick({R.id.lay_address_notempty, R.id.kong_address_lay, R.id.tv_jiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_address_notempty:
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("isFromExchange", 1);
                startActivity(intent);
                break;
            case R.id.kong_address_lay:
                // The picker returns a name and an id for each of three levels. The names are
                // shown joined by spaces and the ids are kept for the request. doBack does
                // nothing, so closing the picker keeps the previous choice.
                PopupWindowPrivinceNoAllUtils.getInstance().showAreaPopWindow(ExchangeActivity.this, new PopupWindowPrivinceNoAllUtils.AreaCallBack() {
                    @Override
                    public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
                        kongAddressTvAddress.setText(pName + " " + sName + " " + qName);
                        // Qualified with ExchangeActivity.this because the callback parameters
                        // shadow the fields of the same names.
                        ExchangeActivity.this.pId = pId;
                        ExchangeActivity.this.sId = sId;
                        ExchangeActivity.this.qId = qId;
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.tv_jiao:
                // 如果地址是空的
                if (!isHaveAddress) {
                    // These checks run in order and stop at the first failure, each with its own
                    // toast: name present, name all Chinese, phone present, phone valid, region
                    // picked, detail present. When a saved address exists, the whole block is
                    // skipped.
                    if (TextUtils.isEmpty(kongAddressTvName.getText().toString())) {
                        showToast("请输入收货人姓名");
                        return;
                    } else if (!isHanZi(kongAddressTvName.getText().toString())) {
                        showToast("请输入有效的收货人姓名");
                        return;
                    } else if (TextUtils.isEmpty(kongAddressTvPhone.getText().toString())) {
                        showToast("请输入收货人的电话");
                        return;
                    } else if (!isMobileNo(kongAddressTvPhone.getText().toString())) {
                        showToast("请输入正确的手机号码");
                        return;
                    } else if (TextUtils.isEmpty(pId)) {
                        showToast("请选择所在地区");
                        return;
                    } else if (TextUtils.isEmpty(kongAddressTvDe.getText().toString())) {
                        showToast("请输入详细地址");
                        return;
                    }
                }

                // When the isPay preference is not true, the user is sent to set a pay password,
                // and this tap ends without a prompt.
                if (!PreferencesUtils.getBoolean(this, "isPay")) {
                    showToast("请先设置支付密码");
                    startActivity(new Intent(this, ChangePayPassActivity.class));
                    return;
                }

                // Shows the password prompt with the product's point cost; the entered password
                // comes back in getMiMa.
                TiXianBiz.showTiXian(this, item.getScore_need(), new TiXianBiz.MiMaChangListener() {
                    @Override
                    public void getMiMa(String mima) {
                        // Clearing isCanClick blocks a second exchange. It is set again by handler
                        // message 1 after 1500 ms or in the request's onFinally, whichever runs
                        // first.
                        if (isCanClick) {
                            isCanClick = false;
                            handler_CanClick.sendEmptyMessageDelayed(1, 1500);
                            duihuan(mima);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 兑换
     */
    private void duihuan(String pass) {
        // The loading dialog is created on the first exchange, and later calls reuse it and call
        // show. Its key listener consumes the back key, so back cannot dismiss it while the
        // request is running.
        if (dialog_Loading == null) {
            dialog_Loading = CustomProgress.setDialog(ExchangeActivity.this, "请稍候...", null);
            dialog_Loading.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                    if (keycode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else {
            dialog_Loading.show();
        }
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "JfShop.exchange");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("prod_id", item.getId());
        mRequest.add("pay_pass", pass);
        mRequest.add("terminal_type", 1);
        mRequest.add("memo", "");
        // With a saved address, only its id is sent. Otherwise the form values are sent, with pId,
        // sId and qId as province, city and district.
        if (isHaveAddress) {
            mRequest.add("address_id", addressId);
        } else {
            mRequest.add("name", kongAddressTvName.getText().toString());
            mRequest.add("addr_mobile", kongAddressTvPhone.getText().toString());
            mRequest.add("province", pId);
            mRequest.add("city", sId);
            mRequest.add("district", qId);
            mRequest.add("address", kongAddressTvDe.getText().toString());
        }
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(ExchangeActivity.this, 0, mRequest, new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM data, String code) {
                // Sets the shared flag that records a changed point balance, then shows the
                // server's message and closes the screen.
                Const.isIntegralChange = true;
                showToast(data.getMsg());
                finish();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
                // onFinally is where the dialog is hidden and submission re-enabled after the
                // request ends.
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }
                isCanClick = true;
                if (obj != null) {
                    try {
                        // When the reply's msgcode is "0", its msg is shown as a toast. A missing
                        // key raises JSONException, which is only printed.
                        if (obj.getString("msgcode").equals("0")) {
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
                // isFail only hides the dialog; restoring isCanClick is left to onFinally or the
                // delayed handler.
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }
            }
        }, true, false);
    }

    private boolean isCanClick = true;
    /**
     * Message what 1, posted 1500 ms after a password entry, sets isCanClick back to true. What 0
     * is accepted and does nothing.
     */
    private Handler handler_CanClick = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;

                case 1:
                    try {
                        isCanClick = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 判断是否全是汉字
     */
    private boolean isHanZi(String str) {
        // Counts regex matches of single characters in the CJK range and compares the count with
        // the string length. The pattern has no groups, so groupCount is 0 and the inner loop adds
        // exactly one per match. For example, "张三" gives count 2 against length 2, so true; "张3"
        // gives 1 against 2, so false. An empty string gives 0 equal to 0, so true, but onClick
        // rejects empty names before this runs.
        int count = 0;
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        if (count == str.length()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in onCreate, so the bus no longer holds the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
