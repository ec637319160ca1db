/*
 * Shows the details of one published shipment, fetched from the server by the "fbid" intent extra,
 * and offers actions that depend on its delivery status. onCreate binds the views, wires the
 * title-bar button and calls getData. The getData callback stores the response in dataM, parses
 * the driver id into sjId, and passes the data to showData, which fills the labels and chooses
 * which buttons are visible. onClick later reads dataM, phone and sjId to call the driver, open
 * the driver or location page, copy the route into a new order, prepay, or open a confirm dialog.
 * That dialog posts a cancel or delete request and closes the activity on success.
 */
package com.selnolin.qswl_huo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.model.FaBuDeM;
import com.selnolin.qswl_huo.model.MineFaBuM;
import com.selnolin.qswl_huo.model.OrderDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.third_stage.ui.PrepaidMoney;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.CircleTransform;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class FaBuDeActivity extends BaseActivity {

    /**
     * Starts empty and is set by showData only when the response has a mobile number. The phone
     * click does nothing while it is still empty.
     */
    private String phone = "";
    /**
     * Holds the delivery status copied from the latest response each time showData runs.
     */
    private int status;
    /**
     * Request code for the CALL_PHONE permission prompt. onRequestPermissionsResult matches on
     * this value to resume the call.
     */
    private final int CALL_PHONE = 110;
    /**
     * Set to the parsed driver_id only when that string is non-empty, so it stays 0 until the
     * first response that has one. It is passed to the driver page and to callPhone.
     */
    private int sjId;
    /**
     * This and the following annotated fields are assigned by the generated binder in
     * ButterKnife.bind. They are nulled on unbind, so they are usable only while the activity is
     * bound.
     */
    @Bind(R.id.tv_address_from)
    TextView tvAddressFrom;
    @Bind(R.id.tv_address_to)
    TextView tvAddressTo;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_leixing)
    TextView tvLeixing;
    @Bind(R.id.tv_chechang)
    TextView tvChechang;
    @Bind(R.id.tv_chezhong)
    TextView tvChezhong;
    @Bind(R.id.tv_chexing)
    TextView tvChexing;
    @Bind(R.id.tv_zhuangchedate)
    TextView tvZhuangchedate;
    @Bind(R.id.tv_juli)
    TextView tvJuli;
    @Bind(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @Bind(R.id.tv_diangdanstatus)
    TextView tvDiangdanstatus;
    @Bind(R.id.tv_zhuangchetime)
    TextView tvZhuangchetime;
    @Bind(R.id.tv_fahuotime)
    TextView tvFahuotime;
    @Bind(R.id.tv_songdatime)
    TextView tvSongdatime;
    @Bind(R.id.tv_yunshuyaoqiu)
    TextView tvYunshuyaoqiu;
    @Bind(R.id.iv_item_findcar_touxiang)
    ImageView ivItemFindcarTouxiang;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.iv_3)
    ImageView iv3;
    @Bind(R.id.iv_4)
    ImageView iv4;
    @Bind(R.id.iv_5)
    ImageView iv5;
    @Bind(R.id.tv_wancheng)
    TextView tvWancheng;
    @Bind(R.id.tv_chudanliang)
    TextView tvChudanliang;
    @Bind(R.id.tv_dingjin)
    TextView tvDingjin;
    @Bind(R.id.tv_dingjinto)
    TextView tvDingjinto;
    @Bind(R.id.lay_siji)
    LinearLayout laySiji;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;
    @Bind(R.id.lay_order_no)
    LinearLayout layOrderNo;
    @Bind(R.id.tv_fahuo_type)
    TextView tvFahuoType;
    @Bind(R.id.tv_again)
    TextView tvAgain;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.amount_type)
    TextView amountType;
    @Bind(R.id.tv_prepaiemoney_detail)
    TextView tvPrepaiemoneyDetail;
    @Bind(R.id.lay_showprepaymsg)
    LinearLayout layShowprepaymsg;
    @Bind(R.id.tv_prepaymoney)
    TextView tvPrepaymoney;

    /**
     * ButterKnife.bind must run after setContentView, because it looks the views up in the content
     * just inflated. getData runs after init so the first response fills views that are already
     * bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu_de);
        ButterKnife.bind(this);
        changeTitle("发布详情");
        showRight("拨打记录");

        init();
        getData(true);
    }

    @Override
    public void init() {
        // Opens the call-record page for this same publication, passed on as "hyid". The value is
        // -1 if the activity was started without "fbid".
        findViewById(R.id.to_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FaBuDeActivity.this, GoodPhoneRecordActivity.class);
                intent.putExtra("hyid", getIntent().getIntExtra("fbid", -1));
                startActivity(intent);
            }
        });
    }

    /**
     * Null until the first successful response. The tv_top and tv_again actions check it before
     * they read it.
     */
    FaBuDeM dataM;

    /**
     * Reads the publication id from the intent each time, so a reload fetches the same record.
     * isload is passed straight through as the last argument to CallServer.
     */
    @Override
    public void getData(boolean isload) {
        // The same time value is sent as its own field and mixed into the token, so both carry one
        // identical timestamp.
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The cache key joins the service name and the id, so each publication caches separately.
        // With REQUEST_NETWORK_FAILED_READ_CACHE, a failed network request falls back to the last
        // cached response for this key.
        mRequest.setCacheKey("service=Publish.detail" +
                "fbid=" + getIntent().getIntExtra("fbid", -1));
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        mRequest.add("service", "Publish.detail");
        mRequest.add("pub_id", getIntent().getIntExtra("fbid", -1));
        // user_id is added only when the stored login flag is true. Anonymous requests send just
        // the publication id.
        if (PreferencesUtils.getBoolean(this, "isLogin")) {
            mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        }
        mRequest.add("time", time);
        // The token is the MD5 hash of a fixed prefix, the time and a fixed suffix.
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));

        CallServer.getRequestInstance().add(FaBuDeActivity.this, 0, mRequest, new CustomHttpListener<FaBuDeM>(this, true, FaBuDeM.class) {
            @Override
            public void doWork(FaBuDeM data, String code) {
                dataM = data;
                // driver_id arrives as a string. It is parsed only when non-empty; otherwise sjId
                // keeps its previous value.
                if (!TextUtils.isEmpty(dataM.getData().getDriver_id())) {
                    sjId = Integer.valueOf(dataM.getData().getDriver_id());
                }
                showData(data);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
            }
        }, true, isload);
    }

    /**
     * Fills every label from one response and sets button visibility. It is also rerun on reload,
     * so each branch sets the visibility it needs instead of relying on earlier state.
     */
    private void showData(FaBuDeM data) {
        //司机未接单时隐藏司机信息和订单号
        if (TextUtils.isEmpty(data.getData().getMobile())) {
            laySiji.setVisibility(View.GONE);
            layOrderNo.setVisibility(View.GONE);
        } else {
            layOrderNo.setVisibility(View.VISIBLE);
            tvDingdanhao.setText(data.getData().getOrder_no());//订单号
            laySiji.setVisibility(View.VISIBLE);
            phone = data.getData().getMobile();//电话
            tvName.setText(data.getData().getDriver());//司机
            tvChudanliang.setText(data.getData().getBill_num() + "单");//单量
            // amt_type "1" selects the first label text, and any other value selects the second.
            if (dataM.getData().getAmt_type().equals("1")) {
                amountType.setText("定金：");//定金/信息费
            } else {
                amountType.setText("信息费：");//定金/信息费

            }
            // The amount string is parsed as a double and shown with two decimals. For example,
            // "12.5" becomes "12.50".
            tvDingjin.setText(String.format("%.2f", Double.valueOf(data.getData().getAmount())));//定金
            //星星
            if (Integer.valueOf(data.getData().getScore()) == 0) {
                iv1.setImageResource(R.mipmap.star_iconlight);
                iv2.setImageResource(R.mipmap.star_iconlight);
                iv3.setImageResource(R.mipmap.star_iconlight);
                iv4.setImageResource(R.mipmap.star_iconlight);
                iv5.setImageResource(R.mipmap.star_iconlight);
            } else if (Integer.valueOf(data.getData().getScore()) == 1) {
                iv1.setImageResource(R.mipmap.star_icon);
                iv2.setImageResource(R.mipmap.star_iconlight);
                iv3.setImageResource(R.mipmap.star_iconlight);
                iv4.setImageResource(R.mipmap.star_iconlight);
                iv5.setImageResource(R.mipmap.star_iconlight);
            } else if (Integer.valueOf(data.getData().getScore()) == 2) {
                iv1.setImageResource(R.mipmap.star_icon);
                iv2.setImageResource(R.mipmap.star_icon);
                iv3.setImageResource(R.mipmap.star_iconlight);
                iv4.setImageResource(R.mipmap.star_iconlight);
                iv5.setImageResource(R.mipmap.star_iconlight);
            } else if (Integer.valueOf(data.getData().getScore()) == 3) {
                iv1.setImageResource(R.mipmap.star_icon);
                iv2.setImageResource(R.mipmap.star_icon);
                iv3.setImageResource(R.mipmap.star_icon);
                iv4.setImageResource(R.mipmap.star_iconlight);
                iv5.setImageResource(R.mipmap.star_iconlight);
            } else if (Integer.valueOf(data.getData().getScore()) == 4) {
                iv1.setImageResource(R.mipmap.star_icon);
                iv2.setImageResource(R.mipmap.star_icon);
                iv3.setImageResource(R.mipmap.star_icon);
                iv4.setImageResource(R.mipmap.star_icon);
                iv5.setImageResource(R.mipmap.star_iconlight);
            } else if (Integer.valueOf(data.getData().getScore()) == 5) {
                iv1.setImageResource(R.mipmap.star_icon);
                iv2.setImageResource(R.mipmap.star_icon);
                iv3.setImageResource(R.mipmap.star_icon);
                iv4.setImageResource(R.mipmap.star_icon);
                iv5.setImageResource(R.mipmap.star_icon);
            }

        }
        status = data.getData().getDelivery_status();
        //发布起点
        if (data.getData().getDeparture_province().contains("北京") ||
                data.getData().getDeparture_province().contains("天津") ||
                data.getData().getDeparture_province().contains("上海") ||
                data.getData().getDeparture_province().contains("重庆")) {
            tvAddressFrom.setText(data.getData().getDeparture_province());
        } else {
            tvAddressFrom.setText(data.getData().getDeparture_province() + " " +
                    data.getData().getDeparture_city());
        }

//        发布终点
        if (data.getData().getDestination_province().contains("北京") ||
                data.getData().getDestination_province().contains("天津") ||
                data.getData().getDestination_province().contains("上海") ||
                data.getData().getDestination_province().contains("重庆")) {
            tvAddressTo.setText(data.getData().getDestination_province());
        } else {
            tvAddressTo.setText(data.getData().getDestination_province() + " " +
                    data.getData().getDestination_city());
        }

//        创建时间
        if (!TextUtils.isEmpty(data.getData().getCreate_time())) {
            tvDate.setText("发布时间：" + data.getData().getCreate_time());
        } else {
            tvDate.setText("发布时间：");
        }
//        装车时间
        if (!TextUtils.isEmpty(data.getData().getLoad_time())) {
            tvZhuangchedate.setText("装车时间：" + data.getData().getLoad_time());
        } else {
            tvZhuangchedate.setText("装车时间：");

        }
//        货物类型
        if (!TextUtils.isEmpty(data.getData().getGoods_type())) {
            tvLeixing.setText(data.getData().getGoods_type());
        }
//        货物重量
        tvChezhong.setText(data.getData().getGoods_weight() + "吨");
//        车长
        tvChechang.setText(data.getData().getTruck_length());
//        车型
        tvChexing.setText(data.getData().getTruck_type());

        // Both buttons are hidden first. Only statuses 4 and 5 turn them back on, so a reload
        // after a status change does not leave them showing.
        tvAgain.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        String if_freight = data.getData().getIf_freight();

        // Status 1 hides the driver block even if a mobile was present earlier. The prepay button
        // shows unless if_freight is exactly "1".
        if (data.getData().getDelivery_status() == 1) {
            tvDiangdanstatus.setText("待接单");
            laySiji.setVisibility(View.GONE);
            tvTop.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.GONE);
            tvTop.setText("取消");
            if (!TextUtils.isEmpty(if_freight) && if_freight.equals("1")) {
                tvPrepaymoney.setVisibility(View.GONE);
            } else {
                tvPrepaymoney.setVisibility(View.VISIBLE);
            }

        } else {
            // Every status other than 1 shows the driver block. This overrides the hiding done
            // earlier when the mobile was empty.
            laySiji.setVisibility(View.VISIBLE);

            if (data.getData().getDelivery_status() == 2) {
                tvDiangdanstatus.setText("待运输");
                tvDingjinto.setVisibility(View.GONE);
                tvTop.setVisibility(View.VISIBLE);
                tvBottom.setVisibility(View.GONE);
                tvTop.setText("取消");
                tvWancheng.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(if_freight) && if_freight.equals("1")) {
                    tvPrepaymoney.setVisibility(View.GONE);
                } else {
                    tvPrepaymoney.setVisibility(View.VISIBLE);
                }

            } else if (data.getData().getDelivery_status() == 3) {
                tvDiangdanstatus.setText("运输中");

                tvDingjinto.setVisibility(View.GONE);

                tvTop.setVisibility(View.VISIBLE);
                tvBottom.setVisibility(View.GONE);
                tvTop.setText("定位司机");

                tvWancheng.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(if_freight) && if_freight.equals("1")) {
                    tvPrepaymoney.setVisibility(View.GONE);
                } else {
                    tvPrepaymoney.setVisibility(View.VISIBLE);
                }


            } else if (data.getData().getDelivery_status() == 4) {
                tvDiangdanstatus.setText("已完成");
                tvTop.setVisibility(View.GONE);
                tvBottom.setVisibility(View.GONE);
                tvPrepaymoney.setVisibility(View.GONE);
                tvTop.setText("再来一单");
                tvWancheng.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                tvAgain.setVisibility(View.VISIBLE);

                if (dataM.getData().getAppraisal_detaful().equals("1")) {
                    tvWancheng.setVisibility(View.GONE);
                } else {
                    tvWancheng.setVisibility(View.GONE);
                }
                // The refund line is touched only when amt_type is "2". Pay_status "5" with a
                // repay amount of "30" shows the fixed text followed by 30. Any other pay_status
                // hides the line.
                if (dataM.getData().getAmt_type().equals("2")) {
                    if (dataM.getData().getPay_status().equals("5")) {
                        if (!TextUtils.isEmpty(dataM.getData().getRepay_amt())) {
                            tvDingjinto.setText("已退回到司机账号" + data.getData().getRepay_amt());
                        } else {
                            tvDingjinto.setText("");
                        }
                    } else {
                        tvDingjinto.setVisibility(View.GONE);
                    }
                }
            } else if (data.getData().getDelivery_status() == 5) {

                // With status 5, the driver block is hidden again only when the driver name is
                // empty. The status text is the same either way.
                if (TextUtils.isEmpty(data.getData().getDriver())) {
                    laySiji.setVisibility(View.GONE);
                    tvDiangdanstatus.setText("已取消");
                }
                tvDiangdanstatus.setText("已取消");
                tvWancheng.setVisibility(View.GONE);

                tvAgain.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                tvPrepaymoney.setVisibility(View.GONE);

            }
