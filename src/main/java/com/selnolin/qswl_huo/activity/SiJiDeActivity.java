/*
 * Driver detail screen that reads the driver id "sjid" from the intent and asks
 * HzUser.driverDetail for that driver. It then fills name, order count, truck, usual route, stars
 * and avatar from the reply. A tap on the phone icon runs through the login check and the stored
 * "confirm" status before calling. The number used is the one showDriver saved in phone, so with
 * confirm 4 and no reply yet the tap does nothing. From Android 6 on, the call first needs the
 * CALL_PHONE runtime permission, and onRequestPermissionsResult places the call once it is
 * granted.
 */
package com.selnolin.qswl_huo.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.FindCarM;
import com.selnolin.qswl_huo.model.SiJiDeM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CircleTransform;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;
import util.CommonUtil;
import util.MD5Util;

/**
 * 司机详情：司机、他的车和常跑路线，可以给他打电话。
 * sjid 是司机的用户 id；从找车列表来时（type 1）还带着 distance（米）
 */
public class SiJiDeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the call-permission prompt; onRequestPermissionsResult matches on it to
     * pick out this prompt's answer.
     */
    private static final int CALL_PHONE = 110;
    private int sjid;
    /**
     * Stays empty until showDriver stores the driver's mobile; onClick will not start a call while
     * it is empty.
     */
    private String phone = "";
    /**
     * Filled in init in the order iv_1 to iv_5, so index i is star i+1 when showDriver colours
     * them by score.
     */
    private ImageView[] stars = new ImageView[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_si_ji_de);
        changeTitle("司机详情");
        // Is 0 when the extra is missing, and is sent to the server unchanged.
        sjid = getIntent().getIntExtra("sjid", 0);
        init();
        getData();
    }

    @Override
    public void init() {
        int[] ids = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5};
        for (int i = 0; i < ids.length; i++) {
            stars[i] = findViewById(ids[i]);
        }
        findViewById(R.id.iv_phone).setOnClickListener(this);
        String distance = getIntent().getStringExtra("distance");
        // A distance shows only for type 1 with non-empty text. Integer.valueOf throws
        // NumberFormatException if the text is not a whole number.
        if (getIntent().getIntExtra("type", 0) == 1 && !TextUtils.isEmpty(distance)) {
            // Values under 1000 show as metres, larger ones as kilometres to one decimal. For
            // example, 850 gives "850m", 1500 gives 1500/1000.0 = 1.5 and so "1.5km", and 12000
            // gives "12.0km".
            int metres = Integer.valueOf(distance);
            ((TextView) findViewById(R.id.tv_juli)).setText("距您" + (metres < 1000 ? metres + "m"
                    : String.format("%.1f", metres / 1000.0) + "km"));
        }
    }

    @Override
    public void getData() {
        // The same time value is both sent as "time" and hashed into the token, so both must come
        // from this one call.
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzUser.driverDetail");
        // The user id falls back to 0 when none is stored.
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id", 0));
        mRequest.add("sjid", sjid);
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SiJiDeM>(this, true, SiJiDeM.class) {
            @Override
            public void doWork(SiJiDeM data, String code) {
                // The reply's record has the same bean type as the find-car list rows, so
                // showDriver reads the same getters for it.
                showDriver(data.getData());
            }
        }, true, true);
    }

    /**
     * Writes one driver record into the views and keeps its mobile for the phone button.
     */
    private void showDriver(FindCarM.FindCarBean item) {
        phone = item.getMobile();
        ((TextView) findViewById(R.id.tv_name)).setText(item.getReal_name());
        ((TextView) findViewById(R.id.tv_chudanliang)).setText("接单数量：" + item.getBill_num() + "单");
        ((TextView) findViewById(R.id.tv_plat)).setText("车牌号：" + item.getPlate_num());
        ((TextView) findViewById(R.id.tv_car_detail)).setText("车辆：" + item.getTruck_type() + "/"
                + item.getTruck_length() + "/" + item.getTruck_load() + "吨");
        ((TextView) findViewById(R.id.tv_address)).setText("常跑路线：" + place(item.getDeparture_province(), item.getDeparture_city())
                + " → " + place(item.getDestination_province(), item.getDestination_city()));
        // Star i gets star_icon when i is below the score and star_iconlight otherwise. For
        // example, a score of 3 gives star_icon to indices 0, 1 and 2 and star_iconlight to 3 and
        // 4.
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < item.getScore() ? R.mipmap.star_icon : R.mipmap.star_iconlight);
        }
        // The avatar is centre-cropped and turned into a circle, and icon_datoudriver shows while
        // it loads and if it fails.
        Glide.with(this).load(item.getLogo()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(this)).placeholder(R.mipmap.icon_datoudriver)
                .error(R.mipmap.icon_datoudriver).crossFade()
                .into((ImageView) findViewById(R.id.iv_item_findcar_touxiang));
    }

    /** 直辖市只写一次 */
    private String place(String province, String city) {
        // When province and city are equal the name is printed once, so ("上海","上海") gives "上海" and
        // ("广东","深圳") gives "广东深圳".
        return province.equals(city) ? province : province + city;
    }

    @Override
    public void onClick(View v) {
        // 同找车列表：先登录，只有认证通过的货主能打
        if (!PreferencesUtils.getBoolean(this, "isLogin")) {
            // The checks run in order. Logged out shows the login dialog, confirm 1 shows
            // showDialog, and 2 and 3 show toasts. Only confirm 4 with a known phone reaches the
            // call, and any other confirm value does nothing.
            showLoginDialog();
        } else if (PreferencesUtils.getInt(this, "confirm") == 1) {
            showDialog();
        } else if (PreferencesUtils.getInt(this, "confirm") == 2) {
            showToast("您的认证正在审核中，暂不能联系司机！");
        } else if (PreferencesUtils.getInt(this, "confirm") == 3) {
            showToast("您的认证已审核失败，请重新提交");
        } else if (PreferencesUtils.getInt(this, "confirm") == 4 && !TextUtils.isEmpty(phone)) {
            // The runtime request is needed only from Android 6 (M). Below that, or when
            // permission is already granted, the call goes straight out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
            } else {
                // Takes the same arguments as the call in onRequestPermissionsResult, so both
                // paths dial the same way.
                CommonUtil.callPhone(this, phone, PreferencesUtils.getInt(this, "id"), sjid, 1, -1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes go to the superclass. For this code, an empty grant array, which is
        // what a cancelled prompt returns, counts as a refusal.
        if (requestCode != CALL_PHONE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CommonUtil.callPhone(this, phone, PreferencesUtils.getInt(this, "id"), sjid, 1, -1);
        } else {
            showToast("您拒绝了此次请求权限的操作");
        }
    }
}
