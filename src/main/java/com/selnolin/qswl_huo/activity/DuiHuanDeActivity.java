/*
 * Shows one points-exchange record and lets the user confirm receipt of a shipped item. init takes
 * the record from the intent extra "item" and renders it at once; if that extra is absent, it
 * posts a JfShop.exchangeDetail request for the "order_no" extra and renders the response. Both
 * paths fill the shared item field. The status code decides whether tvShou is visible. Tapping
 * tvShou opens CustomBaseDialog, whose confirm button calls shouHuo to post JfShop.confirmOrder.
 * On success, shouHuo sets Const.isExchangeRecord and finishes the activity.
 */
package com.selnolin.qswl_huo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CommonStringM;
import com.selnolin.qswl_huo.model.DuiHuanRecordM;
import com.selnolin.qswl_huo.model.ExchangeReDeM;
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

/**
 * 兑换的商品的
 * 兑换记录详情
 */
public class DuiHuanDeActivity extends BaseActivity {

    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_jifen)
    TextView tvJifen;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_fahuo_time)
    TextView tvFahuoTime;
    @Bind(R.id.tv_finish_time)
    TextView tvFinishTime;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lay_address)
    LinearLayout layAddress;
    @Bind(R.id.tv_shou)
    TextView tvShou;
    /**
     * Holds the record passed in the intent extra "item". When the screen is opened with only
     * "order_no", it is null until the details loaded from the network are stored in it.
     */
    private DuiHuanRecordM.DuiHuanRecordBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dui_huan_de);
        // Binding must follow setContentView so the ids exist, and it must precede init, which
        // uses tvShou and the other fields.
        ButterKnife.bind(this);
        changeTitle("兑换记录详情");
        init();
    }

    @Override
    public void init() {
        // When the extra is absent this is null, and the network path below is taken instead.
        item = (DuiHuanRecordM.DuiHuanRecordBean) getIntent().getSerializableExtra("item");
        if (item != null){
            showDeData();
        }else{
            // The request is asynchronous, so item stays null until the response arrives.
            getDeData();
        }

        tvShou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming receipt needs item, because shouHuo reads the order number from it.
                // Until a record is passed in or loaded, the tap does nothing.
                if (item != null){
                    CustomBaseDialog dialog = new CustomBaseDialog(DuiHuanDeActivity.this);
                    // The dialog takes 80 percent of the width.
                    dialog.widthScale(0.8f);
                    dialog.show();
                    // Touching outside does not close the dialog; the user must pick confirm or
                    // cancel.
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
        });
    }

    private void getDeData() {
        // This one value is sent as "time" and is also mixed into the token, so both fields must
        // come from it.
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "JfShop.exchangeDetail");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        mRequest.add("order_no", getIntent().getStringExtra("order_no"));
        mRequest.add("time", time);
        // The token is the MD5 of a fixed prefix, this request's time and a fixed suffix, so it
        // changes whenever time changes.
        mRequest.add("token", MD5Util.getMD5String("APP_KEY_PLACEHOLDER" + time + "APP_SECRET_PLACEHOLDER"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ExchangeReDeM>(this, true, ExchangeReDeM.class) {
            @Override
            public void doWork(ExchangeReDeM data, String code) {
                // Storing the loaded record enables the receipt tap, because the click handler and
                // shouHuo both read item.
                item = data.getData();
                showDeData(data);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
                try {
                    // Only a msgcode of 0 in the raw response shows its msg as a toast; obj is
                    // checked for null first.
                    if (obj != null && obj.getInt("msgcode") == 0) {
                        CommonUtil.showToask(DuiHuanDeActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A missing or non-integer msgcode ends up here and only prints the stack
                    // trace.
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * Renders the record carried in a network response. It follows the same steps as showDeData(),
     * but reads every value through data.getData().
     */
    private void showDeData(ExchangeReDeM data) {
        Glide.with(this)
                .load(data.getData().getFirst_img())
                .placeholder(R.mipmap.not_ren)
                .error(R.mipmap.not_ren)
                .into(ivPic);
        tvJifen.setText(data.getData().getScore_need()+"积分");
        tvTitle.setText(data.getData().getProd_name());

        // Status "1" shows awaiting shipment and hides tvShou. "2" shows awaiting receipt and is
        // the only value that shows tvShou. Any other value is shown as completed.
        if (data.getData().getEx_status().equals("1")){
            tvStatus.setText("待发货");
            tvShou.setVisibility(View.GONE);
        }else if (data.getData().getEx_status().equals("2")){
            tvStatus.setText("待收货");
            tvShou.setVisibility(View.VISIBLE);
        }else{
            tvStatus.setText("已完成");
            tvShou.setVisibility(View.GONE);
        }

        // Is_virtual "2" hides the whole address block. Any other value fills the receiver's name
        // and phone, and an address joined from province, city, district and street with no
        // separators: parts A, B, C and D give "ABCD" after the label.
        if (data.getData().getIs_virtual().equals("2")){
            layAddress.setVisibility(View.GONE);
        }else{
            layAddress.setVisibility(View.VISIBLE);
            tvName.setText("收货人： " + data.getData().getReceiver_name());
            tvPhone.setText("联系电话：" + data.getData().getReceiver_tel());
            tvAddress.setText("收货地址：" + data.getData().getProvince_name() + data.getData().getCity_name()
                    + data.getData().getDistrict_name() + data.getData().getAddress());
        }

        // TextUtils.isEmpty covers both null and "", so a missing time hides its row instead of
        // showing a bare label.
        if (!TextUtils.isEmpty(data.getData().getCreate_time())){
            tvPayTime.setText("支付时间：" +  data.getData().getCreate_time());
        }else{
            tvPayTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getData().getDeliver_time())){
            tvFahuoTime.setText("发货时间：" + data.getData().getDeliver_time());
        }else{
            tvFahuoTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getData().getTake_time())){
            tvFinishTime.setText("完成时间：" + data.getData().getTake_time());
        }else{
            tvFinishTime.setVisibility(View.GONE);
        }
        // An empty order number leaves tvDingdanhao with its layout text; unlike the time rows, it
        // is not hidden.
        if (!TextUtils.isEmpty(data.getData().getOrder_no())){
            tvDingdanhao.setText("订单编号：" + data.getData().getOrder_no());
        }
    }

    /**
     * Renders the record held in item, so item must be non-null when this is called; init only
     * calls it after checking that.
     */
    private void showDeData() {
        Glide.with(this)
                .load(item.getFirst_img())
                .placeholder(R.mipmap.not_ren)
                .error(R.mipmap.not_ren)
                .into(ivPic);
        tvJifen.setText(item.getScore_need()+"积分");
        tvTitle.setText(item.getProd_name());

        // Same status mapping as the response version: only "2" leaves tvShou visible.
        if (item.getEx_status().equals("1")){
            tvStatus.setText("待发货");
            tvShou.setVisibility(View.GONE);
        }else if (item.getEx_status().equals("2")){
            tvStatus.setText("待收货");
            tvShou.setVisibility(View.VISIBLE);
        }else{
            tvStatus.setText("已完成");
            tvShou.setVisibility(View.GONE);
        }

        if (item.getIs_virtual().equals("2")){
            layAddress.setVisibility(View.GONE);
        }else{
            layAddress.setVisibility(View.VISIBLE);
            tvName.setText("收货人： " + item.getReceiver_name());
            tvPhone.setText("联系电话：" + item.getReceiver_tel());
            tvAddress.setText("收货地址：" + item.getProvince_name() + item.getCity_name()
                    + item.getDistrict_name() + item.getAddress());
        }

        if (!TextUtils.isEmpty(item.getCreate_time())){
            tvPayTime.setText("支付时间：" +  item.getCreate_time());
        }else{
            tvPayTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getDeliver_time())){
            tvFahuoTime.setText("发货时间：" + item.getDeliver_time());
        }else{
            tvFahuoTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTake_time())){
            tvFinishTime.setText("完成时间：" + item.getTake_time());
        }else{
            tvFinishTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getOrder_no())){
            tvDingdanhao.setText("订单编号：" + item.getOrder_no());
        }
    }

    /**
     * An inner class, so its confirm button can call the activity's shouHuo directly.
     */
    public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
        TextView tv_Title, tv_Cancel, tv_Certain;

        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Inflated without a parent; the white background with 5 dp corners is applied in
            // code.
            View inflate = View.inflate(mContext, R.layout.setting_custom_dialog, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Title = inflate.findViewById(R.id.text_dialog);
            tv_Cancel = inflate.findViewById(R.id.cancle);
            tv_Certain = inflate.findViewById(R.id.sure);
            // Only the question text is set here; the button labels come from the layout.
            tv_Title.setText("您确定要确认收货吗？");
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shouHuo only queues the request, so dismissing right after does not wait for
                    // the server's answer.
                    shouHuo();
                    CustomBaseDialog.this.dismiss();
                }
            });
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomBaseDialog.this.dismiss();
                }
            });
        }
    }

    //确认收货
    private void shouHuo() {
        // Signs the request the same way as getDeData, with a fresh time.
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "JfShop.confirmOrder");
        mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
        // item is non-null here because the tvShou handler opens the dialog only when item is set.
        mRequest.add("order_no", item.getOrder_no());
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("APP_KEY_PLACEHOLDER" + time + "APP_SECRET_PLACEHOLDER"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonStringM>(this, true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM data, String code) {
                CommonUtil.showToask(DuiHuanDeActivity.this, data.getMsg()); //返回信息
                // The flag is set only on the success path, before the screen closes.
                Const.isExchangeRecord = true;
                // Finishing stops this screen from going on showing the old awaiting-receipt
                // status.
                finish();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
                try {
                    if (obj != null && obj.getInt("msgcode") == 0) {
                        CommonUtil.showToask(DuiHuanDeActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
