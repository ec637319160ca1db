/*
 * Shows provinces in an indexed sticky list, beneath a location header and a hot-cities header,
 * and starts the province, city and district selection chain. onCreate binds the views, sets up
 * the adapter and click handling in init, shows any saved "seclectCity" preference in tvDingwei,
 * then calls getData, which posts "Common.provinceList". Each returned province becomes a
 * CityEntity in list, after which both headers are built and bound together with the list. A click
 * matches the row's name against list to set Const.pCode and Const.ShengName, then opens
 * SelectCityActivity with request code 100.
 */
package com.selnolin.qswl_huo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CityEntity;
import com.selnolin.qswl_huo.model.CityIndexM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablelistview.IndexEntity;
import me.yokeyword.indexablelistview.IndexHeaderEntity;
import me.yokeyword.indexablelistview.IndexableAdapter;
import me.yokeyword.indexablelistview.IndexableStickyListView;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class SelectProviceActivity extends BaseActivity {
    @Bind(R.id.tv_dingwei)
    TextView tvDingwei;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.my_sview)
    IndexableStickyListView mySview;
    /**
     * The inner CityAdapter declared below, not the CityAdapter used by the city and district
     * screens.
     */
    private CityAdapter mAdapter;
    private Activity baseContext;
    /**
     * Entities bound to mySview; the click handler searches them by name to recover the province
     * id.
     */
    private List<CityEntity> list = new ArrayList<>();
    /**
     * initHOTCity reads indices 0 to 3, so this array must keep at least four names.
     */
    private String[] mHotCities = new String[]{"北京", "告城市", "八方市", "嵩山市"};
    IndexHeaderEntity<CityEntity> gpsHeader;
    IndexHeaderEntity<CityEntity> hotHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_provice);
        ButterKnife.bind(this);
        changeTitle("选择省");
        // Set before init, which hands it to the adapter as its inflation context.
        baseContext=this;
        init();
        // An empty or absent saved value leaves tvDingwei blank.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "seclectCity", ""))) {
            tvDingwei.setText(PreferencesUtils.getString(this, "seclectCity"));
        } else {
            tvDingwei.setText("");
        }
        getData();
    }

    @Override
    public void init() {
        mAdapter = new CityAdapter(baseContext);
        mySview.setAdapter(mAdapter);
        mySview.setOnItemContentClickListener(new IndexableStickyListView.OnItemContentClickListener() {
            @Override
            public void onItemClick(View v, IndexEntity indexEntity) {
                Intent intent=new Intent(SelectProviceActivity.this,SelectCityActivity.class);
                for (CityEntity en:list){
                    // A clicked name with no match in list, such as the "定位中...." placeholder,
                    // starts nothing; the break limits it to at most one start.
                    if (en.getName().equals(indexEntity.getName())){
                        Const.pCode=en.getCityId();
                        Const.ShengName=en.getName();
                        startActivityForResult(intent,100);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void getData() {
        int time = CommonUtil.getSystemTime();
        // Assigns the inherited mRequest field rather than a local.
        mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // A fixed key, so one province list is cached and read only when the request fails.
        mRequest.setCacheKey("service=Common.provinceList");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.add("service", "Common.provinceList");
        mRequest.add("time", time);
        mRequest.add("token",  MD5Util.getMD5String("YOUR_TOKEN_PREFIX" + time + "YOUR_TOKEN_SUFFIX"));

        CallServer.getRequestInstance().add(baseContext, 0, mRequest, new CustomHttpListener<CityIndexM>(this, true, CityIndexM.class) {
            @Override
            public void doWork(CityIndexM data, String json) {
                for (int i = 0; i < data.getData().size(); i++) {
                    String textname = data.getData().get(i).getName();
                    // A name starting with "重", for example, is stored as "#chong#" followed by
                    // the full name; other names are kept as they are.
                    String firstLetter = textname.substring(0, 1);
                    // Polyphonic first characters get an explicit pinyin prefix for indexing
                    if (!TextUtils.isEmpty(firstLetter)) {
                        switch (firstLetter) {
                            case "长":
                                textname = "#chang#" + textname;
                                break;
                            case "重":
                                textname = "#chong#" + textname;
                                break;
                        }
                    }
                    CityEntity mce = new CityEntity();
                    mce.setName(textname);
                    mce.setCityId(data.getData().get(i).getId());
                    list.add(mce);
                }
                // Headers are built only after list is filled, then bound with it in one bindDatas
                // call.
                initGPSCity();
                initHOTCity();
                mySview.bindDatas(list,gpsHeader, hotHeader);
            }

            @Override
            public void onFinally(JSONObject jsonObject, boolean isSuccess) {
            }
        }, true, true);
    }

    /**
     * A single entity reused by initGPSCity, which resets its name to the placeholder each time it
     * runs.
     */
    CityEntity gpscitybeans = new CityEntity();

    /**
     * gps自动定位城市初始化
     */
    private void initGPSCity() {
        gpscitybeans.setName("定位中....");
        ArrayList<CityEntity> gpsCitys = new ArrayList<>();
        gpsCitys.add(gpscitybeans);
        // "定" is the index letter and "GPS自动定位" the header title for the single-entry location
        // section.
        gpsHeader = new IndexHeaderEntity<>("定", "GPS自动定位" , gpsCitys);
    }

    private void initHOTCity() {
        hotHeader = new IndexHeaderEntity<>();
        ArrayList<CityEntity> hotCityList = new ArrayList<>();
        // The bound 4 is tied to the length of mHotCities.
        for (int i = 0; i < 4; i++) {
            CityEntity hotcity = new CityEntity();
            hotcity.setName(mHotCities[i]);
            hotCityList.add(hotcity);
        }
        hotHeader.setHeaderTitle("热门城市");
        hotHeader.setIndex("热");
        hotHeader.setHeaderList(hotCityList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the city screen returns no Intent, so this screen finishes too and the
        // whole chain unwinds.
        if (data == null) {
            finish();
        } else {
            // SelectCityActivity returns result 1 with an empty Intent; this adds "type" = 1 and
            // passes result 1 up to the caller.
            if (requestCode == 100 && resultCode == 1) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                setResult(1, intent);
                finish();
            }
        }
    }

    /**
     * Inflates item_tv_title_city for section titles and item_city for rows, filling each row's
     * tv_name with the entity name as stored.
     */
    public class CityAdapter extends IndexableAdapter<CityEntity> {
        private Context mContext;

        public CityAdapter(Context context) {
            mContext = context;
        }

        @Override
        protected TextView onCreateTitleViewHolder(ViewGroup parent) {
            return LayoutInflater.from(mContext).inflate(R.layout.item_tv_title_city, parent, false).findViewById(R.id.tv_title);
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
            return new CityViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, CityEntity cityEntity) {
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            cityViewHolder.tvCity.setText(cityEntity.getName());
        }

        class CityViewHolder extends ViewHolder {
            TextView tvCity;

            public CityViewHolder(View itemView) {
                super(itemView);
                tvCity = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
