/*
 * Shows a paged list of trucks for a shipper and lets the user filter it by load type, departure
 * area, destination area, truck length and truck type. Each filter change sets pageNum to 1 and
 * calls getData. getData's listener replaces or appends to list, which FindCarAdapter renders;
 * scrolling to the end requests pageNum and pull-to-refresh requests page 1 again. The truck
 * length and type options come from the shared Const lists, filled by getType when empty and
 * copied in by copyType. isTiao is set when a row opens another screen and cleared in onResume,
 * and while it is set, becoming visible again keeps the current filters instead of resetting them.
 */
package com.selnolin.qswl_huo.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.qswl_huo.MainActivity;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.activity.DingWeiDriverActivity;
import com.selnolin.qswl_huo.activity.SiJiDeActivity;
import com.selnolin.qswl_huo.model.CityDataM;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.model.FindCarM;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.CircleTransform;
import com.selnolin.qswl_huo.view.CustomRecyclerView;
import com.selnolin.qswl_huo.view.GridDivider;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;
import util.PopupWindowCarTypeListUtils;
import util.PopupWindowSecondListUtils;

public class FindCarFragment extends Fragment {

    /**
     * The views below are filled by ButterKnife in onCreateView and set back to null in
     * onDestroyView. A network callback that finishes after that must check them for null, as
     * getData's onFinally does for mRefresh and recruitmentRecl.
     */
    @Bind(R.id.tv_zhengche)
    TextView tvZhengche;
    @Bind(R.id.lay_zhengche)
    RelativeLayout layZhengche;
    @Bind(R.id.tv_pinche)
    TextView tvPinche;
    @Bind(R.id.lay_pinche)
    RelativeLayout layPinche;
    @Bind(R.id.tv_chufadi)
    TextView tvChufadi;
    @Bind(R.id.iv_chufadi)
    ImageView ivChufadi;
    @Bind(R.id.lay_chufadi)
    RelativeLayout layChufadi;
    @Bind(R.id.tv_mudidi)
    TextView tvMudidi;
    @Bind(R.id.iv_mudidi)
    ImageView ivMudidi;
    @Bind(R.id.lay_mudidi)
    RelativeLayout layMudidi;
    @Bind(R.id.tv_chexing)
    TextView tvChexing;
    @Bind(R.id.iv_chexing)
    ImageView ivChexing;
    @Bind(R.id.lay_chexing)
    RelativeLayout layChexing;
    @Bind(R.id.tv_chechang)
    TextView tvChechang;
    @Bind(R.id.iv_chechang)
    ImageView ivChechang;
    @Bind(R.id.lay_chechang)
    RelativeLayout layChechang;
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView recruitmentRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Sent as the type parameter of every list request. onClick sets it to 1 or 2, and
     * setMenuVisibility sets it back to 1.
     */
    private int type = 1;//1整车  2拼车
    /**
     * The next page to request. Filter changes and refresh reset it to 1, and getData's onFinally
     * adds 1 after any response whose msgcode is not "0". Example: the first load asks for page 1,
     * succeeds, and pageNum becomes 2, so the next scroll to the end asks for page 2.
     */
    private int pageNum = 1;

    public FindCarFragment() {

    }

    /**
     * Built in init on the same list instance that getData fills, so a notify after changing the
     * list is enough to redraw the rows.
     */
    FindCarAdapter adapter;
    /**
     * Holds the provinces, and after getCityData it holds the chosen province's cities instead.
     * The grid dialog's adapter is built on this same list, so refilling it switches what the grid
     * shows.
     */
    private List<CityDataM.CityData> list_province = new ArrayList<>();
    private List<CityDataM.CityData> list_city = new ArrayList<>();
    private List<CityDataM.CityData> list_country = new ArrayList<>();
    private PopupWindow popupWindow;
    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv_country;

    /**
     * Created in getProvince's doWork. The city tap handler closes it after a choice, and
     * onDestroyView closes it if it is still showing.
     */
    CustomBaseDialog dialog_Trader;
    /**
     * addType says which end a choice fills: 1 means departure (the from ids) and any other value
     * means destination (the to ids). chocieType is 1 while provinces are shown in the grid and 2
     * once cities are shown.
     */
    private int addType, chocieType;
    /**
     * Assigned when CustomBaseDialog creates its view. getCityData writes its prompt here, so the
     * dialog must have been shown before that response arrives.
     */
    TextView tv_Choice;
    private GridLayoutManager gridLayoutManager;
    private CityChoceAdapter adapter_City;
    private List<FindCarM.FindCarBean> list = new ArrayList<>();
    private List<SystemCanM.SysData.PaTruckLengthBean> list_CarLength = new ArrayList<>();
    private List<SystemCanM.SysData.PaTruckTypeBean> list_CarType = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    /**
     * Set before a scroll-triggered request and cleared in getData's onFinally. Until it is
     * cleared, further scrolls send nothing, which keeps a single load-more request in flight.
     */
    private boolean isLoadingMore;//上拉加载
    /**
     * An empty province id means that end is not filtered. When a province id is set, getData
     * parses both it and its matching city id with Integer.valueOf, so both must then be numeric
     * strings.
     */
    private String fromPId = "", fromSId = "", toPId = "", toSId = "";
    /**
     * A value of 0 means no filter, and getData leaves the matching parameter out of the request.
     */
    private int carLengthId, carTypeId;

