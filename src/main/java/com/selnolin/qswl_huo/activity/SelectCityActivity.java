/*
 * Lists the cities of the province whose code is in Const.pCode and hands the chosen city on to
 * SelectAreaActivity. After ButterKnife binds lv_city, getData posts "Common.cityList" and a
 * msgcode "1" response fills cityList through showData. A tap stores the city's name and id in
 * Const.ShiName and Const.cCode and starts SelectAreaActivity with request code 100. When that
 * returns result 1 with an Intent, this screen also returns 1 and finishes; a null Intent makes it
 * finish with no result set.
 */
package com.selnolin.qswl_huo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.adapter.CityAdapter;
import com.selnolin.qswl_huo.model.CityDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.ActivityStack;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

/**
 * 选择地址
 */
public class SelectCityActivity extends BaseActivity {
    /**
     * Package-private so SelectCityActivity$$ViewBinder can assign it during ButterKnife.bind.
     */
    @Bind(R.id.lv_city)
    ListView lv_city;
    private ArrayList<CityDataM.CityData> cityList = new ArrayList<>();
    private CityAdapter adapter;
    private int indexFlag = 1;
    private String address = "";
    private String ShiName = "";

    private final NetBroadcastReceiver netReceiver = new NetBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        registerNetReceiver(netReceiver);
        // Must follow setContentView so the list view exists, and precede getData, whose showData
        // uses lv_city.
        ButterKnife.bind(this);
        changeTitle("选择市");
        init();
        getData();
    }

    @Override
    public void init() {

    }

    @Override
    public void getData() {

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // Keyed by province code, so each province's city list is cached separately and read only
        // when the network request fails.
        mRequest.setCacheKey("GetCityprovinceCode=" + Const.pCode);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.cityList");
        mRequest.add("province_id", Const.pCode);
        mRequest.add("time", System.currentTimeMillis());
        mRequest.add("token", "");
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener<CityDataM>(this, true, CityDataM.class) {
                    @Override
                    public void doWork(CityDataM shengM, String json) {
                        try {
                            // As in SelectAreaActivity, a non-"1" msgcode keeps the old list and a
                            // null msgcode ends in the printed NullPointerException.
                            switch (shengM.getMsgcode()) {
                                case "1":
                                    showData(shengM);
                                    break;
                                default:
                                    if (adapter != null) adapter.notifyDataSetChanged();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinally(JSONObject jsonObject, boolean isSuccess) {
                        super.onFinally(jsonObject, isSuccess);
                    }
                }, true, false);
    }

    /**
     * Unlike the district list, no "全部" row is added, so list positions match the server data one
     * to one.
     */
    public void showData(final CityDataM shengM) {
        cityList.clear();
        cityList.addAll(shengM.getData());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CityAdapter(this, cityList);
            lv_city.setAdapter(adapter);
        }

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Const.ShiName = cityList.get(arg2).getName();
                // Const.cCode must be set before SelectAreaActivity starts, because its getData
                // reads it for city_id and its cache key.
                Const.cCode = cityList.get(arg2).getId();
                Intent intent = new Intent(SelectCityActivity.this, SelectAreaActivity.class);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pressing back on the district screen returns no Intent, so this screen finishes as well
        // and the user lands back on the province list.
        if (data == null) {
            finish();
        } else {
            if (requestCode == 100 && resultCode == 1) {
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }
        }
    }

    /**
     * Shows the network dialog on "net_break" only while this screen is the current activity in
     * ActivityStack; "net_connect" always dismisses it.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "net_break":
                    if (ActivityStack.getScreenManager().currentActivity() instanceof SelectCityActivity) {
                        showNetDialog();
                    }
                    break;
                case "net_connect":
                    dismissNetDialog();
                    break;
            }
        }
    }
}
