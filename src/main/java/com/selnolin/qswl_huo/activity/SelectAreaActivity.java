/*
 * Shows the districts of the city whose code is in Const.cCode and lets the user pick one.
 * onCreate passes netReceiver to registerNetReceiver, binds lv_city in init, then calls getData,
 * which posts a "Common.districtList" request. A response with msgcode "1" goes to showData, which
 * rebuilds cityList with a leading "全部" entry. A tap writes the row's id and name to the shared
 * static fields Const.aCode and Const.QuName, sets result code 1 and finishes, so the caller reads
 * the choice from Const rather than from the Intent.
 */
package com.selnolin.qswl_huo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.adapter.CityAdapter;
import com.selnolin.qswl_huo.model.CityDataM;
import com.selnolin.qswl_huo.model.CommonDataM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.ActivityStack;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CustomProgress;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

/**
 * 选择地址
 */
public class SelectAreaActivity extends BaseActivity {
    /**
     * Handed to CityAdapter once; later refreshes only call notifyDataSetChanged, so this list is
     * cleared and refilled in place instead of being replaced.
     */
    private ArrayList<CityDataM.CityData> cityList = new ArrayList<>();
    /**
     * Stays null until the first successful response reaches showData, which is why doWork's
     * default branch checks it before refreshing.
     */
    private CityAdapter adapter;
    private int indexFlag = 1;
    private String address = "";

    private ListView lv_city;

    /**
     * Final, so the same instance passed to registerNetReceiver in onCreate is the one
     * unregistered in onDestroy.
     */
    private final NetBroadcastReceiver netReceiver = new NetBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        registerNetReceiver(netReceiver);
        changeTitle("选择区");
        // init must run before getData because showData dereferences lv_city.
        init();
        getData();
    }

    @Override
    public void init() {
        lv_city = findViewById(R.id.lv_city);
    }

    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The city code is part of the cache key, so each city keeps its own cached district list;
        // with this cache mode the network is tried first and the cached copy is read only when
        // the request fails.
        mRequest.setCacheKey("GetAreacityCode=" + Const.cCode);
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("city_id", Const.cCode);
        mRequest.add("service", "Common.districtList");
        mRequest.add("time", time);
        // The token is hashed from the same time that is sent as "time". Both must come from
        // this single clock read, or they could disagree.
        mRequest.add("token", MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener<CityDataM>(this, true, CityDataM.class) {
                    @Override
                    public void doWork(CityDataM shengM, String json) {
                        try {
                            // Only msgcode "1" replaces the list; any other code keeps the
                            // previous entries. A null msgcode makes the string switch throw
                            // NullPointerException, which the catch below prints.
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
     * Example: a response with three districts leaves four rows, "全部" at position 0, so tapping
     * position 2 picks the server's second district.
     */
    private void showData(final CityDataM shengM) {
        cityList.clear();
        cityList.addAll(shengM.getData());
        CityDataM.CityData bean = new CityDataM.CityData();
        bean.setId("1");
        bean.setName("全部");
        // Inserted at index 0 after addAll, so "全部" is always first and every server row shifts
        // down by one position.
        cityList.add(0, bean);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CityAdapter(this, cityList);
            lv_city.setAdapter(adapter);
        }

        // The listener is replaced on each showData call and reads cityList at click time, so it
        // always sees the latest contents.
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the clicked position, used directly as the cityList index; choosing "全部"
                // sets Const.aCode to "1".
                Const.aCode = cityList.get(arg2).getId();
                Const.QuName = cityList.get(arg2).getName();
                Intent intent = new Intent();
                // A non-null empty Intent is returned because SelectCityActivity finishes without
                // passing a result on when data is null.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    /**
     * Shows the loading dialog, posts the stored user id with the province, city and county codes
     * from Const, and on a handled response toasts the message, copies the codes and names from
     * Const into preferences, and returns the address extra with result code 1.
     */
    private void setAddress(final String address) {
        // The dialog is created on the first call and reused on later calls.
        if (dialog_Loading == null) {
            dialog_Loading = CustomProgress.setDialog(SelectAreaActivity.this, "请稍候...", null);
        } else {
            dialog_Loading.show();
        }
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        mRequest.add("userId", PreferencesUtils.getString(this, "id"));
        mRequest.add("provinceCode", Const.pCode);
        mRequest.add("cityCode", Const.cCode);
        mRequest.add("countyCode", Const.aCode);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonDataM>(this, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM dataM, String json) {
                showToast(dataM.getMsg());
                PreferencesUtils.putString(SelectAreaActivity.this, "provinceCode", Const.pCode);
                PreferencesUtils.putString(SelectAreaActivity.this, "provinceName", Const.ShengName);
                PreferencesUtils.putString(SelectAreaActivity.this, "cityCode", Const.cCode);
                PreferencesUtils.putString(SelectAreaActivity.this, "cityName", Const.ShiName);
                PreferencesUtils.putString(SelectAreaActivity.this, "countyCode", Const.aCode);
                PreferencesUtils.putString(SelectAreaActivity.this, "countyName", Const.QuName);
                Intent intent = new Intent();
                intent.putExtra("address", address);
                setResult(1, intent);
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject, boolean isSuccess) {
                super.onFinally(jsonObject, isSuccess);
                try {
                    // msgcode is read as an int here; a missing or non-numeric value throws
                    // JSONException, which is printed and otherwise ignored.
                    if (jsonObject != null && jsonObject.getInt("msgcode") == 0) {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is forwarded; it returns result 1 without an
        // Intent and finishes.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    public class NetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts to the custom actions "net_break" and "net_connect"; any other action falls
            // through untouched.
            switch (intent.getAction()) {
                case "net_break":
                    // The network-lost dialog is shown only while this screen is on top of
                    // ActivityStack. "net_connect" calls dismissNetDialog regardless.
                    if (ActivityStack.getScreenManager().currentActivity() instanceof SelectAreaActivity) {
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
