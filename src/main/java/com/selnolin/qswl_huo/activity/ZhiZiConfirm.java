package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

/**
 * 资质认证（type 为 1 时是重新提交）：姓名、身份证号、公司和四张照片（填图片文件路径，Base64 上传）
 */
public class ZhiZiConfirm extends BaseActivity {

    private EditText etName, etCard, etCompany, etAddress, etImgOb, etImgOp, etImg, etLicence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_zi_confirm);
        init();
    }

    @Override
    public void init() {
        changeTitle("资质认证");
        etName = (EditText) findViewById(R.id.et_realname);
        etCard = (EditText) findViewById(R.id.et_idcard);
        etCompany = (EditText) findViewById(R.id.et_companyname);
        etAddress = (EditText) findViewById(R.id.et_companyaddress);
        etImgOb = (EditText) findViewById(R.id.et_img_ob);
        etImgOp = (EditText) findViewById(R.id.et_img_op);
        etImg = (EditText) findViewById(R.id.et_img);
        etLicence = (EditText) findViewById(R.id.et_licence);
        findViewById(R.id.tv_jiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private String text(EditText et) {
        return et.getText().toString().trim();
    }

    /** 没填路径时为空 */
    private String image(EditText et) {
        return TextUtils.isEmpty(text(et)) ? "" : Tools.notCompressBitmapToBase64(text(et));
    }

    private void submit() {
        if (TextUtils.isEmpty(text(etName))) {
            showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(text(etCard))) {
            showToast("请输入身份证号");
        } else if (TextUtils.isEmpty(text(etImgOb)) || TextUtils.isEmpty(text(etImgOp))) {
            showToast("请上传身份证正反面照片");
        } else {
            int time = CommonUtil.getSystemTime();
            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "HzUser.submitApprove");
            mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
            mRequest.add("real_name", text(etName));
            mRequest.add("id_card", text(etCard));
            mRequest.add("company_name", text(etCompany));
            mRequest.add("company_addr", text(etAddress));
            mRequest.add("id_card_img_ob", image(etImgOb));
            mRequest.add("id_card_img_op", image(etImgOp));
            mRequest.add("id_card_img", image(etImg));
            mRequest.add("company_licence", image(etLicence));
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
            CallServer.getRequestInstance().add(this, 0, mRequest,
                    new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {
                        @Override
                        public void doWork(CommonDataM data, String code) {
                            showToast(data.getMsg());
                            PreferencesUtils.putInt(ZhiZiConfirm.this, "confirm", 2);
                            startActivity(new Intent(ZhiZiConfirm.this, ConfirmFinActivity.class));
                            finish();
                        }

                        @Override
                        public void onFinally(JSONObject obj, boolean isSuccess) {
                            super.onFinally(obj, isSuccess);
                            try {
                                if (obj != null && obj.getInt("msgcode") == 0) {
                                    showToast(obj.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, true, true);
        }
    }
}