    /**
     * The province picked in the grid dialog, kept for each end until a city is tapped. The city
     * tap handler then copies the id into fromPId or toPId, and uses the name as the label when
     * the city is the "1" entry.
     */
    String yfPid = "", ytpid = "";
    String yfPName = "", ytPName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_car, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    public static FindCarFragment instantiation() {
        return new FindCarFragment();
    }

    /**
     * When the view exists, its visibility follows visible. When it becomes visible, judge
     * rechecks the account, and unless isTiao is set every filter and header label is put back to
     * its default and page 1 is reloaded. fromSId and toSId keep their old values, but getData
     * ignores them once the province ids are empty. Before onCreateView getView() is null, so an
     * early call only reaches super.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (getView() != null && visible) {
            judge();
            if (!isTiao) {
                type = 1;
                carLengthId = 0;
                carTypeId = 0;
                pageNum = 1;
                fromPId = "";
                toPId = "";
                tvZhengche.setTextColor(getResources().getColor(R.color.Zhu));
                tvPinche.setTextColor(getResources().getColor(R.color.Font_2));
                tvChufadi.setText("出发地");
                tvChufadi.setTextColor(getResources().getColor(R.color.Font_2));
                tvMudidi.setText("目的地");
                tvMudidi.setTextColor(getResources().getColor(R.color.Font_2));
                tvChechang.setText("车长");
                tvChechang.setTextColor(getResources().getColor(R.color.Font_2));
                tvChexing.setText("车型");
                tvChexing.setTextColor(getResources().getColor(R.color.Font_2));
                ivChechang.setImageResource(R.mipmap.down_xia);
                ivChexing.setImageResource(R.mipmap.down_xia);
                ivMudidi.setImageResource(R.mipmap.down_xia);
                ivChufadi.setImageResource(R.mipmap.down_xia);
                getData(pageNum, true);
            }
        }
    }

    /**
     * Runs only for a logged-in user while MainActivity.IndexTag is 2, and sends this user's id to
     * Common.is_forbidden. doWork is empty; the result is read from the raw JSON in onFinally. A
     * msgcode of "0" clears the login flag and the stored id and shows CustomJudgeDialog with the
     * server's msg.
     */
    private void judge() {
        if (PreferencesUtils.getBoolean(getActivity(), "isLogin") && MainActivity.IndexTag == 2) {
            Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
            // 添加参数
            mRequest.add("service", "Common.is_forbidden");
            mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id"));
            CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CommonDataM>
                    (getActivity(), true, CommonDataM.class) {

                @Override
                public void doWork(CommonDataM data, String code) {

                }

                @Override
                public void onFinally(JSONObject obj, boolean isSuccess) {
                    super.onFinally(obj, isSuccess);
                    try {
                        if (obj != null) {
                            // obj.getString throws JSONException when msgcode is absent; the catch
                            // below prints it and no dialog is shown.
                            if (obj.getString("msgcode").equals("0")) {
                                PreferencesUtils.putBoolean(getActivity(), "isLogin", false);
                                PreferencesUtils.putInt(getActivity(), "id", 0);
                                CustomJudgeDialog dialog = new CustomJudgeDialog(getActivity(), obj.getString("msg"));
                                dialog.widthScale(0.8f);
                                dialog.show();
                                // Set right after show, so the dialog cannot be closed by tapping
                                // outside it or by pressing back. The user has to press its
                                // button, which returns to the home screen.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, true, false);
        }
    }

    /**
     * init has to run before getData, because the response handler calls notifyDataSetChanged on
     * the adapter that init creates. The truck options are copied straight from Const when both
     * shared lists are filled. Otherwise getType fetches them, fills Const and then copies them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        tvZhengche.setTextColor(getResources().getColor(R.color.Zhu));
        judge();
        getData(pageNum, true);

        if (Const.list_CarType.size() != 0 && Const.list_CarLength.size() != 0) {
            copyType();
        } else {
            getType();
        }
    }

    /**
     * Copies the shared truck type and length lists into the fragment's picker lists.
     */
    private void copyType() {
        // The truck types are copied in server order and keep it.
        list_CarType.addAll(Const.list_CarType);

        // The length list is reordered: the entry whose value is "不限" goes first, the one whose
        // value is "其他" goes last, and the rest keep their order. Example: [其他, A, 不限, B] becomes
        // [不限, A, B, 其他]. If a label appears twice, only its last index is kept and the earlier
        // entry is left out.
        int buxian = -1, qita = -1;
        for (int i = 0; i < Const.list_CarLength.size(); i++) {
            if (Const.list_CarLength.get(i).getValue().equals("不限")) {
                buxian = i;
            } else if (Const.list_CarLength.get(i).getValue().equals("其他")) {
                qita = i;
            } else {
                list_CarLength.add(Const.list_CarLength.get(i));
            }
        }

        if (buxian != -1) {
            list_CarLength.add(0, Const.list_CarLength.get(buxian));
        }
        if (qita != -1) {
            list_CarLength.add(Const.list_CarLength.get(qita));
        }

        // addAll copied references, so these beans are the same objects as those in the Const
        // lists. Clearing the marks here also clears them for every other reader of Const.
        for (int i = 0; i < list_CarLength.size(); i++) {
            list_CarLength.get(i).setCheck(0);
        }
        for (int i = 0; i < list_CarType.size(); i++) {
            list_CarType.get(i).setCheck(0);
        }
    }

    /**
     * Set to true just before a row tap starts DingWeiDriverActivity or SiJiDeActivity, and set
     * back to false in onResume. While it is true, setMenuVisibility(true) leaves the filters as
     * they are.
     */
    boolean isTiao = false;

    @Override
    public void onResume() {
        super.onResume();
        isTiao = false;
    }

    /**
     * Fetches the system parameters. doWork sets Const.isLanguageChange, rebuilds the shared Const
     * lists through saveData, and then copies the truck options into this fragment with copyType.
     */
    private void getType() {
        final int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // 添加参数
        mRequest.add("service", "Common.systemParam");
        mRequest.add("time", time);
        // The token is the MD5 of the current time between two fixed strings, and the same time is
        // sent along with it. Every request in this class that sends a time builds its token the
        // same way.
        mRequest.add("token", MD5Util.getMD5String("YOUR_API_KEY" + time + "YOUR_API_SALT"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<SystemCanM>
                (getActivity(), true, SystemCanM.class) {

            @Override
            public void doWork(SystemCanM data, String code) {
                Const.isLanguageChange = true;
                saveData(data);
                copyType();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);
            }
        }, true, false);
    }

    /**
     * Clears every shared Const list before refilling it, so a repeated fetch does not pile up
     * entries. It then fills the bean lists and the plain string lists from the response. If a
     * step throws, for example get(0) on an empty platform phone list, the error is printed and
     * Const stays partly filled, because the clears have already run.
     */
    private void saveData(SystemCanM data) {
        try {
            Const.list_GoodsType.clear();
            Const.list_CarType.clear();
            Const.list_CarLength.clear();
            Const.str_GoodsType.clear();
            Const.str_CarType.clear();
            Const.str_CarLength.clear();

            Const.list_GoodsType.addAll(data.getData().getPa_goods_type());
            Const.list_CarType.addAll(data.getData().getPa_truck_type());
            Const.list_CarLength.addAll(data.getData().getPa_truck_length());

            Const.PingTel = data.getData().getPa_platform_tel().get(0).getValue();
            Const.minMoney = data.getData().getPa_withdraw_less_limit().get(0).getValue();

            for (SystemCanM.SysData.PaGoodsTypeBean bean : data.getData().getPa_goods_type()) {
                Const.str_GoodsType.add(bean.getValue());
            }
            for (SystemCanM.SysData.PaTruckTypeBean bean : data.getData().getPa_truck_type()) {
                Const.str_CarType.add(bean.getValue());
            }

            // Gives str_CarLength the same order that copyType gives list_CarLength: the "不限"
            // value first, the "其他" value last, and the rest in server order.
            int buxian = -1, qita = -1;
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

            // In getType's doWork this runs before copyType fills the fragment's lists. copyType
            // clears the marks again after copying, so the final state does not depend on this
            // loop.
            for (int i = 0; i < list_CarLength.size(); i++) {
                list_CarLength.get(i).setCheck(0);
            }
            for (int i = 0; i < list_CarType.size(); i++) {
                list_CarType.get(i).setCheck(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page ye of the truck list with the current filters; isXian is passed on to
     * CallServer as its last argument. Only filters that are set are sent: the location when
     * Const.lat is non-empty, the area ids when the province id is non-empty, and the truck ids
     * when they are non-zero.
     */
    private void getData(final int ye, boolean isXian) {
        final int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("service", "HzUser.findTruck");
        mRequest.add("user_id", PreferencesUtils.getInt(getActivity(), "id", 0));
        mRequest.add("page", ye);
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_API_KEY" + time + "YOUR_API_SALT"));
        mRequest.add("type", type);

        if (!TextUtils.isEmpty(Const.lat)) {
            mRequest.add("hz_lng", Const.lng);
            mRequest.add("hz_lat", Const.lat);
        }
        if (!TextUtils.isEmpty(fromPId)) {
            mRequest.add("departure_province_id", Integer.valueOf(fromPId));
            mRequest.add("departure_city_id", Integer.valueOf(fromSId));
        }
        if (!TextUtils.isEmpty(toPId)) {
            mRequest.add("destination_province_id", Integer.valueOf(toPId));
            mRequest.add("destination_city_id", Integer.valueOf(toSId));
        }
        if (carTypeId != 0) {
            mRequest.add("truck_type_id", carTypeId);
        }
        if (carLengthId != 0) {
            mRequest.add("truck_length_id", carLengthId);
        }

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<FindCarM>
                (getActivity(), true, FindCarM.class) {

            @Override
            public void doWork(FindCarM data, String code) {
                // Page 1 replaces the rows and later pages are appended. Because the adapter
                // shares list, the notify below is enough to redraw.
                if (ye == 1) {
                    list.clear();
                }
                list.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                // Called for each response that reaches this listener. It stops the refresh
                // spinner and allows load-more again before reading the result.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                isLoadingMore = false;
                try {
                    if (obj != null) {
                        // A msgcode of "0" on page 1 empties the list, so rows left from the
                        // previous filters disappear. Any other msgcode moves pageNum forward by
                        // one. A "0" on a later page keeps pageNum, so the next scroll asks for
                        // the same page again.
                        if (obj.getString("msgcode").equals("0")) {
                            if (ye == 1) {
                                list.clear();
                            }
                        } else {
                            pageNum += 1;
                        }
                    }

                    // The response can arrive after onDestroyView has nulled the bound views, and
                    // then there is nothing left to show or hide.
                    if (recruitmentRecl == null) {
                        return;
                    }
                    if (list.size() == 0) {
                        recruitmentRecl.setVisibility(View.GONE);
                    } else {
                        recruitmentRecl.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isXian);
    }

    /**
     * Sets up the list and the refresh layout on the views that were just bound. It has to run
     * before the first getData.
     */
    private void init(View view) {
        mRefresh.setColorSchemeResources(R.color.colorAccent);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new FindCarAdapter(getActivity(), R.layout.item_findcar, list);
        recruitmentRecl.setAdapter(adapter);
        // An empty listener makes layEmpty clickable, so it consumes taps instead of passing them
        // to the views beneath it.
        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                pageNum = 1;
                getData(pageNum, true);
            }
        });
        recruitmentRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A load-more starts when the last visible position reaches the last item, the
                // list is scrolling down and no load is pending. Example: with 10 items total - 1
                // is 9, so showing position 9 while dy > 0 requests pageNum. The dy check stops
                // layout passes, which report dy 0, from starting a load.
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getData(pageNum, false);
                }
            }
        });
        // Returning true while refreshing consumes every touch on the list, so it cannot be
        // scrolled or tapped during a refresh.
        recruitmentRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mRefresh.isRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. From here on only callbacks that check for null may
        // touch them.
        ButterKnife.unbind(this);
        if (dialog_Trader != null && dialog_Trader.isShowing()) {
            dialog_Trader.dismiss();
        }
    }

    /**
     * Filled when the phone icon is tapped with confirm 4, because the permission result handler
     * has no access to the tapped row.
     */
    private String phone = "";
    private int sijiId = -1;
    /**
     * Request code for the phone permission prompt, matched in onRequestPermissionsResult.
     */
    private final int CALL_PHONE = 110;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the CALL_PHONE code is handled here; any other code goes to super.
        switch (requestCode) {
            case CALL_PHONE: {
                // An empty result array counts as a refusal, just like a denial, and shows the
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // phone and sijiId hold the number and driver saved when the call icon was
                    // tapped, before the permission prompt.
                    CommonUtil.callPhone(getActivity(), phone, PreferencesUtils.getInt(getActivity(), "id"), sijiId, 1, -1);
                } else {
                    Tools.showToast(getActivity(), "您拒绝了此次请求权限的操作", Toast.LENGTH_SHORT);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Handles the six header taps. The load type tabs switch type and reload page 1. The two area
     * headers open the province and city popup, and the length and type headers open an option
     * list with the current choice marked. Each branch first resets the header colours, so only
     * the tapped header is highlighted.
     */
    @OnClick({R.id.lay_zhengche, R.id.lay_pinche, R.id.lay_chufadi, R.id.lay_mudidi, R.id.lay_chexing, R.id.lay_chechang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_zhengche:
                pageNum = 1;
                type = 1;
                initfoot();
                tvZhengche.setTextColor(getResources().getColor(R.color.Zhu));
                getData(pageNum, true);
                break;
            case R.id.lay_pinche:
                pageNum = 1;
                type = 2;
                initfoot();
                tvPinche.setTextColor(getResources().getColor(R.color.Zhu));
                getData(pageNum, true);
                break;
            case R.id.lay_chufadi:
                initAll();
                // chocieType and addType are read by the grid dialog and the wheel popup code. The
                // popup used here reports its choice through its own callback instead.
                chocieType = 1;
                addType = 1;
                tvChufadi.setTextColor(getResources().getColor(R.color.Zhu));
                ivChufadi.setImageResource(R.mipmap.icon_down);
                PopupWindowSecondListUtils.getInstance().showAreaPopWindow(getActivity(), new PopupWindowSecondListUtils.ProvinceCityCallBack() {
                    @Override
                    public void doWork(String pName, String pId, String sName, String sId) {
                        fromPId = pId;
                        fromSId = sId;
                        // A city id of "1" shows the province name. Otherwise the city name is cut
                        // to its first four characters when it is longer than three, and to its
                        // first two when it is not. Example: a five-character name shows four
                        // characters, and a three-character name shows two.
                        if (!fromSId.equals("1")) {
                            if (sName.length() > 3) {
                                tvChufadi.setText(sName.substring(0, 4));
                            } else {
                                tvChufadi.setText(sName.substring(0, 2));
                            }
                        } else {
                            tvChufadi.setText(pName);
                        }
                        pageNum = 1;
                        getData(pageNum, true);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.lay_mudidi:
                initAll();
                chocieType = 1;
                addType = 2;
                tvMudidi.setTextColor(getResources().getColor(R.color.Zhu));
                ivMudidi.setImageResource(R.mipmap.icon_down);
                PopupWindowSecondListUtils.getInstance().showAreaPopWindow(getActivity(), new PopupWindowSecondListUtils.ProvinceCityCallBack() {
                    @Override
                    public void doWork(String pName, String pId, String sName, String sId) {
                        // Same handling as the departure callback, but it fills the destination
                        // ids and label.
                        toPId = pId;
                        toSId = sId;
                        if (!toSId.equals("1")) {
                            if (sName.length() > 3) {
                                tvMudidi.setText(sName.substring(0, 4));
                            } else {
                                tvMudidi.setText(sName.substring(0, 2));
                            }
                        } else {
                            tvMudidi.setText(pName);
                        }
                        pageNum = 1;
                        getData(pageNum, true);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.lay_chechang:
                initAll();
                tvChechang.setTextColor(getResources().getColor(R.color.Zhu));
                ivChechang.setImageResource(R.mipmap.icon_down);

                // Marks the entry whose id equals carLengthId and unmarks the rest. If nothing
                // matches, for example when carLengthId is 0 and no entry has id 0, the first
                // entry is marked; copyType puts the "不限" entry there when it exists.
                int sum = 0;
                for (int i = 0; i < list_CarLength.size(); i++) {
                    if (list_CarLength.get(i).getId() == carLengthId) {
                        list_CarLength.get(i).setCheck(1);
                        sum++;
                    } else {
                        list_CarLength.get(i).setCheck(0);
                    }
                }
                if (sum == 0 && list_CarLength.size() > 0) {
                    list_CarLength.get(0).setCheck(1);
                }

                PopupWindowCarTypeListUtils.getInstance().showCarLengthPopWindow(getActivity(), list_CarLength, new PopupWindowCarTypeListUtils.TypeListCallBack() {
                    @Override
                    public void doWork(String lableName, int lableId) {
                        // The chosen label replaces the header text and the id becomes the filter.
                        // The list then reloads from page 1.
                        tvChechang.setText(lableName);
                        carLengthId = lableId;
                        pageNum = 1;
                        getData(pageNum, true);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.lay_chexing:
                initAll();
                tvChexing.setTextColor(getResources().getColor(R.color.Zhu));
                ivChexing.setImageResource(R.mipmap.icon_down);

                // Same marking as for length, using carTypeId. The type list is not reordered, so
                // the fallback mark goes to the first type in server order.
                int num = 0;
                for (int i = 0; i < list_CarType.size(); i++) {
                    if (list_CarType.get(i).getId() == carTypeId) {
                        list_CarType.get(i).setCheck(1);
                        num++;
                    } else {
                        list_CarType.get(i).setCheck(0);
                    }
                }
                if (num == 0 && list_CarType.size() > 0) {
                    list_CarType.get(0).setCheck(1);
                }

                PopupWindowCarTypeListUtils.getInstance().showCarTypePopWindow(getActivity(), list_CarType, new PopupWindowCarTypeListUtils.TypeListCallBack() {
                    @Override
                    public void doWork(String lableName, int lableId) {
                        tvChexing.setText(lableName);
                        carTypeId = lableId;
                        pageNum = 1;
                        getData(pageNum, true);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returns the four dropdown headers to their idle colour and arrow. The two load type tabs are
     * reset separately by initfoot.
     */
    private void initAll() {
        tvChufadi.setTextColor(getResources().getColor(R.color.Font_2));
        ivChufadi.setImageResource(R.mipmap.down_xia);
        tvMudidi.setTextColor(getResources().getColor(R.color.Font_2));
        ivMudidi.setImageResource(R.mipmap.down_xia);
        tvChexing.setTextColor(getResources().getColor(R.color.Font_2));
        ivChexing.setImageResource(R.mipmap.down_xia);
        tvChechang.setTextColor(getResources().getColor(R.color.Font_2));
        ivChechang.setImageResource(R.mipmap.down_xia);
    }

    /**
     * Loads the provinces, falling back to the cache under a fixed key when the network fails. It
     * builds new items holding only a short name and the id, then opens the grid dialog over
     * list_province. Names containing 内蒙古 or 黑龙江 keep their first three characters and all other
     * names keep two.
     */
    private void getProvince() {
        final int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.provinceList");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // 添加参数
        mRequest.add("service", "Common.provinceList");
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_API_KEY" + time + "YOUR_API_SALT"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CityDataM>
                (getActivity(), true, CityDataM.class) {

            @Override
            public void doWork(CityDataM data, String code) {
                list_province.clear();
                for (int i = 0; i < data.getData().size(); i++) {
                    CityDataM.CityData item = new CityDataM.CityData();
                    if (data.getData().get(i).getName().contains("内蒙古") ||
                            data.getData().get(i).getName().contains("黑龙江")) {
                        item.setName(data.getData().get(i).getName().substring(0, 3));
                    } else {
                        item.setName(data.getData().get(i).getName().substring(0, 2));
                    }
                    item.setId(data.getData().get(i).getId());
                    list_province.add(item);
                }
                // The dialog is created only after the list has been filled, so its adapter starts
                // out with the provinces.
                dialog_Trader = new CustomBaseDialog(getActivity());
                dialog_Trader.show();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, true);
    }

    /**
     * The cache key includes the province id, so each province's cities are cached separately. On
     * success the grid switches to city mode: chocieType becomes 2, the prompt text changes and
     * list_province is refilled with the cities. When there is more than one city, an extra 全部
     * entry with id "1" is put first. The city tap handlers treat that id as the whole province.
     */
    private void getCityData(final String id) {
        final int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.cityList" + id);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // 添加参数
        mRequest.add("service", "Common.cityList");
        // Integer.valueOf needs a numeric id; the ids passed in come from the server's province
        // items.
        mRequest.add("province_id", Integer.valueOf(id));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_API_KEY" + time + "YOUR_API_SALT"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CityDataM>
                (getActivity(), true, CityDataM.class) {

            @Override
            public void doWork(CityDataM data, String code) {
                chocieType = 2;
                tv_Choice.setText("请选择城市：");
                list_province.clear();
                list_province.addAll(data.getData());
                if (data.getData().size() > 1) {
                    CityDataM.CityData item = new CityDataM.CityData();
                    item.setName("全部");
                    item.setId("1");
                    list_province.add(0, item);
                }
                adapter_City.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, true);
    }

    /**
     * Loads the districts of a city into list_country. If the wheel popup exists it refreshes the
     * district wheel and selects its first entry; otherwise it builds the popup.
     */
    private void getCountryData(String id) {
        final int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.setCacheKey("service=Common.districtList" + id);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // 添加参数
        mRequest.add("service", "Common.districtList");
        mRequest.add("city_id", Integer.valueOf(id));
        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("YOUR_API_KEY" + time + "YOUR_API_SALT"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<CityDataM>
                (getActivity(), true, CityDataM.class) {

            @Override
            public void doWork(CityDataM data, String code) {
                list_country.clear();
                list_country.addAll(data.getData());
                if (wv_country != null) {
                    List<String> str_qu = new ArrayList<>();
                    for (CityDataM.CityData info : list_country) {
                        str_qu.add(info.getName());
                    }
                    wv_country.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), str_qu.toArray(new String[str_qu.size()])));
                    wv_country.setCurrentItem(0);
                } else {
                    initPopWindow(R.layout.popmenu_city_edit);
                }
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {

            }
        }, true, false);
    }

    /**
     * Builds a full-screen wheel popup from list_province, list_city and list_country, with the
     * district wheel hidden. Confirm writes the selected province and city ids and the city name
     * to the end chosen by addType, reloads page 1 and dismisses. Both buttons set wv_city back to
     * null.
     */
    private void initPopWindow(int id) {
        View view = LayoutInflater.from(getActivity()).inflate(id, null);
        wv_province = view.findViewById(R.id.wv_city_popu_sheng);
        wv_city = view.findViewById(R.id.wv_city_popu_shi);
        wv_country = view.findViewById(R.id.wv_city_popu_qu);
        wv_country.setVisibility(View.GONE);

        TextView tv_cancle = view.findViewById(R.id.tv_city_popu_cancle);
        TextView tv_sure = view.findViewById(R.id.tv_city_popu_sure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wv_city = null;
                popupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addType == 1) {
                    fromPId = list_province.get(wv_province.getCurrentItem()).getId();
                    // The selected wheel positions are used directly as list indexes, so list_city
                    // must hold the entries the city wheel is showing.
                    fromSId = list_city.get(wv_city.getCurrentItem()).getId();
                    tvChufadi.setText(list_city.get(wv_city.getCurrentItem()).getName());

                } else {
                    toPId = list_province.get(wv_province.getCurrentItem()).getId();
                    toSId = list_city.get(wv_city.getCurrentItem()).getId();
                    tvMudidi.setText(list_city.get(wv_city.getCurrentItem()).getName());
                }
                wv_city = null;
                pageNum = 1;
                getData(pageNum, true);
                popupWindow.dismiss();
            }
        });

        List<String> str_sheng = new ArrayList<>();
        List<String> str_shi = new ArrayList<>();
        List<String> str_qu = new ArrayList<>();
        for (CityDataM.CityData info : list_province) {
            str_sheng.add(info.getName());
        }
        for (CityDataM.CityData info : list_city) {
            str_shi.add(info.getName());
        }
        for (CityDataM.CityData info : list_country) {
            str_qu.add(info.getName());
        }

        wv_province.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), str_sheng.toArray(new String[str_sheng.size()])));
        wv_city.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), str_shi.toArray(new String[str_shi.size()])));
        wv_country.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), str_qu.toArray(new String[str_qu.size()])));
        wv_province.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When the province wheel stops, the cities of the selected province are fetched
                // through getCityData.
                getCityData(list_province.get(wv_province.getCurrentItem()).getId());
            }
        });
        wv_city.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });

        // MATCH_PARENT in both directions, so the popup covers the whole window.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // A background drawable, even an empty one, is what lets a PopupWindow react to outside
        // taps and the back key on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    /**
     * Fills one truck row for each FindCarBean and wires its tap targets. The whole body runs
     * inside one try block, so a bad field such as a non-numeric distance stops the rest of that
     * row from being filled, and the error is printed.
     */
    class FindCarAdapter extends CommonAdapter<FindCarM.FindCarBean> {

        public FindCarAdapter(Context context, int layoutId, List<FindCarM.FindCarBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final FindCarM.FindCarBean item) {
            TextView tv_From = holder.getView(R.id.tv_address_from);  //始发地
            TextView tv_To = holder.getView(R.id.tv_address_to); //目的地

            TextView tv_DingWei = holder.getView(R.id.tv_dingwei); //定位
            // Joins driver name, plate, truck type, length and load with slashes, and adds the ton
            // unit after the load.
            holder.setText(R.id.tv_car_detail, item.getReal_name() + "/" +
                    item.getPlate_num() + "/" +
                    item.getTruck_type() + "/" +
                    item.getTruck_length() + "/" +
                    item.getTruck_load() + "吨");
            holder.setText(R.id.tv_chudanliang, item.getBill_num() + "单");
            ImageView iv_Photo = holder.getView(R.id.iv_item_findcar_touxiang);
            ImageView iv_Phone = holder.getView(R.id.iv_phone); //电话
            ImageView iv_1 = holder.getView(R.id.iv_1);
            ImageView iv_2 = holder.getView(R.id.iv_2);
            ImageView iv_3 = holder.getView(R.id.iv_3);
            ImageView iv_4 = holder.getView(R.id.iv_4);
            ImageView iv_5 = holder.getView(R.id.iv_5);
            final TextView tv_JuLi = holder.getView(R.id.tv_juli); //距离

            try {
                // The distance is taken as meters. Below 1000 it is shown as a whole number with
                // "m"; otherwise it is divided by 1000 and shown with one decimal and "km".
                // Example: "850" shows 850m and "12345" shows 12.3km.
                if (!TextUtils.isEmpty(item.getDistance())) {
                    if (Integer.valueOf(item.getDistance()) < 1000) {
                        tv_JuLi.setText(Integer.valueOf(item.getDistance()) + "m");
                    } else {
                        tv_JuLi.setText(String.format("%.1f", Double.valueOf(item.getDistance()) / 1000) + "km");
                    }
                }

                // For the four municipality names only the province and the district (if any) are
                // shown, separated by a space. Other provinces go through Tools.dealAds3To2 with
                // all three parts.
                if (item.getDeparture_province().contains("北京") || item.getDeparture_province().contains("天津") ||
                        item.getDeparture_province().contains("上海") || item.getDeparture_province().contains("重庆")) {
                    String str_tipads = item.getDeparture_district();
                    if (TextUtils.isEmpty(str_tipads)) {
                        str_tipads = "";
                    } else {
                        str_tipads = " " + str_tipads;
                    }
                    tv_From.setText(item.getDeparture_province() + str_tipads);
                } else {
                    String str_ads = Tools.dealAds3To2(item.getDeparture_province(), item.getDeparture_city(), item.getDeparture_district());
                    tv_From.setText(str_ads);
                }
                if (item.getDestination_province().contains("北京") || item.getDestination_province().contains("天津") ||
                        item.getDestination_province().contains("上海") || item.getDestination_province().contains("重庆")) {
                    String str_tipads = item.getDestination_district();
                    if (TextUtils.isEmpty(str_tipads)) {
                        str_tipads = "";
                    } else {
                        str_tipads = " " + str_tipads;
                    }
                    tv_To.setText(item.getDestination_province() + str_tipads);
                } else {
                    String str_ads = Tools.dealAds3To2(item.getDestination_province(), item.getDestination_city(), item.getDestination_district());
                    tv_To.setText(str_ads);
                }

                // Loads the driver logo as a circle, showing the default driver icon while it
                // loads and when it fails.
                Glide.with(mContext)
                        .load(item.getLogo())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(mContext))
                        .placeholder(R.mipmap.icon_datoudriver)
                        .error(R.mipmap.icon_datoudriver)
                        .crossFade()
                        .into(iv_Photo);

                // A score from 0 to 5 gives star_icon to that many positions from the left and
                // star_iconlight to the rest. A score outside 0 to 5 leaves the icons as they
                // were.
                if (item.getScore() == 0) {
                    iv_1.setImageResource(R.mipmap.star_iconlight);
                    iv_2.setImageResource(R.mipmap.star_iconlight);
                    iv_3.setImageResource(R.mipmap.star_iconlight);
                    iv_4.setImageResource(R.mipmap.star_iconlight);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (item.getScore() == 1) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_iconlight);
                    iv_3.setImageResource(R.mipmap.star_iconlight);
                    iv_4.setImageResource(R.mipmap.star_iconlight);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (item.getScore() == 2) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_icon);
                    iv_3.setImageResource(R.mipmap.star_iconlight);
                    iv_4.setImageResource(R.mipmap.star_iconlight);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (item.getScore() == 3) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_icon);
                    iv_3.setImageResource(R.mipmap.star_icon);
                    iv_4.setImageResource(R.mipmap.star_iconlight);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (item.getScore() == 4) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_icon);
                    iv_3.setImageResource(R.mipmap.star_icon);
                    iv_4.setImageResource(R.mipmap.star_icon);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (item.getScore() == 5) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_icon);
                    iv_3.setImageResource(R.mipmap.star_icon);
                    iv_4.setImageResource(R.mipmap.star_icon);
                    iv_5.setImageResource(R.mipmap.star_icon);
                }

                // isTiao is set before the activity starts, so the return to this screen does not
                // reset the filters.
                tv_DingWei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isTiao = true;
                        Intent intent = new Intent(getActivity(), DingWeiDriverActivity.class);
                        Bundle bundle = new Bundle();
                        //添加数据到Bundle
                        bundle.putSerializable("bean", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                tv_JuLi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isTiao = true;
                        Intent intent = new Intent(getActivity(), DingWeiDriverActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                // Checks login first and then the stored confirm value. A value of 1 shows
                // MainActivity's dialog, 2 and 3 show toasts and 4 dials the driver; any other
                // value does nothing. On Android M and later without the phone permission, the
                // click only asks for it, and the call is made from onRequestPermissionsResult
                // using the saved phone and sijiId.
                iv_Phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PreferencesUtils.getBoolean(getActivity(), "isLogin")) {
                            MainActivity.getScreenManager().showLoginDialog();
                            return;
                        }

                        if (PreferencesUtils.getInt(getActivity(), "confirm") == 1) {
                            MainActivity.getScreenManager().showDialog();
                            return;
                        } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 2) {
                            Tools.showToast(getActivity(), "您的认证正在审核中，暂不能联系司机！", Toast.LENGTH_SHORT);
                            return;
                        } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 3) {
                            Tools.showToast(getActivity(), "您的认证已审核失败，请重新提交", Toast.LENGTH_SHORT);
                            return;
                        } else if (PreferencesUtils.getInt(getActivity(), "confirm") == 4) {
                            phone = item.getMobile();
                            sijiId = item.getCz_id();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
                                    return;
                                } else {
                                    CommonUtil.callPhone(getActivity(), phone, PreferencesUtils.getInt(mContext, "id"), item.getCz_id(), 1, -1);
                                }
                            } else {
                                CommonUtil.callPhone(getActivity(), phone, PreferencesUtils.getInt(mContext, "id"), item.getCz_id(), 1, -1);
                            }
                        }
                    }
                });

                // Opens the driver detail screen with type 1 and the row's s_id, cz_id and
                // distance. It first sets isTiao so the filters survive the return.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isTiao = true;
                        Intent intent = new Intent(mContext, SiJiDeActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("sid", item.getS_id());
                        intent.putExtra("sjid", item.getCz_id());
                        intent.putExtra("distance", item.getDistance());
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts both load type tabs back to the idle colour. The caller then highlights the chosen tab.
     */
    private void initfoot() {
        tvZhengche.setTextColor(getResources().getColor(R.color.Font_2));
        tvPinche.setTextColor(getResources().getColor(R.color.Font_2));
    }

    /**
     * Handles grid taps in two steps, driven by chocieType. In province mode it stores the
     * province for the end given by addType and loads that province's cities. In city mode it
     * commits the province and city ids, sets the header label, reloads page 1 and closes the
     * dialog.
     */
    class CityChoceAdapter extends CommonAdapter<CityDataM.CityData> {

        public CityChoceAdapter(Context context, int layoutId, List<CityDataM.CityData> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final CityDataM.CityData item) {
            holder.setText(R.id.tv, item.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chocieType == 1) {
                        if (addType == 1) {
                            yfPid = item.getId();
                            yfPName = item.getName();
                        } else {
                            ytpid = item.getId();
                            ytPName = item.getName();
                        }
                        getCityData(item.getId());
                    } else if (chocieType == 2) {
                        if (addType == 1) {
                            fromPId = yfPid;
                            fromSId = item.getId();
                            // An id of "1" is the 全部 entry added by getCityData, so the stored
                            // province name is shown. Other names are cut to four characters when
                            // longer than three, and to two otherwise.
                            if (!fromSId.equals("1")) {
                                if (item.getName().length() > 3) {
                                    tvChufadi.setText(item.getName().substring(0, 4));
                                } else {
                                    tvChufadi.setText(item.getName().substring(0, 2));
                                }
                            } else {
                                tvChufadi.setText(yfPName);
                            }
                        } else {
                            toPId = ytpid;
                            toSId = item.getId();
                            if (!"1".equals(toSId)) {
                                if (item.getName().length() > 3) {
                                    tvMudidi.setText(item.getName().substring(0, 4));
                                } else {
                                    tvMudidi.setText(item.getName().substring(0, 2));
                                }
                            } else {
                                tvMudidi.setText(ytPName);
                            }
                        }
                        pageNum = 1;
                        getData(pageNum, true);
                        dialog_Trader.dismiss();
                    }
                }
            });
        }
    }

    /**
     * A bottom dialog with a five-column grid whose adapter is built on list_province. Creating
     * its view assigns the fragment's tv_Choice and adapter_City, which getCityData needs later.
     */
    public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {
        RecyclerView recyclerView;

        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.setting_privince_dialog, null);
            tv_Choice = inflate.findViewById(R.id.tv_choice);  //选择
            recyclerView = inflate.findViewById(R.id.recyclerView);
            gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridDivider(getActivity(), 1, getActivity().getResources().getColor(R.color.XianTiao)));
            adapter_City = new CityChoceAdapter(getActivity(), R.layout.item_city_grid, list_province);
            recyclerView.setAdapter(adapter_City);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }
    }

    /**
     * A dialog with rounded corners that shows the given message, or the layout's own text when
     * the message is empty. Its button returns to the home screen and then closes the dialog.
     */
    public class CustomJudgeDialog extends BaseDialog<CustomJudgeDialog> {
        TextView tv_Title;
        TextView tv_Certain;
        String string;

        public CustomJudgeDialog(Context context, String string) {
            super(context);
            this.string = string;
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.jiebang_dialog, null);
            // White background with 5dp corners, converted to pixels for the current screen.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Title = inflate.findViewById(R.id.tv_content);
            tv_Certain = inflate.findViewById(R.id.tv_cer);
            if (!TextUtils.isEmpty(string)) {
                tv_Title.setText(string);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            // The listener is attached here rather than in onCreateView. It relies on tv_Certain,
            // which onCreateView has already assigned by the time the dialog is shown.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.getScreenManager().backToHome();
                    dismiss();
                }
            });
        }
    }
}
