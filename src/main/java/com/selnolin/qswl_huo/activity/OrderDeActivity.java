/*
 * Shows one freight order, named by the ddid extra, loaded from HzOrder.orderDetail. showData
 * renders it, stores it in order and picks which driver actions are visible. onClick acts on that
 * stored order: it opens the driver location screen, places a call after the CALL_PHONE permission
 * check, or opens the rating screen. The permission answer returns to onRequestPermissionsResult
 * under request code CALL_PHONE, which makes the same call. onRestart reloads the order, so coming
 * back from another screen refreshes the status and the rating.
 */
package com.selnolin.qswl_huo.activity;

import android.Manifest;
import android.content.Intent;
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
import com.selnolin.qswl_huo.fragment.OrderFragment;
import com.selnolin.qswl_huo.model.OrderDataM;
import com.selnolin.qswl_huo.model.OrderDeM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CircleTransform;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

/**
 * 运单详情（extra ddid 为运单号）：运输中可定位司机，有司机可打电话，已完成未评价的可评价司机
 */
public class OrderDeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties requestPermissions to onRequestPermissionsResult; any value works as
     * long as both use it.
     */
    private final int CALL_PHONE = 110;
    /**
     * Null until the first successful load; onClick ignores taps until then.
     */
    private OrderDeM.OrderBean order;
    private TextView tvLocate, tvCall, tvRate, tvRated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_de);
        changeTitle("运单详情");
        init();
        getData();
    }

    @Override
    public void init() {
        tvLocate = findViewById(R.id.tv_order_locate);
        tvCall = findViewById(R.id.tv_order_call);
        tvRate = findViewById(R.id.tv_order_rate);
        tvRated = findViewById(R.id.tv_order_rated);
        tvLocate.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        tvRate.setOnClickListener(this);
    }

    /** 从评价、定位等界面回来时重新载入，评价过的就显示已评价 */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData();
    }

    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzOrder.orderDetail");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("ddid", getIntent().getStringExtra("ddid"));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_APP_KEY" + time + "YOUR_APP_SECRET"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<OrderDeM>(this, true, OrderDeM.class) {
            @Override
            public void doWork(OrderDeM data, String code) {
                showData(data.getData());
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // A msgcode of "0" shows the server's msg as a toast; optString returns an empty
                // string instead of throwing when a key is missing.
                if (obj != null && "0".equals(obj.optString("msgcode"))) {
                    showToast(obj.optString("msg"));
                }
            }
        }, true, isFirst);
        // Only the first load passes true as the last request flag; reloads from onRestart pass
        // false.
        isFirst = false;
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private static String orEmpty(String s) {
        // Concatenating a null String prints "null", so optional fields go through this to show
        // nothing instead.
        return s == null ? "" : s;
    }

    private void showData(OrderDeM.OrderBean data) {
        order = data;
        setText(R.id.tv_order_no, "运单号：" + data.getOrder_no());
        // The status text comes from OrderFragment.statusText, which also takes the rating flag.
        setText(R.id.tv_order_status, OrderFragment.statusText(data.getStatus(), data.getAppraisal_detaful()));
        setText(R.id.tv_order_from, "出发地：" + OrderFragment.place(data.getDeparture_province(), data.getDeparture_city()) + " "
                + orEmpty(data.getDeparture_district()) + orEmpty(data.getDeparture_addr()));
        setText(R.id.tv_order_to, "目的地：" + OrderFragment.place(data.getDestination_province(), data.getDestination_city()) + " "
                + orEmpty(data.getDestination_district()) + orEmpty(data.getDestination_addr()));
        setText(R.id.tv_order_goods, "货物：" + orEmpty(data.getGoods_name()) + "（" + data.getGoods_type() + "）");
        setText(R.id.tv_order_car, data.getTruck_length() + "/" + data.getTruck_type() + "/" + data.getGoods_weight() + "吨");
        setText(R.id.tv_order_load_time, "装车日期：" + orEmpty(data.getLoad_time()));
        setText(R.id.tv_order_delivery_time, "配货时间：" + orEmpty(data.getDelivery_time()));
        setText(R.id.tv_order_finish_time, "送达时间：" + orEmpty(data.getFinish_time()));
        // An empty or null freight shows 面议; otherwise 1200 becomes 运费：1200元.
        setText(R.id.tv_order_freight, TextUtils.isEmpty(data.getFreight()) ? "运费：面议" : "运费：" + data.getFreight() + "元");

        OrderDeM.OrderBean.DriverBean driver = data.getDriver();
        // A driver counts as assigned only when the driver object exists and has a non-empty name;
        // otherwise the whole driver block is hidden.
        boolean hasDriver = driver != null && !TextUtils.isEmpty(driver.getDriver_name());
        findViewById(R.id.lay_order_siji).setVisibility(hasDriver ? View.VISIBLE : View.GONE);
        if (hasDriver) {
            setText(R.id.tv_order_driver, driver.getDriver_name() + "  " + orEmpty(driver.getPlate_num()));
            setText(R.id.tv_order_bill, "接单数量：" + driver.getDriver_bill_num() + "单    评分：" + driver.getScore() + "星");
            // The avatar is cropped into a circle, with the default head image shown while loading
            // and on error.
            Glide.with(this).load(driver.getDriver_logo()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this)).placeholder(R.mipmap.icon_datouxiang)
                    .error(R.mipmap.icon_datouxiang).crossFade().into((ImageView) findViewById(R.id.iv_order_driver));
        }
        // Rated means appraisal_detaful equals "1"; calling equals on the literal also handles a
        // null value.
        boolean rated = "1".equals(data.getAppraisal_detaful());
        // Call needs a driver, and locate also needs status 3. Rate needs status 4 and no rating
        // yet. The rated label needs status 4 and a rating, with or without a driver. For status 4
        // with a driver and appraisal_detaful "0", call and rate show while locate and rated are
        // hidden.
        tvCall.setVisibility(hasDriver ? View.VISIBLE : View.GONE);
        tvLocate.setVisibility(hasDriver && data.getStatus() == 3 ? View.VISIBLE : View.GONE);
        tvRate.setVisibility(hasDriver && data.getStatus() == 4 && !rated ? View.VISIBLE : View.GONE);
        tvRated.setVisibility(data.getStatus() == 4 && rated ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (order == null) return;
        switch (v.getId()) {
            case R.id.tv_order_locate: // 定位司机
                // SiJiLocationActivity gets an OrderDataM.OrderBean under the bean extra, so the
                // detail fields are copied into that model. The locate button is shown only when a
                // driver exists, which is why getDriver() is used here without a null check.
                OrderDataM.OrderBean bean = new OrderDataM.OrderBean();
                bean.setDeparture_province(order.getDeparture_province());
                bean.setDeparture_city(order.getDeparture_city());
                bean.setDeparture_district(order.getDeparture_district());
                bean.setDestination_province(order.getDestination_province());
                bean.setDestination_city(order.getDestination_city());
                bean.setDestination_district(order.getDestination_district());
                bean.setGoods_type(order.getGoods_type());
                bean.setGoods_weight(order.getGoods_weight());
                bean.setTruck_type(order.getTruck_type());
                bean.setTruck_length(order.getTruck_length());
                bean.setDriver_id(order.getDriver_id());
                OrderDataM.OrderBean.DriverBean driver = new OrderDataM.OrderBean.DriverBean();
                driver.setTruck_type(order.getTruck_type());
                driver.setTruck_length(order.getTruck_length());
                driver.setBill_num(order.getDriver().getDriver_bill_num());
                driver.setDriver(order.getDriver().getDriver_name());
                driver.setLogo(order.getDriver().getDriver_logo());
                driver.setMobile(order.getDriver().getDriver_mobile());
                driver.setScore(order.getDriver().getScore());
                // Missing coordinates are passed as empty strings rather than null.
                driver.setLat(orEmpty(order.getDriver().getLat()));
                driver.setLng(orEmpty(order.getDriver().getLng()));
                bean.setDriver(driver);
                Intent intent = new Intent(this, SiJiLocationActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.tv_order_call: // 联系司机
                // From Android 6.0 the call permission is checked at run time. Without it, the
                // permission is requested and the call is made in onRequestPermissionsResult once
                // granted; otherwise the call starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
                } else {
                    // Passes the driver's phone number, the user id, the driver id and the fixed
                    // values 1 and -1 to CommonUtil.callPhone.
                    CommonUtil.callPhone(this, order.getDriver().getDriver_mobile(), PreferencesUtils.getInt(this, "id"),
                            Integer.valueOf(order.getDriver_id()), 1, -1);
                }
                break;
            case R.id.tv_order_rate: // 评价司机
                Intent intent1 = new Intent(this, PingJiaActivity.class);
                // The rating screen gets the driver, the order number and the driver id as pjdxId.
                intent1.putExtra("bean", order.getDriver());
                intent1.putExtra("orderId", order.getOrder_no());
                intent1.putExtra("pjdxId", Integer.valueOf(order.getDriver_id()));
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CALL_PHONE) {
            // An empty grantResults means the request was interrupted, so it is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CommonUtil.callPhone(this, order.getDriver().getDriver_mobile(), PreferencesUtils.getInt(this, "id"),
                        Integer.valueOf(order.getDriver_id()), 1, -1);
            } else {
                showToast("您拒绝了此次请求权限的操作");
            }
        } else {
            // Other request codes are left to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
