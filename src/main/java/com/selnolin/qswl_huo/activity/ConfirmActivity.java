/*
 * Shows the cargo owner's submitted identity verification: name, ID number, company name and
 * address, and four document images. onCreate binds the views and calls getData, which posts a
 * signed HzUser.userInfoV3 request for the stored user id. The response goes to showData, which
 * fills the text views and loads each non-empty image URL with Glide. Three of those URLs are kept
 * in fields so onViewClicked can later open them full screen through clickImage. The licence image
 * gets its own listener inside showData. Until the response arrives the URLs are empty, so taps do
 * nothing.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.UserInfoM;
import com.selnolin.qswl_huo.photoview.ImagePagerActivity;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class ConfirmActivity extends BaseActivity {

    @Bind(R.id.tv_truename)
    TextView tvTruename;
    @Bind(R.id.tv_shenfenzheng)
    TextView tvShenfenzheng;
    @Bind(R.id.iv_zheng)
    ImageView ivZheng;
    @Bind(R.id.et_companyname)
    TextView etCompanyname;
    @Bind(R.id.iv_zizheng)
    ImageView ivZizheng;
    @Bind(R.id.et_companyaddress)
    TextView etCompanyaddress;
    @Bind(R.id.iv_zheng01)
    ImageView ivZheng01;
    @Bind(R.id.iv_zheng02)
    ImageView ivZheng02;

    /**
     * Empty until showData runs; onViewClicked checks for emptiness, so a tap before the response
     * opens no viewer.
     */
    private String str_img01 = "";
    private String str_img02 = "";
    private String str_img03 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        ButterKnife.bind(this);

        changeTitle("货主身份认证");

        // init does nothing here, so getData is the only source of the screen's content.
        init();
        getData();
    }

    @Override
    public void init() {

    }

    /**
     * Opens ImagePagerActivity on one URL, passed as a one-element "image_urls" array with start
     * index 0 and "image_save" false.
     */
    private void clickImage(String url) {
        Intent intent = new Intent(ConfirmActivity.this, ImagePagerActivity.class);// 查看图片
        List<String> img_list = new ArrayList<>();
        img_list.add(url);
        intent.putExtra("image_urls", img_list.toArray(new String[img_list.size()]));
        intent.putExtra("image_index", 0);
        intent.putExtra("image_save", false);
        startActivity(intent);
    }

    @Override
    public void getData() {
        // The same time value is sent as the "time" field and hashed into the token, so both come
        // from this one call.
        int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzUser.userInfoV3");
        mRequest.add("time", time);
        // The token is the MD5 of a fixed prefix, the time and a fixed suffix concatenated in that
        // order.
        mRequest.add("token", MD5Util.getMD5String("API_KEY_PLACEHOLDER" + time + "API_SECRET_PLACEHOLDER"));
        // The user id is read from preferences under the key "id".
        mRequest.add("user_id", PreferencesUtils.getInt(ConfirmActivity.this, "id"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<UserInfoM>
                (this, true, UserInfoM.class) {
            // doWork receives the UserInfoM typed by the listener's class argument and passes it
            // straight to showData.
            @Override
            public void doWork(UserInfoM data, String code) {
                showData(data);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
            }
        }, true, true);
    }

    private void showData(final UserInfoM dataM) {
        tvTruename.setText(dataM.getData().getReal_name());
        tvShenfenzheng.setText(dataM.getData().getId_card());

        // Company name and address overwrite the layout text only when non-empty, so a blank value
        // leaves whatever the layout shows.
        if (!TextUtils.isEmpty(dataM.getData().getCompany_name())) {
            etCompanyname.setText(dataM.getData().getCompany_name());
        }

        if (!TextUtils.isEmpty(dataM.getData().getCompany_addr())) {
            etCompanyaddress.setText(dataM.getData().getCompany_addr());
        }

        // Mapping used both here and in onViewClicked: ob goes to ivZheng01, op to ivZheng02, and
        // id_card_img to ivZheng.
        str_img01 = dataM.getData().getId_card_img_ob();
        str_img02 = dataM.getData().getId_card_img_op();
        str_img03 = dataM.getData().getId_card_img();

        // not_ren is shown while loading and again if the load fails; an empty URL skips Glide,
        // leaving the view's current image.
        if (!TextUtils.isEmpty(str_img01))
            Glide.with(this)
                    .load(str_img01)
                    .placeholder(R.mipmap.not_ren)
                    .error(R.mipmap.not_ren)
                    .into(ivZheng01);

        if (!TextUtils.isEmpty(str_img02))
            Glide.with(this)
                    .load(str_img02)
                    .placeholder(R.mipmap.not_ren)
                    .error(R.mipmap.not_ren)
                    .into(ivZheng02);

        if (!TextUtils.isEmpty(str_img03))
            Glide.with(this)
                    .load(str_img03)
                    .placeholder(R.mipmap.not_ren)
                    .error(R.mipmap.not_ren)
                    .into(ivZheng);

        if (!TextUtils.isEmpty(dataM.getData().getCompany_licence()))
            Glide.with(this)
                    .load(dataM.getData().getCompany_licence())
                    .placeholder(R.mipmap.not_ren)
                    .error(R.mipmap.not_ren)
                    .into(ivZizheng);
        // The listener captures dataM, so a later showData call replaces it with one that reads
        // the newer licence URL.
        ivZizheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (!TextUtils.isEmpty(dataM.getData().getCompany_licence()))
                   clickImage(dataM.getData().getCompany_licence());
            }
        });
    }

    /**
     * Each case opens the viewer only for a non-empty stored URL. For example, tapping iv_zheng02
     * when getId_card_img_op returned "" does nothing.
     */
    @OnClick({R.id.iv_zheng01, R.id.iv_zheng02, R.id.iv_zheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zheng01:
                if (!TextUtils.isEmpty(str_img01))
                    clickImage(str_img01);
                break;
            case R.id.iv_zheng02:
                if (!TextUtils.isEmpty(str_img02))
                    clickImage(str_img02);
                break;
            case R.id.iv_zheng:
                if (!TextUtils.isEmpty(str_img03))
                    clickImage(str_img03);
                break;
        }
    }

}
