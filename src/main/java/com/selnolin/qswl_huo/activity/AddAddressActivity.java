/*
 * Form screen for creating or editing a delivery address. In edit mode it fills the fields from an
 * address bean passed in the intent. The user picks province, city and district from a popup, and
 * the form is validated before it posts either an Address.add or an Address.updateAddress request.
 * An address that is already saved can also be marked as the default through Address.setDefault.
 * The pId, sId and qId fields carry the chosen region ids into the requests. isCanClick, reset by
 * a delayed handler message or when a request ends, blocks repeated submits.
 */
package com.selnolin.qswl_huo.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.model.MyAddressM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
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
import util.PopupWindowPrivinceNoAllUtils;

public class AddAddressActivity extends BaseActivity {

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
    @Bind(R.id.tv_jiao)
    TextView tvJiao;
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    @Bind(R.id.lay_setdefau)
    LinearLayout laySetdefau;

    /**
     * Region ids sent as province, city and district. They stay empty until the popup or an edited
     * bean sets them, and only pId is checked before submit.
     */
    private String pId = "";
    private String sId = "";
    private String qId = "";
    /**
     * Kept in step with isDefa. While true, a tap on ivDefault does nothing.
     */
    private boolean isDefault = false;
    private int isDefa = 1;//收货人地址性质 1 非默认 2 默认