//          司机头像
            Glide.with(FaBuDeActivity.this)
                    .load(data.getData().getLogo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(FaBuDeActivity.this))
                    .placeholder(R.mipmap.icon_datoudriver)
                    .error(R.mipmap.icon_datoudriver)
                    .crossFade()
                    .into(ivItemFindcarTouxiang);
        }
//       配货时间
        if (!TextUtils.isEmpty(data.getData().getDelivery_time())) {
            tvFahuotime.setText(data.getData().getDelivery_time());
        } else {
            if (data.getData().getDelivery_status() == 1) {
                tvFahuotime.setText("还未有司机接单");
            } else if (data.getData().getDelivery_status() == 2) {
                tvFahuotime.setText("您还未发货");

            }
        }
//        装车日期
        if (!TextUtils.isEmpty(data.getData().getLoad_time())) {
            tvZhuangchetime.setText("装车日期：" + data.getData().getLoad_time());
        } else {
            tvZhuangchetime.setText("");
        }
//        送达时间
        if (!TextUtils.isEmpty(data.getData().getFinish_time())) {
            tvSongdatime.setText(data.getData().getFinish_time());

        } else {
            tvSongdatime.setText("还未送达");
        }
//        运输要求
        if (!TextUtils.isEmpty(data.getData().getSpecial_req())) {
            tvYunshuyaoqiu.setText(data.getData().getSpecial_req());
        }
        // delivery_type 1 shows "整车"; any other value shows "拼车".
        if (data.getData().getDelivery_type() == 1) {
            tvFahuoType.setText("整车");
        } else {
            tvFahuoType.setText("拼车");
        }
        // The same if_freight "1" check that hides the prepay button decides this text. "1" shows
        // freight followed by "元"; anything else shows "未支付".
        if (!TextUtils.isEmpty(if_freight) && if_freight.equals("1")) {
            tvPrepaiemoneyDetail.setText(data.getData().getFreight() + "元");
        } else {
            tvPrepaiemoneyDetail.setText("未支付");
        }

    }

    /**
     * Invoked through the binder's debouncing listeners. Each case keys on the clicked view's id.
     */
    @OnClick({R.id.tv_delete, R.id.tv_prepaymoney, R.id.tv_again, R.id.iv_phone, R.id.iv_item_findcar_touxiang, R.id.tv_wancheng, R.id.tv_top, R.id.tv_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            // The publication id is passed as a string; for example, 42 becomes "42". Request code
            // 100 is what onActivityResult waits for before reloading.
            case R.id.tv_prepaymoney://预付款
                Intent intent = new Intent(baseContext, PrepaidMoney.class);
                intent.putExtra("GoodsID", getIntent().getIntExtra("fbid", -1) + "");//货物id
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_delete://删除记录
                // Type 1 makes the dialog ask about deletion and call delete on confirm.
                CustomBaseDialog dialog = new CustomBaseDialog(this, 1);
                dialog.widthScale(0.8f);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                break;
            // Both flags are sent as 1 to FaBuActivity. The route, truck and goods fields are
            // copied into a fresh OrderBean.
            case R.id.tv_again://再来一单
                Intent intent1 = new Intent(this, FaBuActivity.class);
                intent1.putExtra("isOrder", 1);
                intent1.putExtra("isFromFaBu", 1);
                // A bean passed in by the caller takes priority. The loaded response is used only
                // when that extra is absent.
                MineFaBuM.DataBean item = (MineFaBuM.DataBean) getIntent().getSerializableExtra("bean");
                if (item != null) {
                    OrderDataM.OrderBean bean = new OrderDataM.OrderBean();
                    bean.setDeparture_province(item.getDeparture_province());
                    bean.setDeparture_province_id(item.getDeparture_province_id());
                    bean.setDeparture_city(item.getDeparture_city());
                    bean.setDeparture_city_id(item.getDeparture_city_id());
                    bean.setDeparture_district(item.getDeparture_district());
                    bean.setDeparture_district_id(item.getDeparture_district_id());
                    bean.setDestination_province(item.getDestination_province());
                    bean.setDestination_province_id(item.getDestination_province_id());
                    bean.setDestination_city(item.getDestination_city());
                    bean.setDestination_city_id(item.getDestination_city_id());
                    bean.setDestination_district(item.getDestination_district());
                    bean.setDestination_district_id(item.getDestination_district_id());
                    bean.setTruck_length(item.getTruck_length());
                    bean.setTruck_length_id(item.getTruck_length_id());
                    bean.setTruck_type(item.getTruck_type());
                    bean.setTruck_type_id(item.getTruck_type_id());
                    bean.setGoods_type(item.getGoods_type());
                    bean.setGood_type_id(item.getGood_type_id());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);

                    intent1.putExtras(bundle);
                    startActivity(intent1);

                } else {
                    // With no bean extra and no response loaded yet, the click does nothing.
                    if (dataM == null) return;
                    OrderDataM.OrderBean bean = new OrderDataM.OrderBean();
                    bean.setDeparture_province(dataM.getData().getDeparture_province());
                    bean.setDeparture_province_id(dataM.getData().getDeparture_province_id());
                    bean.setDeparture_city(dataM.getData().getDeparture_city());
                    bean.setDeparture_city_id(dataM.getData().getDeparture_city_id());
                    bean.setDeparture_district(dataM.getData().getDeparture_district());
                    bean.setDeparture_district_id(dataM.getData().getDeparture_district_id());
                    bean.setDestination_district(dataM.getData().getDestination_district());
                    bean.setDestination_district_id(dataM.getData().getDestination_district_id());
                    bean.setDestination_province(dataM.getData().getDestination_province());
                    bean.setDestination_province_id(dataM.getData().getDestination_province_id());
                    bean.setDestination_city(dataM.getData().getDestination_city());
                    bean.setDestination_city_id(dataM.getData().getDestination_city_id());
                    bean.setGoods_type(dataM.getData().getGoods_type());
                    bean.setGood_type_id(dataM.getData().getGood_type_id());
                    bean.setTruck_type(dataM.getData().getTruck_type());
                    bean.setTruck_type_id(dataM.getData().getTruck_type_id());
                    bean.setTruck_length(dataM.getData().getTruck_length());
                    bean.setTruck_length_id(dataM.getData().getTruck_length_id());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);

                    intent1.putExtras(bundle);
                    startActivity(intent1);

                }

                break;
            // Passes sjId, which is 0 if no driver id has been parsed yet.
            case R.id.iv_item_findcar_touxiang://司机点击
                Intent intent2 = new Intent(this, SiJiDeActivity.class);
                intent2.putExtra("sjid", sjId);
                startActivity(intent2);
                break;
            case R.id.iv_phone://拨打电话
                // An empty phone means showData found no mobile, so the tap is ignored.
                if (!TextUtils.isEmpty(phone)) {
                    // From Android M on, CALL_PHONE must be granted at runtime. When it is
                    // missing, the method requests it and returns, and the call resumes in
                    // onRequestPermissionsResult. Below M, the install-time grant lets the call go
                    // ahead directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int checkCallPhonePermission = ContextCompat.checkSelfPermission(FaBuDeActivity.this, Manifest.permission.CALL_PHONE);
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(FaBuDeActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
                            return;
                        } else {
                            // Uses the same arguments as the call in onRequestPermissionsResult:
                            // the number, the stored user id, the driver id, then 1 and -1.
                            CommonUtil.callPhone(FaBuDeActivity.this, phone, PreferencesUtils.getInt(this, "id"), sjId, 1, -1);
                        }
                    } else {
                        CommonUtil.callPhone(FaBuDeActivity.this, phone, PreferencesUtils.getInt(this, "id"), sjId, 1, -1);
                    }
                }
                break;
            // The action follows the status in dataM. Statuses 1 and 2 open the cancel dialog, 3
            // opens the location page, and 4 opens FaBuActivity and closes this screen. Any other
            // status does nothing.
            case R.id.tv_top://取消
                if (dataM == null) return;
                if (dataM.getData().getDelivery_status() == 1 || dataM.getData().getDelivery_status() == 2) {
                    CustomBaseDialog dialog1 = new CustomBaseDialog(this, 0);
                    dialog1.widthScale(0.8f);
                    dialog1.show();
                    dialog1.setCanceledOnTouchOutside(false);
                } else if (dataM.getData().getDelivery_status() == 3) {
                    Intent intent3 = new Intent(this, SiJiLocationActivity.class);
                    Bundle bundle = new Bundle();
                    OrderDataM.OrderBean bean = new OrderDataM.OrderBean();
                    bean.setDeparture_province(dataM.getData().getDeparture_province());
                    bean.setDeparture_city(dataM.getData().getDeparture_city());
                    bean.setDeparture_district(dataM.getData().getDeparture_district());
                    bean.setDestination_district(dataM.getData().getDestination_district());
                    bean.setDestination_province(dataM.getData().getDestination_province());
                    bean.setDestination_city(dataM.getData().getDestination_city());
                    bean.setGoods_type(dataM.getData().getGoods_type());
                    bean.setGoods_weight(dataM.getData().getGoods_weight());
                    bean.setTruck_type(dataM.getData().getTruck_type());
                    bean.setTruck_length(dataM.getData().getTruck_length());
                    bean.setDriver_id(dataM.getData().getDriver_id());
                    OrderDataM.OrderBean.DriverBean driver = new OrderDataM.OrderBean.DriverBean();
                    driver.setTruck_type(dataM.getData().getTruck_type());
                    driver.setTruck_length(dataM.getData().getTruck_length());
                    driver.setBill_num(dataM.getData().getBill_num() + "");
                    driver.setDriver(dataM.getData().getDriver());
                    driver.setLogo(dataM.getData().getLogo());
                    driver.setMobile(dataM.getData().getMobile());
                    driver.setScore(dataM.getData().getScore() + "");
                    // Coordinates come first from the intent's lat and lng extras, then from the
                    // response, and otherwise are empty strings. Lng is taken from the same source
                    // as lat without its own check.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("lat"))) {
                        driver.setLat(getIntent().getStringExtra("lat"));
                        driver.setLng(getIntent().getStringExtra("lng"));
                    } else if (!TextUtils.isEmpty(dataM.getData().getLat())) {
                        driver.setLat(dataM.getData().getLat());
                        driver.setLng(dataM.getData().getLng());
                    } else {
                        driver.setLat("");
                        driver.setLng("");
                    }
                    bean.setDriver(driver);
                    bundle.putSerializable("bean", bean);
                    intent3.putExtras(bundle);
                    startActivity(intent3);
                    //定位司机
                } else if (dataM.getData().getDelivery_status() == 4) {
                    Intent intent4 = new Intent(this, FaBuActivity.class);
                    startActivity(intent4);
                    finish();
                }
                break;
        }
    }

    /**
     * Reads the phone and sjId fields, which were stored before the permission prompt was shown.
     * An empty grantResults array is treated as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE://打电话
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.callPhone(FaBuDeActivity.this, phone, PreferencesUtils.getInt(this, "id"), sjId, 1, -1);
                } else {
                    showToast("您拒绝了此次请求权限的操作");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * An inner, non-static class, so its confirm button can call the activity's delete and quxiao.
     * A type of 1 means delete; any other value means cancel.
     */
    public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {

        TextView tv_Title;
        TextView tv_Cancel;
        TextView tv_Certain;
        int type;
        //type=0 取消发布
        // type=1 删除

        public CustomBaseDialog(Context context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        public View onCreateView() {
            // The inflated layout gets a white background with corners of 5 dp.
            View inflate = View.inflate(mContext, R.layout.setting_custom_dialog, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

            tv_Title = inflate.findViewById(R.id.text_dialog);
            tv_Cancel = inflate.findViewById(R.id.cancle);
            tv_Certain = inflate.findViewById(R.id.sure);
            // The same type that chooses the action on confirm also chooses the prompt text.
            if (type == 1) {
                tv_Title.setText("您确定要删除吗？删除将不可再查看");
            } else {
                tv_Title.setText("您确定要取消此发布信息吗？");
            }
            return inflate;
        }

        /**
         * Attaches the listeners to the views found in onCreateView, so those views must already
         * be assigned when this runs.
         */
        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {
                        delete();
                    } else {
                        quxiao();
                    }
                    // The dialog closes right after the request is queued. The result arrives
                    // later in the request callbacks.
                    dismiss();
                }
            });

            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Sends the publication id as delivery_id together with the stored user id. On success it
     * toasts the server message, sets Const.isFaBuChange and closes the activity.
     */
    private void delete() {
        int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Publish.cancellPublish");
        mRequest.add("user_id", PreferencesUtils.getInt(FaBuDeActivity.this, "id"));
        mRequest.add("delivery_id", getIntent().getIntExtra("fbid", -1));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(FaBuDeActivity.this, 0, mRequest, new CustomHttpListener<CommonStringM>(FaBuDeActivity.this, true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM data, String code) {
                Tools.showToast(FaBuDeActivity.this, data.getMsg(), Toast.LENGTH_SHORT);
                Const.isFaBuChange = true;
                FaBuDeActivity.this.finish();
            }

            // A response with msgcode 0 shows its msg as a toast. A JSON object without those keys
            // is caught, and its stack trace is printed.
            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
                if (obj != null) {
                    try {
                        if (obj.getInt("msgcode") == 0) {
                            Tools.showToast(FaBuDeActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true, true);
    }

    //取消
    private void quxiao() {
        // Same request shape as delete, but for the Publish.publishAbolish service and a
        // CommonDataM reply. Success also sets Const.isFaBuChange and finishes the activity.
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Publish.publishAbolish");
        mRequest.add("user_id", PreferencesUtils.getInt(FaBuDeActivity.this, "id"));
        mRequest.add("delivery_id", getIntent().getIntExtra("fbid", -1));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));
        CallServer.getRequestInstance().add(FaBuDeActivity.this, 0, mRequest, new CustomHttpListener<CommonDataM>(FaBuDeActivity.this, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM data, String code) {
                Tools.showToast(FaBuDeActivity.this, data.getMsg(), Toast.LENGTH_SHORT);
                Const.isFaBuChange = true;
                FaBuDeActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                // Handles msgcode 0 the same way as in delete: its msg is shown as a toast.
                super.onFinally(obj, isSuccess);
                if (obj != null) {
                    try {
                        if (obj.getInt("msgcode") == 0) {
                            Tools.showToast(FaBuDeActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true, true);

    }


    /**
     * Code 100 comes from the prepayment page. It triggers a reload whatever the resultCode, so
     * the freight and prepay button reflect any payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The log line is written only when the debug flag is on.
        if (Const.ISDebug) {
            Log.d("--lfc", "requestCode " + requestCode + "  " + "resultCode  " + resultCode);
        }

        if (requestCode == 100) {//预付款页面返回,刷新数据
            getData(false);
        }
    }
}
