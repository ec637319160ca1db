/*
 * Form for publishing one cargo listing. The route comes from the area popup, from the
 * frequent-route screen (result 101) or from an earlier order passed as bean with isOrder=1. Truck
 * length, truck type, goods type and repeat options come from shared Const lists, which getData
 * fills when they are not cached. fabu checks the required fields in a fixed order and builds a
 * single DataBean. It sends that bean as a JSON array in delivery_info to Publish.publish. On
 * success it raises the change flags, optionally saves the route with HzUser.addLine, and then
 * opens MineFaBuActivity and closes.
 */
package com.selnolin.qswl_huo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.ChangYongLuM;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.model.FaHuoM;
import com.selnolin.qswl_huo.model.FaListBeans;
import com.selnolin.qswl_huo.model.OrderDataM;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;
import util.PopupWindowCarTypeListUtils;
import util.PopupWindowEditUtils;
import util.PopupWindowPrivinceListUtils;
import util.PopupWindowTimeUtils;

/**
 * 发布货源
 */
public class FaBuActivity extends BaseActivity {

    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.lay_from)
    LinearLayout layFrom;
    @Bind(R.id.et_from)
    EditText etFrom;
    @Bind(R.id.tv_to)
    TextView tvTo;
    @Bind(R.id.lay_to)
    LinearLayout layTo;
    @Bind(R.id.et_to)
    EditText etTo;
    @Bind(R.id.tv_xuan_chechang)
    TextView tvXuanChechang;
    @Bind(R.id.lay_chechang)
    LinearLayout layChechang;
    @Bind(R.id.tv_xuan_chexing)
    TextView tvXuanChexing;
    @Bind(R.id.lay_chexing)
    LinearLayout layChexing;
    @Bind(R.id.et_zhong)
    EditText etZhong;
    @Bind(R.id.et_tiji)
    EditText etTiji;
    @Bind(R.id.et_huo_name)
    EditText etHuoName;
    @Bind(R.id.lay_zhuangchetime)
    LinearLayout layZhuangchetime;
    @Bind(R.id.lay_huowu_leixing)
    LinearLayout layHuowuLeixing;
    @Bind(R.id.et_yaoqiu)
    EditText etYaoqiu;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_baocun_lunxian)
    ImageView ivBaocunLunxian;
    @Bind(R.id.iv_zhengche)
    ImageView ivZhengche;
    @Bind(R.id.lay_zhengche)
    LinearLayout layZhengche;
    @Bind(R.id.iv_pinche)
    ImageView ivPinche;
    @Bind(R.id.lay_pinche)
    LinearLayout layPinche;
    @Bind(R.id.tv_fabu)
    TextView tvFabu;
    @Bind(R.id.lay_save_luxian)
    LinearLayout laySaveLuxian;
    @Bind(R.id.tv_zhuangchetime)
    TextView tvZhuangchetime;
    @Bind(R.id.tv_huo)
    TextView tvHuo;
    @Bind(R.id.tv_zhengche)
    TextView tvZhengche;
    @Bind(R.id.tv_pinche)
    TextView tvPinche;
    @Bind(R.id.tv_zhuangchestarttime)
    TextView tvZhuangchestarttime;
    @Bind(R.id.tv_zhuangcheendtime)
    TextView tvZhuangcheendtime;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.flowlayout_car)
    TagFlowLayout flowlayoutCar;
    @Bind(R.id.flowlayout_good)
    TagFlowLayout flowlayoutGood;
    @Bind(R.id.tv_cishu)
    TextView tvCishu;
    @Bind(R.id.lay_again)
    LinearLayout layAgain;
    @Bind(R.id.lay_goood_weight)
    LinearLayout layGooodWeight;
    @Bind(R.id.flowlayout_weight)
    TagFlowLayout flowlayoutWeight;

    /**
     * Area ids stay empty until a route is chosen; fabu checks only the two city ids.
     */
    private String fromPId = "", fromCId = "", fromQId = "", toPId = "", toCId = "", toQId = "";
    /**
     * These ids are sent as strings, and a value of 0 blocks publishing.
     */
    private int chechangId, chexingId, huoId;//0 = 未选
    private String huoName = "";
    private int deliveryType;//1 整车 2 拼车
    /**
     * Toggled by the save-route controls; decides whether saveLuXian runs after a successful
     * publish.
     */
    private boolean isSave;
    /**
     * Stay empty unless both repeat dialogs are completed, and are sent as they are.
     */
    private String refreshTimes = "", refreshInterval = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu);
        ButterKnife.bind(this);
        changeTitle("发布货源");
        showRight("常用路线");
        init();
        // Only the truck-length list is checked, because getData refills all five lists together.
        if (Const.list_CarLength.isEmpty()) {
            getData();
        }
    }

    @Override
    public void init() {
        findViewById(R.id.to_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the route list with type 1 and request code 101.
                startActivityForResult(new Intent(FaBuActivity.this, ChangYongLuActivity.class).putExtra("type", 1), 101);
            }
        });
        //再来一单：按原单填好
        OrderDataM.OrderBean bean = (OrderDataM.OrderBean) getIntent().getSerializableExtra("bean");
        // Repeating an order copies only the route, truck length, truck type and goods type;
        // weight, dates and delivery type must be entered again.
        if (getIntent().getIntExtra("isOrder", 0) == 1 && bean != null) {
            setFrom(bean.getDeparture_province_id(), bean.getDeparture_city_id(), bean.getDeparture_district_id(),
                    bean.getDeparture_province(), bean.getDeparture_city(), bean.getDeparture_district());
            setTo(bean.getDestination_province_id(), bean.getDestination_city_id(), bean.getDestination_district_id(),
                    bean.getDestination_province(), bean.getDestination_city(), bean.getDestination_district());
            chechangId = toId(bean.getTruck_length_id());
            tvXuanChechang.setText(bean.getTruck_length());
            chexingId = toId(bean.getTruck_type_id());
            tvXuanChexing.setText(bean.getTruck_type());
            huoId = toId(bean.getGood_type_id());
            huoName = bean.getGoods_type();
            tvHuo.setText(huoName);
        }
    }

    //从常用路线选来的出发地、目的地
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when its result code is 101 and it carries data.
        if (resultCode == 101 && data != null) {
            ChangYongLuM.LuBean lu = (ChangYongLuM.LuBean) data.getSerializableExtra("bean");
            setFrom(lu.getDeparture_province_id(), lu.getDeparture_city_id(), lu.getDeparture_district_id(),
                    lu.getDeparture_province(), lu.getDeparture_city(), lu.getDeparture_district());
            setTo(lu.getDestination_province_id(), lu.getDestination_city_id(), lu.getDestination_district_id(),
                    lu.getDestination_province(), lu.getDestination_city(), lu.getDestination_district());
        }
    }

    private void setFrom(String pId, String cId, String qId, String province, String city, String district) {
        fromPId = pId;
        fromCId = cId;
        fromQId = qId;
        // The label comes from Tools.dealAds3To2 over the three names, while all three ids are
        // stored for the request.
        tvFrom.setText(Tools.dealAds3To2(province, city, district));
    }

    private void setTo(String pId, String cId, String qId, String province, String city, String district) {
        toPId = pId;
        toCId = cId;
        toQId = qId;
        tvTo.setText(Tools.dealAds3To2(province, city, district));
    }

    /**
     * An empty or null id becomes 0, which means not chosen; otherwise the text is parsed, for
     * example "12" gives 12.
     */
    private int toId(String id) {
        return TextUtils.isEmpty(id) ? 0 : Integer.valueOf(id);
    }

    //未经首页取到系统参数时，自取车长、车型、货物类型和重复发布的选项
    @Override
    public void getData() {
        // The token is the MD5 of a fixed prefix, this time value and a fixed suffix, and the same
        // time is sent alongside it.
        int time = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "Common.systemParam");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SystemCanM>(this, true, SystemCanM.class) {
            @Override
            public void doWork(SystemCanM data, String code) {
                // Each list is cleared before it is filled, so repeated fetches replace the shared
                // values instead of duplicating them.
                Const.list_GoodsType.clear();
                Const.list_CarType.clear();
                Const.list_CarLength.clear();
                Const.list_RepeatTime.clear();
                Const.list_RepeatInterval.clear();
                Const.list_GoodsType.addAll(data.getData().getPa_goods_type());
                Const.list_CarType.addAll(data.getData().getPa_truck_type());
                Const.list_CarLength.addAll(data.getData().getPa_truck_length());
                Const.list_RepeatTime.addAll(data.getData().getPa_repeat_times());
                Const.list_RepeatInterval.addAll(data.getData().getPa_repeat_interval());
            }
        }, true, false);
    }

    //选框里预先勾上当前所选
    private void check(List<? extends SystemCanM.SysData.CheckBean> list, int id) {
        for (SystemCanM.SysData.CheckBean b : list) {
            b.setCheck(b.getId() == id ? 1 : 0);
        }
    }

    @OnClick({R.id.lay_from, R.id.lay_to, R.id.lay_chechang, R.id.lay_chexing, R.id.lay_zhuangchetime, R.id.lay_huowu_leixing,
            R.id.iv_baocun_lunxian, R.id.lay_zhengche, R.id.lay_pinche, R.id.tv_fabu, R.id.lay_save_luxian,
            R.id.tv_zhuangchestarttime, R.id.tv_zhuangcheendtime, R.id.lay_again, R.id.lay_goood_weight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_from://出发地
                PopupWindowPrivinceListUtils.getInstance().showAreaPopWindow(this, new PopupWindowPrivinceListUtils.AreaCallBack() {
                    @Override
                    public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
                        setFrom(pId, sId, qId, pName, sName, qName);
                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.lay_to://目的地
                PopupWindowPrivinceListUtils.getInstance().showAreaPopWindow(this, new PopupWindowPrivinceListUtils.AreaCallBack() {
                    @Override
                    public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
                        setTo(pId, sId, qId, pName, sName, qName);
                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.lay_chechang://车长
                check(Const.list_CarLength, chechangId);
                PopupWindowCarTypeListUtils.getInstance().showCarLengthPopWindow(this, Const.list_CarLength, new PopupWindowCarTypeListUtils.TypeListCallBack() {
                    @Override
                    public void doWork(String name, int id) {
                        tvXuanChechang.setText(name);
                        chechangId = id;
                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.lay_chexing://车型
                check(Const.list_CarType, chexingId);
                PopupWindowCarTypeListUtils.getInstance().showCarTypePopWindow(this, Const.list_CarType, new PopupWindowCarTypeListUtils.TypeListCallBack() {
                    @Override
                    public void doWork(String name, int id) {
                        tvXuanChexing.setText(name);
                        chexingId = id;
                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.lay_huowu_leixing://货物类型，“其他”可自填
                check(Const.list_GoodsType, huoId);
                // The current name is passed in so the popup can show it again, for example custom
                // text entered under the other option.
                PopupWindowCarTypeListUtils.getInstance().showGoodTypePopWindow(this, huoName, Const.list_GoodsType, new PopupWindowCarTypeListUtils.TypeListCallBack() {
                    @Override
                    public void doWork(String name, int id) {
                        tvHuo.setText(name);
                        huoName = name;
                        huoId = id;
                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.lay_goood_weight://货物重量
                PopupWindowEditUtils.getInstance().getEditText(this, etZhong.getText().toString(), new PopupWindowEditUtils.EditCallBack() {
                    @Override
                    public void doWork(String weight) {
                        etZhong.setText(weight);
                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.tv_zhuangchestarttime://装车起始时间
                // Mode 1 marks the start picker, and both current labels are passed to the popup.
                PopupWindowTimeUtils.showDatePopWindow(this, tvZhuangchestarttime.getText().toString(), 1, tvZhuangcheendtime.getText().toString(), new PopupWindowTimeUtils.PopupWindowCallBack() {
                    @Override
                    public void doWork(int year, int month, int day) {
                        // Month and day are not zero-padded, so single digits stay one character
                        // in the text.
                        tvZhuangchestarttime.setText(year + "-" + month + "-" + day);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.tv_zhuangcheendtime://装车截止时间
                // Mode 2 marks the end picker.
                PopupWindowTimeUtils.showDatePopWindow(this, tvZhuangchestarttime.getText().toString(), 2, tvZhuangcheendtime.getText().toString(), new PopupWindowTimeUtils.PopupWindowCallBack() {
                    @Override
                    public void doWork(int year, int month, int day) {
                        tvZhuangcheendtime.setText(year + "-" + month + "-" + day);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.lay_zhuangchetime://装车日期
                // Mode 0 with empty labels is used for the plain loading date.
                PopupWindowTimeUtils.showDatePopWindow(this, "", 0, "", new PopupWindowTimeUtils.PopupWindowCallBack() {
                    @Override
                    public void doWork(int year, int month, int day) {
                        tvZhuangchetime.setText(year + "-" + month + "-" + day);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.lay_zhengche://整车
                // Sets the delivery type and swaps the icons and colours so that only the chosen
                // option looks active.
                deliveryType = 1;
                ivZhengche.setImageResource(R.mipmap.red_quan);
                ivPinche.setImageResource(R.mipmap.red_quankong);
                tvZhengche.setTextColor(getResources().getColor(R.color.Zhu));
                tvPinche.setTextColor(getResources().getColor(R.color.Font_1));
                break;
            case R.id.lay_pinche://拼车
                deliveryType = 2;
                ivZhengche.setImageResource(R.mipmap.red_quankong);
                ivPinche.setImageResource(R.mipmap.red_quan);
                tvZhengche.setTextColor(getResources().getColor(R.color.Font_1));
                tvPinche.setTextColor(getResources().getColor(R.color.Zhu));
                break;
            case R.id.lay_save_luxian:
            case R.id.iv_baocun_lunxian://保存为常用路线
                // Both the row and its icon flip the same flag, so either tap toggles it.
                isSave = !isSave;
                ivBaocunLunxian.setImageResource(isSave ? R.drawable.cb_checked : R.drawable.cb_normal);
                break;
            case R.id.lay_again://重复发布：次数，再间隔
                showRepeat();
                break;
            case R.id.tv_fabu:
                fabu();
                break;
        }
    }

    /**
     * Shows two chained dialogs: repeat count first, then interval. Nothing is stored until an
     * interval is picked, so cancelling the second dialog keeps the earlier settings. Empty Const
     * lists give dialogs with no items.
     */
    private void showRepeat() {
        final String[] times = new String[Const.list_RepeatTime.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = Const.list_RepeatTime.get(i).getValue() + "次";
        }
        new AlertDialog.Builder(this).setTitle("重复发布次数").setItems(times, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Held in a final local so the inner interval listener can store it.
                final String cishu = Const.list_RepeatTime.get(which).getValue();
                final String[] intervals = new String[Const.list_RepeatInterval.size()];
                for (int i = 0; i < intervals.length; i++) {
                    intervals[i] = "每" + Const.list_RepeatInterval.get(i).getValue() + "分钟";
                }
                new AlertDialog.Builder(FaBuActivity.this).setTitle("重复发布间隔").setItems(intervals, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshTimes = cishu;
                        refreshInterval = Const.list_RepeatInterval.get(which).getValue();
                        // Example: count value "3" and interval value "30" give refreshTimes "3",
                        // refreshInterval "30" and the label "重复3次，每30分钟".
                        tvCishu.setText("重复" + refreshTimes + "次，" + intervals[which]);
                    }
                }).show();
            }
        }).show();
    }

    private void fabu() {
        // The first missing field shows its toast and stops the chain; the order here decides
        // which message the user sees first.
        if (TextUtils.isEmpty(fromCId)) {
            showToast("请选择出发地");
        } else if (TextUtils.isEmpty(toCId)) {
            showToast("请选择目的地");
        } else if (chechangId == 0) {
            showToast("请选择车长");
        } else if (chexingId == 0) {
            showToast("请选择车型");
        } else if (huoId == 0) {
            showToast("请选择货物类型");
        } else if (TextUtils.isEmpty(etZhong.getText().toString())) {
            showToast("请填写货物重量");
        } else if (deliveryType == 0) {
            showToast("请选择整车或拼车");
        } else {
            FaListBeans.DataBean bean = new FaListBeans.DataBean();
            bean.setDeparture_province_id(fromPId);
            bean.setDeparture_city_id(fromCId);
            bean.setDeparture_district_id(fromQId);
            bean.setDeparture_addr(etFrom.getText().toString());
            bean.setDestination_province_id(toPId);
            bean.setDestination_city_id(toCId);
            bean.setDestination_district_id(toQId);
            bean.setDestination_addr(etTo.getText().toString());
            bean.setTruck_length_id(chechangId + "");
            bean.setTruck_type_id(chexingId + "");
            // goods_type carries the numeric id as a string, and goods_type_name carries the
            // display text.
            bean.setGoods_type(huoId + "");
            bean.setGoods_type_name(huoName);
            bean.setGoods_weight(etZhong.getText().toString());
            bean.setGoods_volume(etTiji.getText().toString());
            bean.setGoods_name(etHuoName.getText().toString());
            String start = tvZhuangchestarttime.getText().toString();
            String end = tvZhuangcheendtime.getText().toString();
            // While the start label still reads "起始时间", the single loading date is sent instead.
            // An end label still reading "截止时间" is sent as an empty string.
            bean.setLoad_time("起始时间".equals(start) ? tvZhuangchetime.getText().toString() : start);
            bean.setEnd_load_time("截止时间".equals(end) ? "" : end);
            bean.setSpecial_req(etYaoqiu.getText().toString());
            bean.setDelivery_type(deliveryType + "");
            bean.setRefresh_times(refreshTimes);
            bean.setRefresh_interval(refreshInterval);
            FaListBeans faList = new FaListBeans();
            // The request takes a list, which here always holds exactly one bean.
            faList.setData(new ArrayList<FaListBeans.DataBean>());
            faList.getData().add(bean);

            int time = CommonUtil.getSystemTime();
            mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            mRequest.add("service", "Publish.publish");
            mRequest.add("user_id", PreferencesUtils.getInt(this, "id"));
            // Gson turns the one-element list into a JSON array holding one object.
            mRequest.add("delivery_info", new Gson().toJson(faList.getData()));
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
            CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<FaHuoM>(this, true, FaHuoM.class) {
                @Override
                public void doWork(FaHuoM data, String code) {
                    Tools.showToast(FaBuActivity.this, data.getMsg(), Toast.LENGTH_SHORT);
                    // Raises the shared flags for new data and for changed published listings.
                    Const.isNewDataChange = true;
                    Const.isFaBuChange = true;
                    // When the route is saved, saveLuXian navigates once its request ends;
                    // otherwise navigation happens here. Either way each successful publish ends
                    // in toMine once.
                    if (isSave) {
                        saveLuXian();
                    } else {
                        toMine();
                    }
                }

                @Override
                public void onFinally(JSONObject obj, boolean isSucceed) {
                    try {
                        // A reply whose msgcode is "0" has its msg shown; a missing key throws and
                        // is only printed.
                        if (obj != null && obj.getString("msgcode").equals("0")) {
                            Tools.showToast(FaBuActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, true, true);
        }
    }

    //保存常用路线，无论成败都去我的发布
    private void saveLuXian() {
        int time = CommonUtil.getSystemTime();
        // Uses a local request, so mRequest still holds the publish request.
        Request<String> request = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        request.add("service", "HzUser.addLine");
        request.add("user_id", PreferencesUtils.getInt(this, "id"));
        request.add("departure_province_id", fromPId);
        request.add("departure_city_id", fromCId);
        request.add("departure_district_id", fromQId);
        request.add("destination_province_id", toPId);
        request.add("destination_city_id", toCId);
        request.add("destination_district_id", toQId);
        request.add("time", time);
        request.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM data, String code) {
                // The route-changed flag is raised only when saving succeeds.
                Const.isLuXianChange = true;
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // onFinally runs on success and on failure alike, so the user reaches the listing
                // screen even if saving the route fails.
                toMine();
            }
        }, true, true);
    }

    private void toMine() {
        Intent intent = new Intent(this, MineFaBuActivity.class);
        // With CLEAR_TOP, an existing MineFaBuActivity in the task is brought forward and the
        // screens above it are closed. finish() also closes this form when no such instance
        // exists.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
