/*
 * Lets the user submit feedback text to the server. Tapping the submit view calls suggest, which
 * rejects blank input and otherwise posts the trimmed text with the saved user id, a timestamp and
 * a hashed token. A successful reply shows the server message, sets result code 101 and closes the
 * screen; onFinally also shows the message whenever msgcode is 0.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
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

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class SuggestActivity extends BaseActivity {

    TextView tv_Right;
    @Bind(R.id.et_suggest)
    EditText etContent;
    @Bind(R.id.tv_jiao)
    TextView tvJiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // The binder fills etContent and tvJiao here, so they are only usable after this call.
        ButterKnife.bind(this);
        changeTitle("意见反馈");

    }

    @OnClick(R.id.tv_jiao)
    public void onClick() {
        suggest();
    }


    private void suggest() {
        // Trimming first means input made only of spaces counts as empty and is not sent.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast("请填写您的宝贵意见");
        } else {
            // The same timestamp goes into both the time field and the token hash, so the two
            // always match.
            final int time = CommonUtil.getSystemTime() ;
            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "Common.feedback");
            mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
            mRequest.add("content", etContent.getText().toString().trim());
            mRequest.add("feddback_type", 1);
            mRequest.add("time", time);
            // The token is the MD5 of a fixed prefix, the timestamp and a fixed suffix, so it
            // changes with every request.
            mRequest.add("token", MD5Util.getMD5String("YOUR_API_SECRET_PREFIX" + time + "YOUR_API_SECRET_SUFFIX"));

            CallServer.getRequestInstance().add(this, 0, mRequest,
                    new CustomHttpListener<ChangeInfoM>(this, true, ChangeInfoM.class) {
                        @Override
                        public void doWork(ChangeInfoM data, String code) {
                            showToast(data.getMsg());
                            // The caller that started this screen for a result receives 101 once
                            // feedback has gone through.
                            setResult(101);
                            finish();
                        }

                        @Override
                        public void onFinally(JSONObject obj, boolean isSuccess) {
                            // Runs the base listener's cleanup before the extra msgcode check.
                            super.onFinally(obj, isSuccess);
                            if (obj != null) {
                                try {
                                    // A reply without msgcode, or with a non-integer value, throws
                                    // JSONException; that is caught and only logged, so no message
                                    // is shown.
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

}
