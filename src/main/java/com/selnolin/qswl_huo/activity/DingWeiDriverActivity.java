/*
 * Shows a driver's position on a Baidu map. init reads a FindCarBean from the "bean" intent extra,
 * gets the map from the view and registers a reverse-geocode listener. If the bean is present,
 * showDriveData asks the GeoCoder to resolve its coordinates. A successful result clears the map,
 * places a driver marker at the result's location, centres the map there and stores the resolved
 * address. onDestroy releases both the map view and the geocoder.
 */
package com.selnolin.qswl_huo.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.FindCarM;

/**
 * 定位司机
 */
public class DingWeiDriverActivity extends BaseActivity {
    MapView mMapView = null;
    BaiduMap mBaidumap = null;
    GeoCoder geoCoder = null;
    LatLng location;
    /**
     * Holds the last address resolved by the reverse geocode and stays "" until one succeeds.
     */
    private String address = "";
    FindCarM.FindCarBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_wei_driver);

        changeTitle("司机位置");
        init();
    }

    @Override
    public void init() {
        // Without a "bean" extra, item is null, no geocode is requested and the map keeps its
        // default view.
        item = (FindCarM.FindCarBean) getIntent().getSerializableExtra("bean");


        //获取地图控件引用
        mMapView = findViewById(R.id.map_siji);
        mBaidumap = mMapView.getMap();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed result leaves the map as it was.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Clearing first removes any earlier marker, so at most one driver marker is
                    // shown.
                    mBaidumap.clear();
                    OverlayOptions option = new MarkerOptions()
                            .position(result.getLocation())//设置位置
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_logo));//设置图标样式
                    mBaidumap.addOverlay(option);//添加到地图
                    mBaidumap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation())); //把选中的地址显示在中心
                    address = result.getAddress();
                }
            }
        });

        if (item != null) showDriveData();
    }

    private void showDriveData() {

        // Both blocks test only lat for emptiness and then parse lat and lng from strings.
        if (!TextUtils.isEmpty(item.getLat())){
            location = new LatLng(Double.valueOf(item.getLat()) , Double.valueOf(item.getLng()));
        }

        if (!TextUtils.isEmpty(item.getLat())){
            // Float.valueOf parses to float before widening to double, so the geocode request
            // carries float precision (about seven significant digits), unlike the double-parsed
            // location.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(
                            Float.valueOf(item.getLat()),
                            Float.valueOf(item.getLng()))));
        }
    }

    @Override
    protected void onDestroy() {
        // The map view and the geocoder are released before super.onDestroy.
        mMapView.onDestroy();
        geoCoder.destroy();
        super.onDestroy();
    }
}