    /**
     * Created on the thread that builds the activity, so it delivers on that thread. Message 1
     * lifts the submit lock, and the submit branch posts it 1500 ms after a tap.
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
            }
        }
    };
    /**
     * Submit lock. A tap clears it, and it comes back when handler_CanClick fires after 1500 ms or
     * when the onFinally of add or tijiao runs, whichever is first.
     */
    private boolean isCanClick = true;
    /**
     * Null unless the intent has isEdit equal to 1. setDefault and tijiao read its id.
     */
    MyAddressM.AddressBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must come before init, because showAddressData writes into the bound views.
        ButterKnife.bind(this);
        changeTitle("编辑地址");
        init();
    }

    @Override
    public void init() {
        // The extra defaults to -1, so an intent without isEdit skips the prefill and leaves bean
        // null.
        if (getIntent().getIntExtra("isEdit", -1) == 1) {
            bean = (MyAddressM.AddressBean) getIntent().getSerializableExtra("bean");
            showAddressData();
        }
    }

    private void showAddressData() {
        // Seeding the ids here lets an unchanged edited address pass the region check and resend
        // its original region.
        pId = bean.getProvince();
        sId = bean.getCity();
        qId = bean.getDistrict();

        kongAddressTvName.setText(bean.getContact_name());
        kongAddressTvPhone.setText(bean.getMobile());
        // The names are joined with single spaces, so province A, city B and district C show as "A
        // B C".
        kongAddressTvAddress.setText(bean.getProvince_name() + " " + bean.getCity_name() + " " + bean.getDistrict_name());
        kongAddressTvDe.setText(bean.getAddress());
        // Any value other than 2 is treated as not default.
        if (bean.getIs_default() == 2) {
            isDefault = true;
            isDefa = 2;
            ivDefault.setImageResource(R.mipmap.icon_redyuan);
        } else {
            isDefault = false;
            isDefa = 1;
            ivDefault.setImageResource(R.mipmap.icon_redyuanhui);
        }
    }

    @OnClick({R.id.kong_address_lay, R.id.iv_default, R.id.tv_jiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kong_address_lay:
                //收货地址地区选择
                PopupWindowPrivinceNoAllUtils.getInstance().showAreaPopWindow(this, new PopupWindowPrivinceNoAllUtils.
                        AreaCallBack() {
                    @Override
                    public void doWork(String pName, String shengId, String sName, String shiId, String qName, String quId) {
                        pId = shengId;
                        sId = shiId;
                        qId = quId;
                        kongAddressTvAddress.setText(pName + " " + sName + " " + qName);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.iv_default:
                if (!isDefault && bean != null) { // 只有已保存的地址能设为默认
                    setDefault();
                }
                break;
            case R.id.tv_jiao:
                // Checks run in form order and stop at the first failure with its own toast, so a
                // blank name is reported before a bad phone number.
                if (TextUtils.isEmpty(kongAddressTvName.getText().toString())) {
                    showToast("请输入收货人姓名");
                    return;
                }
                if (!CommonUtil.isHanZi(kongAddressTvName.getText().toString())) {
                    showToast("请输入有效的收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(kongAddressTvPhone.getText().toString())) {
                    showToast("请输入收货人的电话");
                    return;
                }
                if (!isMobileNo(kongAddressTvPhone.getText().toString())) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // Only the province id is tested. The city and district ids are sent as whatever
                // the popup or bean last set.
                if (TextUtils.isEmpty(pId)) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(kongAddressTvDe.getText().toString())) {
                    showToast("请输入详细地址");
                    return;
                }
                // Two taps 0.5 s apart send one request. The first tap clears the lock, and the
                // second is ignored until the delayed message or onFinally sets it back.
                if (isCanClick) {
                    isCanClick = false;
                    // The two extras are checked separately. If neither equals 1, nothing is sent
                    // and the lock simply lifts after 1500 ms.
                    if (getIntent().getIntExtra("isEdit", -1) == 1) {
                        tijiao();
                    }
                    if (getIntent().getIntExtra("isNew", -1) == 1) {
                        add();
                    }
                    handler_CanClick.sendEmptyMessageDelayed(1, 1500);
                }
                break;
        }
    }

    //将地址设置成默认
    private void setDefault() {

        // The time value is sent as a field and also inside the MD5 token, so the token changes
        // with each time value.
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Address.setDefault");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("address_id", bean.getId());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("SECRET_KEY_PLACEHOLDER" + time + "SECRET_SUFFIX_PLACEHOLDER"));

        // On success the icon and both default flags switch to the default state, and the shared
        // Const.isAddressChange flag is raised. The screen stays open.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM data, String code) {
                showToast(data.getMsg());
                isDefault = true;
                isDefa = 2;
                ivDefault.setImageResource(R.mipmap.icon_redyuan);
                Const.isAddressChange = true;

            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
                // A msgcode of 0 shows the response msg as a toast. Here it is read as an int,
                // while add and tijiao compare it with the string "0".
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

    /**
     * Posts the form as a new address for the stored user id. On success it shows the message,
     * raises Const.isAddressChange and closes the screen.
     */
    private void add() {
        //显示转圈的ProgressDialog
        if (dialog_Loading == null) {
            dialog_Loading = CustomProgress.setDialog(this, "请稍候...", null);
            // Consuming KEYCODE_BACK stops the user from closing the dialog while the request is
            // running. Other keys pass through.
            dialog_Loading.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                    if (keycode == KeyEvent.KEYCODE_BACK) {
                        //屏蔽返回键
                        return true;
                    }
                    return false;
                }
            });
        } else {
            dialog_Loading.show();
        }

        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Address.add");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("name", kongAddressTvName.getText().toString());
        mRequest.add("mobile", kongAddressTvPhone.getText().toString());
        mRequest.add("province", pId);
        mRequest.add("city", sId);
        mRequest.add("district", qId);
        mRequest.add("address", kongAddressTvDe.getText().toString());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("SECRET_KEY_PLACEHOLDER" + time + "SECRET_SUFFIX_PLACEHOLDER"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonStringM>(this, true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM data, String code) {
                showToast(data.getMsg());
                Const.isAddressChange = true;
                finish();

            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
                // Reopens submit as soon as the request ends, even if the 1500 ms message has not
                // fired yet.
                isCanClick = true;

                // The dialog is dismissed here on every outcome, and isFail repeats the check for
                // the failure path.
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }

                try {
                    if (obj != null && obj.getString("msgcode").equals("0")) {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void isFail() {
                super.isFail();
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }
            }
        }, true, false);
    }

    /**
     * Same flow as add, but it calls Address.updateAddress and adds the bean's id as address_id.
     * It therefore needs bean, which only an isEdit intent sets.
     */
    private void tijiao() {
        //显示转圈的ProgressDialog
        if (dialog_Loading == null) {
            dialog_Loading = CustomProgress.setDialog(this, "请稍候...", null);
            dialog_Loading.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                    if (keycode == KeyEvent.KEYCODE_BACK) {
                        //屏蔽返回键
                        return true;
                    }
                    return false;
                }
            });
        } else {
            dialog_Loading.show();
        }

        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Address.updateAddress");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("address_id", bean.getId());
        mRequest.add("name", kongAddressTvName.getText().toString());
        mRequest.add("mobile", kongAddressTvPhone.getText().toString());
        mRequest.add("province", pId);
        mRequest.add("city", sId);
        mRequest.add("district", qId);
        mRequest.add("address", kongAddressTvDe.getText().toString());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("SECRET_KEY_PLACEHOLDER" + time + "SECRET_SUFFIX_PLACEHOLDER"));

        // Success closes the screen after raising Const.isAddressChange, just as add does.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM data, String code) {
                showToast(data.getMsg());
                Const.isAddressChange = true;
                finish();

            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
                // Lifting the lock here lets a failed update be resubmitted at once.
                isCanClick = true;

                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }

                try {
                    // A response with msgcode "0" has its msg shown, the same way as for add.
                    if (obj != null && obj.getString("msgcode").equals("0")) {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void isFail() {
                // Closes the loading dialog when the request fails, so the form can be used again.
                super.isFail();
                if (dialog_Loading != null && dialog_Loading.isShowing()) {
                    dialog_Loading.dismiss();
                }
            }
        }, true, false);
    }

}
