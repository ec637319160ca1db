/*
 * Read-only profile screen that, on create, posts HzUser.userInfoV3 for the stored user id. When
 * the reply parses into UserInfoM, showData writes avatar, name, approval status, level, score,
 * trade counts and company into text views. The mobile number comes from stored preferences, not
 * from the reply.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.UserInfoM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import util.CommonUtil;
import util.MD5Util;

/**
 * 个人资料（只读），数据来自 HzUser.userInfoV3
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Indexed directly by approve_status 1 to 4, with slot 0 left unused so no offset is needed.
     * For example, status 2 reads "认证审核中".
     */
    private static final String[] APPROVE = {"", "未认证", "认证审核中", "认证失败", "已认证"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        changeTitle("个人资料");
        getData();
    }

    @Override
    public void getData() {
        // One time value feeds both the "time" parameter and the MD5 token, so the two match.
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzUser.userInfoV3");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener<UserInfoM>(this, true, UserInfoM.class) {
                    @Override
                    public void doWork(UserInfoM data, String code) {
                        showData(data.getData());
                    }
                }, true, true);
    }

    /**
     * Sets the text of the TextView with the given id.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void showData(UserInfoM.UserData data) {
        Glide.with(this).load(data.getLogo()).placeholder(R.mipmap.icon_datouxiang).error(R.mipmap.icon_datouxiang)
                .into((ImageView) findViewById(R.id.iv_info_logo));
        show(R.id.tv_info_mobile, PreferencesUtils.getString(this, "mobile"));
        show(R.id.tv_info_name, data.getReal_name());
        int status = data.getApprove_status();
        // Status values outside 1..4, including 0, show an empty label instead of indexing
        // APPROVE.
        show(R.id.tv_info_approve, status >= 1 && status <= 4 ? APPROVE[status] : "");
        show(R.id.tv_info_level, "LV" + data.getLevel());
        show(R.id.tv_info_score, data.getScore() + "星");
        // For example, 12 trades and 30 shipments give "交易成功12单/发货30".
        show(R.id.tv_info_trade, "交易成功" + data.getTrade_num() + "单/发货" + data.getPub_num());
        show(R.id.tv_info_company, data.getCompany_name());
        show(R.id.tv_info_address, data.getCompany_addr());
    }
}
