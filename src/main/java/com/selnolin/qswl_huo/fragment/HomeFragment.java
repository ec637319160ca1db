/*
 * Runs the home tab: a banner carousel, a scrolling notice ticker, a card with the user's latest
 * shipment post, shortcut tiles, and periodic location reporting. After the view is inflated and
 * bound, onViewCreated asks for fine-location permission, starts the Baidu location client, then
 * requests account status, banner images, the latest post and system parameters; onStart adds the
 * notice list. Requests go through CallServer, mostly signed with a time-stamped MD5 token, and
 * their callbacks write into the bound views, into shared static lists in Const, or into fields
 * such as pubId and dataM that later click handlers read. setMenuVisibility hides the root view
 * when the page is not shown and repeats the account check and latest-post request when it is.
 * Pull-to-refresh repeats the post, banner and parameter requests.
 */
package com.selnolin.qswl_huo.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.FaBuActivity;
import com.selnolin.qswl_huo.activity.FaBuDeActivity;
import com.selnolin.qswl_huo.activity.GGDeActivity;
import com.selnolin.qswl_huo.activity.GongGaoActivity;
import com.selnolin.qswl_huo.activity.IntegralMallActivity;
import com.selnolin.qswl_huo.activity.MapSearchActivity;
import com.selnolin.qswl_huo.activity.MineFaBuActivity;
import com.selnolin.qswl_huo.activity.WebActivity;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.model.HomeLunBoM;
import com.selnolin.qswl_huo.model.NewPubM;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.model.TongZhiDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.third_stage.ui.PayDeposit;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.VpSwipeRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class HomeFragment extends Fragment {

    @Bind(R.id.rp_fragment_fourth_banner)
    RollPagerView rpFragmentFourthBanner;
    @Bind(R.id.marqueeView)
    MarqueeView marqueeView;
    @Bind(R.id.shuoye_lay_ggao)
    LinearLayout shuoyeLayGgao;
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
    @Bind(R.id.lay_right)
    LinearLayout layRight;
    @Bind(R.id.tv_zhuangchedate)
    TextView tvZhuangchedate;
    @Bind(R.id.tv_caozuo)
    TextView tvCaozuo;
    @Bind(R.id.lay_fahuo)
    RelativeLayout layFahuo;
    @Bind(R.id.lay_fabu)
    RelativeLayout layFabu;
    @Bind(R.id.lay_luxian)
    RelativeLayout layLuxian;
    @Bind(R.id.lay_order)
    RelativeLayout layOrder;
    @Bind(R.id.lay_newData)
    LinearLayout layNewData;
    @Bind(R.id.lay_wu)
    RelativeLayout layWu;
    @Bind(R.id.lay_new_fabu)
    LinearLayout layNewFabu;
    @Bind(R.id.lay_message)
    LinearLayout layMessage;
    @Bind(R.id.iv_dingdang)
    ImageView ivDingdang;
    @Bind(R.id.rl_news_refresh)
    VpSwipeRefreshLayout mRefresh;
    @Bind(R.id.tv_new_detail)
    TextView tvNewDetail;
    @Bind(R.id.lay_helpcenter_fg01)
    FrameLayout layHelpcenterFg01;
    private View view;
    /**
     * Created in init and kept so showData can push new image URLs into the carousel.
     */
    private LoopAdapter mLoopAdapter;

    /**
     * Banner items from the last slider response; the carousel click listener indexes into this
     * list by position, so it must keep the same order as the URLs handed to the adapter.
     */
    private List<HomeLunBoM.LunData> list_Ban = new ArrayList<>();
    private List<String> image = new ArrayList<>();

    /**
     * Request code passed with the fine-location permission prompt.
     */
    private final int LOCATION_PERMISSION = 130;

    /**
     * Registered with mLocClient in init; receives a fix every scan interval while the client
     * runs.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    LocationClient mLocClient;
    private LocationClientOption.LocationMode mCurrentMode;

    private String lat;//纬度
    private String lng;//经度

    /**
     * Handler only used to start the ticker after a delay: setMenuVisibility posts what = 1 half a
     * second after the page becomes visible. The null check covers the view being unbound in that
     * half second, and the catch keeps a ticker error from reaching the looper.
     */
    private Handler handler_SCroller = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        if (marqueeView != null)
                            marqueeView.startFlipping();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * process restart; instantiation() uses it as well.
     */
    public HomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework attaches the root to container, so attachToRoot is false. ButterKnife.bind
        // then fills every @Bind field and wires the @OnClick method before onViewCreated runs.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public static HomeFragment instantiation() {
        return new HomeFragment();
    }

    /**
     * Acts as a page-visibility signal. A visible page shows the root, rechecks the account,
     * reloads the latest post and starts the ticker. Otherwise the root becomes GONE and the
     * ticker stops. Before onCreateView, getView() and marqueeView are both null, so an early call
     * only records visibility.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }

        if (getView() != null && menuVisible) {
            judge();
            getNew();
            // Handled by handler_SCroller, which rechecks marqueeView because the view may be
            // unbound within the 500 ms.
            handler_SCroller.sendEmptyMessageDelayed(1, 500);
        } else {
            if (marqueeView != null)
                marqueeView.stopFlipping();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //申请定位权限
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // This only asks for permission. init starts the location client straight after,
            // without waiting for the user's answer.
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION);
        }
        // init must run before the requests: it sets up mRefresh and the banner adapter that the
        // getLunBo callback writes into.
        init(view);
        judge();
        getLunBo();
        getNew();

        getData();//收集全局常量
    }

    /**
     * Fetches system parameters and hands the parsed model to saveData, which replaces the shared
     * Const lists. The cache key is fixed, and REQUEST_NETWORK_FAILED_READ_CACHE makes a failed
     * network call fall back to the last cached response, so the lists can still fill offline.
     */
    public void getData() {//系统参数接口
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.systemParam");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.systemParam");
        mRequest.add("time", time);
        // The token is the MD5 of a fixed prefix, the same time value sent as a parameter, and a
        // fixed suffix, so time and token must come from one reading; the other signed requests in
        // this class build it the same way.
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<SystemCanM>(getActivity(), true, SystemCanM.class) {
            @Override
            public void doWork(SystemCanM data, String code) {
                saveData(data);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);

            }
        }, true, false);
    }


    /**
     * Restarts the ticker and reloads notices each time the fragment starts. Const.isNewDataChange
     * and Const.isLogin are one-shot flags that this class only reads and clears. Each is cleared
     * before getNew, so one setting triggers one reload; if both are set, getNew runs twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        // marqueeView is bound here, since onStart runs after onViewCreated for a fragment with a
        // view.
        marqueeView.startFlipping();
        getTongZhi();

        if (Const.isNewDataChange) {
            Const.isNewDataChange = false;
            getNew();
        }
        if (Const.isLogin) {
            Const.isLogin = false;
            getNew();
        }
    }


    /**
     * Sends the stored user id to Common.is_forbidden, without a token, only for a logged-in user
     * and only while MainActivity.IndexTag is 1. A reply with msgcode "0" logs the user out
     * locally (isLogin false, id 0) and shows a dialog with the server message; that dialog's
     * button reloads the latest post and notices.
     */
    private void judge() {//判断账号是否被禁用
        if (PreferencesUtils.getBoolean(getActivity(), "isLogin")) {
            if (MainActivity.IndexTag == 1) {
                Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
                mRequest.add("service", "Common.is_forbidden");
                mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));
                CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CommonDataM>(getActivity(), true, CommonDataM.class) {
                    @Override
                    public void doWork(CommonDataM data, String code) {
                    }

                    @Override
                    public void onFinally(JSONObject obj, boolean isSuccess) {
                        super.onFinally(obj, isSuccess);
                        if (obj != null) {
                            try {
                                // msgcode is read as a string here and as an int in getNew;
                                // org.json converts between the two, so either reply form works.
                                if (obj.getString("msgcode").equals("0")) {
                                    PreferencesUtils.putBoolean(getActivity(), "isLogin", false);
                                    PreferencesUtils.putInt(getActivity(), "id", 0);
                                    CustomBaseDialog dialog = new CustomBaseDialog(getActivity(), obj.getString("msg"));
                                    dialog.widthScale(0.8f);
                                    dialog.show();
                                    // Both cancel flags are off, so the dialog can only be closed
                                    // through its own button, which also runs the reloads.
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true, false);

            }
        }
    }

    /**
     * Clears every Const list before refilling, so repeated calls from start and pull-to-refresh
     * do not duplicate entries. Everything runs in one try block: if part of the response is null
     * or an expected list is empty, the exception skips the remaining assignments and the lists
     * keep whatever was added before it.
     */
    private void saveData(SystemCanM data) {//收集全局常量
        try {
            Const.list_GoodsType.clear();
            Const.list_CarType.clear();
            Const.list_CarLength.clear();
            Const.str_GoodsType.clear();
            Const.str_CarType.clear();
            Const.str_CarLength.clear();
            Const.list_Label.clear();
            Const.list_RepeatTime.clear();
            Const.list_RepeatInterval.clear();
            Const.list_RechargeAmt.clear();
            Const.list_StoreJifenRange.clear();

            Const.list_GoodsType.addAll(data.getData().getPa_goods_type());
            Const.list_CarType.addAll(data.getData().getPa_truck_type());
            Const.list_CarLength.addAll(data.getData().getPa_truck_length());
            Const.list_Label.addAll(data.getData().getPa_appraise_drlabel());
            Const.list_RepeatTime.addAll(data.getData().getPa_repeat_times());
            Const.list_RepeatInterval.addAll(data.getData().getPa_repeat_interval());
            Const.list_RechargeAmt.addAll(data.getData().getPa_recharge_amt());
            Const.list_StoreJifenRange.addAll(data.getData().getPa_store_jifen_range());

            // get(0) reads the single entry of each one-value parameter list; an empty list throws
            // into the catch, leaving this and later fields at their previous values.
            Const.PingTel = data.getData().getPa_platform_tel().get(0).getValue();
            Const.minMoney = data.getData().getPa_withdraw_less_limit().get(0).getValue();


            for (SystemCanM.SysData.PaGoodsTypeBean goodsType : data.getData().getPa_goods_type()) {
                Const.str_GoodsType.add(goodsType.getValue());
            }
            for (SystemCanM.SysData.PaTruckTypeBean car : data.getData().getPa_truck_type()) {
                Const.str_CarType.add(car.getValue());
            }

            // "不限" goes first and "其他" goes last in the car length list
            int buxian = -1;
            int qita = -1;
            // Only str_CarLength is reordered; list_CarLength keeps server order. Example: values
            // [不限, A, 其他, B]. The loop adds A and B and records buxian = 0 and qita = 2. The
            // insert then gives [不限, A, B, 其他]. If a value appears twice, only its last index is
            // kept, so one copy is placed.
            for (int i = 0; i < data.getData().getPa_truck_length().size(); i++) {
                if (data.getData().getPa_truck_length().get(i).getValue().equals("不限")) {
                    buxian = i;
                } else if (data.getData().getPa_truck_length().get(i).getValue().equals("其他")) {
                    qita = i;
                } else {
                    Const.str_CarLength.add(data.getData().getPa_truck_length().get(i).getValue());
                }
            }
            if (buxian != -1) {
                Const.str_CarLength.add(0, data.getData().getPa_truck_length().get(buxian).getValue());
            }
            if (qita != -1) {
                Const.str_CarLength.add(data.getData().getPa_truck_length().get(qita).getValue());
            }

            Const.dePoint = data.getData().getPa_deposit().get(0).getValue();

            // link_head ends with "&shareid=", so code that reads it can append a share id
            // directly.
            Const.link_head = data.getData().getPa_share_reg_url().get(0).getValue() + "&shareid=";
            Log.d("--lfc", Const.link_head);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Id of the post shown on the card; both the card and the lay_new_fabu tile open
     * FaBuDeActivity with it. It stays 0 until a post has been shown.
     */
    int pubId;

    /**
     * Requests the user's most recent post. The cache key includes the user id, so a cached reply
     * for one account is not served to another. Code "1" shows and fills the card, and msgcode 0
     * in onFinally shows the empty placeholder. The refresh spinner is cleared only here, so it
     * stops when this request ends even if the banner or parameter requests are still running.
     */
    private void getNew() {//最新发车信息
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Publish.latestPub" + "user_id=" + PreferencesUtils.getInt(getActivity(), "id"));
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Publish.latestPub");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id", 0));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<NewPubM>(getActivity(), true, NewPubM.class) {
            @Override
            public void doWork(NewPubM data, String code) {
                // A null layWu means the view was unbound before the reply arrived; layWu and
                // layNewData are bound and unbound together, so checking one covers both.
                if ("1".equals(code) && layWu != null) {
                    layWu.setVisibility(View.GONE);
                    layNewData.setVisibility(View.VISIBLE);
                    showNew(data);
                }
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
                try {
                    if (mRefresh != null && mRefresh.isRefreshing())
                        mRefresh.setRefreshing(false);
                    if (obj != null && layNewData != null) {
                        if (obj.getInt("msgcode") == 0) {
                            layNewData.setVisibility(View.GONE);
                            layWu.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }

    /**
     * Fills the latest-post card from the model. For Beijing, Tianjin, Shanghai and Chongqing only
     * the province name is shown; otherwise it shows "province city". Goods type and load date are
     * only written when non-empty, so earlier text stays. A null field throws inside the try,
     * leaving the card partly filled.
     */
    private void showNew(NewPubM dataM) {// 显示最新发车信息
        if (dataM != null) {
            try {
                pubId = dataM.getData().getId();
                if (dataM.getData().getDeparture_province().contains("北京") || dataM.getData().getDeparture_province().contains("天津") || dataM.getData().getDeparture_province().contains("上海") || dataM.getData().getDeparture_province().contains("重庆")) {
                    tvAddressFrom.setText(dataM.getData().getDeparture_province());
                } else {
                    tvAddressFrom.setText(dataM.getData().getDeparture_province() + " " + dataM.getData().getDeparture_city());
                }

                if (dataM.getData().getDestination_province().contains("北京") || dataM.getData().getDestination_province().contains("天津") || dataM.getData().getDestination_province().contains("上海") || dataM.getData().getDestination_province().contains("重庆")) {
                    tvAddressTo.setText(dataM.getData().getDestination_province());
                } else {
                    tvAddressTo.setText(dataM.getData().getDestination_province() + " " + dataM.getData().getDestination_city());
                }
                // Example: goods type A, length B, weight 20, truck type C gives "A/B/20吨/C".
                tvNewDetail.setText(dataM.getData().getGoods_type() + "/" + dataM.getData().getTruck_length() + "/" + dataM.getData().getGoods_weight() + "吨/" + dataM.getData().getTruck_type());
                if (!TextUtils.isEmpty(dataM.getData().getGoods_type())) {
                    tvLeixing.setText(dataM.getData().getGoods_type());
                }
                tvChezhong.setText(dataM.getData().getGoods_weight() + "吨");
                tvChechang.setText(dataM.getData().getTruck_length());
                tvChexing.setText(dataM.getData().getTruck_type());
                tvDate.setText(dataM.getData().getCreate_time());
                if (!TextUtils.isEmpty(dataM.getData().getLoad_time())) {
                    tvZhuangchedate.setText("装车日期：" + dataM.getData().getLoad_time());
                }
                // Status 1 awaiting acceptance, 2 awaiting transport, 3 in transit, 4 completed, 5
                // cancelled; any other value leaves tvCaozuo unchanged.
                if (dataM.getData().getDelivery_status() == 1) {
                    tvCaozuo.setText("待接单");
                } else if (dataM.getData().getDelivery_status() == 2) {
                    tvCaozuo.setText("待运输");
                } else if (dataM.getData().getDelivery_status() == 3) {
                    tvCaozuo.setText("运输中");
                } else if (dataM.getData().getDelivery_status() == 4) {
                    tvCaozuo.setText("已完成");
                } else if (dataM.getData().getDelivery_status() == 5) {
                    tvCaozuo.setText("已取消");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Wires pull-to-refresh, starts location updates, sizes the banner and attaches its adapter.
     * The refresh listener turns the spinner on itself and relies on getNew's onFinally to turn it
     * off.
     */
    private void init(View view) {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                getNew();
                getLunBo();
                getData();
            }
        });

        //初始化地图定位
        mLocClient = new LocationClient(getActivity());
        // A new client is built on each view creation; onDestroyView stops it, pairing the two.
        mLocClient.registerLocationListener(myListener);

        // 设置定位条件
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 是否打开GPS
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setPriority(1); // 设置定位优先级
        // 60 000 ms between fixes; each fix with a city is reported when the user is logged in, so
        // a logged-in user sends about one position per minute while the client runs.
        option.setScanSpan(1 * 60 * 1000);// 设置定位间隔,单位毫秒
        mLocClient.setLocOption(option);

        // 开始定位
        mLocClient.start();

        view.findViewById(R.id.lay_weizhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        WindowManager manager = this.getActivity().getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        // Height is width / 72 * 30 in integer math, with division first, so it is rounded down to
        // a multiple of 30. Example: width 1080 gives 15, so 450 px; width 720 gives 10, so 300
        // px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width / 72 * 30);
        rpFragmentFourthBanner.setLayoutParams(params);
        // The adapter starts with an empty image array, so the carousel has no pages until
        // showData supplies URLs.
        rpFragmentFourthBanner.setAdapter(mLoopAdapter = new LoopAdapter(rpFragmentFourthBanner));

        // Placeholder listener; showData replaces it with one that opens banner links.
        rpFragmentFourthBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //暂不设置
            }
        });
    }

    /**
     * Last notice-list response. isDianVisible only becomes true after this is set, so the
     * lay_message branch that reads its first entry finds it non-null.
     */
    TongZhiDataM dataM;

    /**
     * Fetches page 1 of type-1 notices for the user and passes them to showTongZhiData; called
     * from onStart and from the forbidden-account dialog's button.
     */
    private void getTongZhi() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.noticeList");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.noticeList");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id", 0));//用户id
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        mRequest.add("page", 1);
        mRequest.add("type", 1);
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<TongZhiDataM>(getActivity(), true, TongZhiDataM.class) {
            @Override
            public void doWork(TongZhiDataM data, String code) {
                dataM = data;
                showTongZhiData(dataM);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSuccess) {
                super.onFinally(obj, isSuccess);
                if (obj != null) {
                    try {
                        if (obj.getString("msgcode").equals("0")) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true, false);
    }

    /**
     * Fetches type-1 slider banners with a fixed cache key, so a cached copy is shown when the
     * network fails.
     */
    private void getLunBo() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.slider");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.slider");
        mRequest.add("type", 1);
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<HomeLunBoM>(getActivity(), true, HomeLunBoM.class) {
            @Override
            public void doWork(HomeLunBoM data, String code) {
                showData(data);
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, true);
    }

    /**
     * Rebuilds list_Ban and image from the response in matching order, then hands the URLs to the
     * adapter. A null data list throws into the catch before the adapter is updated, leaving the
     * previous banners in place.
     */
    private void showData(HomeLunBoM data) {
        try {

            list_Ban.clear();
            list_Ban.addAll(data.getData());

            image.clear();
            if (list_Ban.size() > 0) {
                for (HomeLunBoM.LunData banner : list_Ban) {
                    image.add(banner.getImage());
                }
            }

            mLoopAdapter.setImgs(image.toArray(new String[image.size()]));

            // With 0 or 1 banner, both dot colours are TouMingW and rolling is paused and swiping
            // stopped, so a single image sits still. With 2 or more, the dots use Zhu and
            // WhiteBanTouM.
            if (data.getData().size() < 2) {
                rpFragmentFourthBanner.setHintView(new ColorPointHintView(getActivity(), getResources().getColor(R.color.TouMingW), getResources().getColor(R.color.TouMingW), 0));
                rpFragmentFourthBanner.pause();
                rpFragmentFourthBanner.stopViewPagerScroll();
            } else
                rpFragmentFourthBanner.setHintView(new ColorPointHintView(getActivity(), getResources().getColor(R.color.Zhu), getResources().getColor(R.color.WhiteBanTouM), 0));


            // 轮播图点击事件
            rpFragmentFourthBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Banners without a link ignore taps; others open WebActivity with type 10 and
                    // the link passed under "link_head".
                    if (!TextUtils.isEmpty(list_Ban.get(position).getLink())) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("type", 10);
                        intent.putExtra("link_head", list_Ban.get(position).getLink());
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Titles shown in the ticker, rebuilt on each notice response.
     */
    List<String> list_info = new ArrayList<>();


    /**
     * Copies all notices into Const.list_GG, switches the bell to its unread icon when the first
     * notice's total is greater than the total saved when notices were last opened, then feeds up
     * to six titles to the ticker. Example: saved isGGTotal 3, first total 5 switches the icon and
     * sets isDianVisible; a total of 3 leaves it unchanged.
     */
    private void showTongZhiData(TongZhiDataM dataM) {
        try {


            Const.list_GG.clear();
            Const.list_GG.addAll(dataM.getData());

            if (dataM.getData().size() > 0 && dataM.getData().get(0).getTotal() > PreferencesUtils.getInt(getActivity(), "isGGTotal", 0)) {
                ivDingdang.setImageResource(R.mipmap.message_ding);
                isDianVisible = true;
            }


            if (marqueeView != null) {
                marqueeView.removeAllViews();
                marqueeView.refreshDrawableState();
            }
            list_info.clear();
            // Caps the ticker at six titles: 4 notices give 4 titles, 10 notices give the first 6.
            if (dataM.getData().size() < 6) {
                for (int i = 0; i < dataM.getData().size(); i++) {
                    list_info.add(dataM.getData().get(i).getTitle());
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    list_info.add(dataM.getData().get(i).getTitle());
                }
            }
            marqueeView.startWithList(list_info);
            // Ticker position maps to Const.list_GG by index, which holds because list_info takes
            // titles from the same list in the same order; the id is converted with
            // Integer.valueOf before it is passed to GGDeActivity.
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), GGDeActivity.class);
                    intent.putExtra("ggid", Integer.valueOf(Const.list_GG.get(position).getId()));
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives each fix from the location client. Only fixes with a city update Const.lat and
     * Const.lng and, for a logged-in user, report the address to the server; null fixes and fixes
     * without a city change nothing.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
            } else {
                if (location.getCity() == null) {
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    }
                } else {
                    // Stored as strings in Const because sendLngLat reads them from there and
                    // posts them as request parameters.
                    Const.lat = location.getLatitude() + "";
                    Const.lng = location.getLongitude() + "";

                    String str_ads = location.getAddrStr();
                    if (Const.ISDebug)
                        Log.d("--lfc", str_ads);
                    if (PreferencesUtils.getBoolean(getActivity(), "isLogin")) {
                        sendLngLat(str_ads);
                    }
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    /**
     * Posts the user id, current coordinates and address text to Common.recordTruckStatus, skipped
     * while Const.lat is empty. The reply's msgcode is read but nothing depends on it.
     */
    private void sendLngLat(String str_ads) {
        if (!TextUtils.isEmpty(Const.lat)) {
            int time = CommonUtil.getSystemTime();
            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);

            mRequest.add("service", "Common.recordTruckStatus");
            mRequest.add("time", time);
            mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
            mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id", 0));
            mRequest.add("lng", Const.lng);
            mRequest.add("lat", Const.lat);
            mRequest.add("position", str_ads);

            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CommonDataM>(getActivity(), true, CommonDataM.class) {
                @Override
                public void doWork(CommonDataM data, String code) {
                }

                @Override
                public void onFinally(JSONObject obj, boolean isSuccess) {
                    super.onFinally(obj, isSuccess);
                    if (obj != null) {
                        try {
                            obj.getInt("msgcode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, true, false);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the start in onStart, so the ticker does not animate while the fragment is
        // stopped.
        marqueeView.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        marqueeView.stopFlipping();
    }

    /**
     * Unbinds first, nulling every view field, then stops the location client created in init.
     * Network callbacks arriving after this find null fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mLocClient.stop();
    }

    /**
     * True while the bell shows the unread icon; set by showTongZhiData and cleared when the
     * notice tile is tapped.
     */
    private boolean isDianVisible = false;

    /**
     * One handler for all nine bound clickable views, dispatched by id. The shipping and my-posts
     * tiles require login and show MainActivity's login dialog otherwise.
     */
    @OnClick({R.id.tv_caozuo, R.id.lay_fahuo, R.id.lay_fabu, R.id.lay_luxian, R.id.lay_order, R.id.lay_newData, R.id.lay_new_fabu, R.id.lay_message, R.id.lay_helpcenter_fg01})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_fahuo://我要发货
                if (!PreferencesUtils.getBoolean(getActivity(), "isLogin")) {
                    MainActivity.getScreenManager().showLoginDialog();
                    return;
                }
                // confirm comes from preferences: 1 shows MainActivity's dialog, 2 and 3 show a
                // toast that only approved certification allows shipping, 4 continues, and any
                // other value does nothing.
                if (PreferencesUtils.getInt(getActivity(), "confirm") == 1) {
                    MainActivity.getScreenManager().showDialog();
                    return;
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 2) {
                    Tools.showToast(getActivity(), "只有认证审核成功才能发货", Toast.LENGTH_SHORT);
                    return;
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 3) {
                    Tools.showToast(getActivity(), "只有认证审核成功才能发货", Toast.LENGTH_SHORT);
                    return;
                } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 4) {
                    // 司机信息标识："1" 为司机
                    String is_dirver = PreferencesUtils.getString(getActivity(), "IS_Diever");
                    // 保证金标识："1" 为已缴纳
                    String str_ispaybao = PreferencesUtils.getString(getActivity(), "IS_PayBao", "2");
                    // With confirm 4, a user flagged as driver ("1") must also have IS_PayBao "1"
                    // (default "2") to open FaBuActivity, otherwise showTanDialog offers deposit
                    // payment; users not flagged as drivers go straight to FaBuActivity.
                    if (!TextUtils.isEmpty(is_dirver) && is_dirver.equals("1")) {
                        if (!TextUtils.isEmpty(str_ispaybao) && str_ispaybao.equals("1")) {
                            Intent intent = new Intent(getActivity(), FaBuActivity.class);
                            startActivity(intent);
                        } else {
                            showTanDialog();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), FaBuActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.lay_fabu://物流信息
                if (!PreferencesUtils.getBoolean(getActivity(), "isLogin")) {
                    MainActivity.getScreenManager().showLoginDialog();
                    return;
                }
                // intent is declared in this case and reused by the later cases, because all cases
                // of a switch share one scope.
                Intent intent = new Intent(getActivity(), MineFaBuActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_luxian://网点查询
                //搜索地图
                intent = new Intent(getActivity(), MapSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_order://积分商城
                intent = new Intent(getActivity(), IntegralMallActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_newData://最新发布页面
                intent = new Intent(getActivity(), FaBuDeActivity.class);
                intent.putExtra("fbid", pubId);
                startActivity(intent);
                break;
            case R.id.lay_new_fabu://发布信息
                intent = new Intent(getActivity(), FaBuDeActivity.class);
                intent.putExtra("fbid", pubId);
                startActivity(intent);
                break;
            case R.id.lay_message://公告界面
                if (isDianVisible) {
                    isDianVisible = false;
                    // Saving the first notice's total marks current notices as seen, so the bell
                    // stays normal until a response with a higher total arrives.
                    PreferencesUtils.putInt(getActivity(), "isGGTotal", dataM.getData().get(0).getTotal());
                    ivDingdang.setImageResource(R.mipmap.dingdang);
                }
                intent = new Intent(getActivity(), GongGaoActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_helpcenter_fg01://在线客服
                intent=new Intent(getActivity(),WebActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
        }
    }


    /**
     * Builds an AlertDialog from huancundialog, relabels its buttons to "go pay" and "ignore" and
     * sets its message. The confirm button dismisses and opens PayDeposit; the other only
     * dismisses. dialog is final so both listeners can close it.
     */
    private void showTanDialog() {///没有保证金   选择缴纳
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.huancundialog, null);
        TextView queding = layout.findViewById(R.id.tv_tuichuqueding);
        TextView quxiao = layout.findViewById(R.id.tv_tuichuquxiao);
        TextView tv_title = layout.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog = layout.findViewById(R.id.tv_dialog);
        queding.setTextColor(getResources().getColor(R.color.Zhu));
        quxiao.setText("忽略");
        queding.setText("去缴纳");
        tv_dialog.setText("缴纳保证金后才可以发货!");

        AlertDialog.Builder builder = (new AlertDialog.Builder(getActivity())).setView(layout);

        final AlertDialog dialog = builder.show();
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), PayDeposit.class);
                startActivity(intent);
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Message dialog for a forbidden account: it shows the server text in a white rounded panel,
     * and its button reloads the latest post and notices before closing. It is an inner class so
     * the button can call the fragment's getNew and getTongZhi.
     */
    public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
        TextView tv_Title, tv_Certain;
        String string;

        public CustomBaseDialog(Context context, String string) {
            super(context);
            this.string = string;
        }

        @Override
        public View onCreateView() {
            //获取自定义布局
            View inflate = View.inflate(mContext, R.layout.jiebang_dialog, null);
            // White background with 5 dp rounded corners, converted to pixels by dp2px.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5f)));
            tv_Title = inflate.findViewById(R.id.tv_content);
            tv_Certain = inflate.findViewById(R.id.tv_cer);
            // An empty message keeps the layout's own text in tv_content.
            if (!TextUtils.isEmpty(string)) {
                tv_Title.setText(string);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Relies on tv_Certain having been set by onCreateView before this runs.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNew();
                    getTongZhi();
                    dismiss();
                }
            });

        }

    }


    /**
     * Looping pager adapter over banner URLs. getRealCount reports the true number of images, and
     * getView indexes imgs directly with position. Each page is a new ImageView loaded through
     * Glide, with not_chang as both placeholder and error image.
     */
    private class LoopAdapter extends LoopPagerAdapter {
        String[] imgs = new String[]{};

        LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        void setImgs(String[] imgs) {
            // Replacing the array and calling notifyDataSetChanged makes the pager rebuild its
            // pages with the new URLs; an empty array gives zero pages.
            this.imgs = imgs;
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // CENTER_CROP fills the fixed-ratio banner area and cuts off whatever does not fit, so
            // images of other shapes never leave gaps.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(HomeFragment.this.getActivity())
                    .load(imgs[position])
                    .placeholder(R.mipmap.not_chang)
                    .error(R.mipmap.not_chang)
                    .into(view);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgs.length;
        }
    }

}
