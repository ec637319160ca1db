/*
 * Shows where the driver of an order is. The order bean from the intent fills the address, truck
 * and driver texts. The driver's coordinates are reverse-geocoded into an address and a map
 * marker, while the departure and destination cities are geocoded side by side. Whichever of those
 * two geocode callbacks finishes second starts one driving route search, guarded by isFirst. Its
 * result is drawn as an overlay that is kept so the driver callback, which clears the map, can
 * redraw it. Tapping the photo opens the driver detail screen, and the contact view places a call
 * once the CALL_PHONE runtime permission is granted.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.OrderDataM;
import com.selnolin.qswl_huo.utils.DrivingRouteOverlay;
import com.selnolin.qswl_huo.utils.OverlayManager;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.view.CircleTransform;
import com.selnolin.qswl_huo.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;

import util.CommonUtil;

/**
 * Registers itself in init as both the map-click listener and the route-plan listener. Of all
 * these callbacks, only the driving route result does any work.
 */
public class SiJiLocationActivity extends BaseActivity implements BaiduMap.OnMapClickListener,
        OnGetRoutePlanResultListener {

    @Bind(R.id.tv_address_from)
    TextView tvAddressFrom;
    @Bind(R.id.tv_address_to)
    TextView tvAddressTo;
    @Bind(R.id.tv_car_detail)
    TextView tvCarDetail;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_lianxi_siji)
    TextView tvLianxiSiji;
    @Bind(R.id.tv_jiedan_liang)
    TextView tvJiedanLiang;
    @Bind(R.id.tv_siji_location)
    TextView tvSijiLocation;
    @Bind(R.id.tv_juli)
    TextView tvJuli;
    @Bind(R.id.map_siji)
    MapView mapSiji;

    /**
     * Holds the same view as mapSiji, looked up again in init; the pause, resume and destroy
     * methods below forward to it.
     */
    MapView mMapView = null;    // 地图View;
    BaiduMap mBaidumap = null;  // 百度地图对象：用于通过mMapView得到地图
    RoutePlanSearch mSearch = null;    // 搜索模块

    /**
     * geoCoder1 resolves the departure address, geoCoder2 the destination address, and geoCoder3
     * turns the driver's coordinates into an address. Each one has its own listener, so their
     * results never mix.
     */
    GeoCoder geoCoder1 = null;
    GeoCoder geoCoder2 = null;
    GeoCoder geoCoder3 = null;

    /**
     * route is reset in showData and set to the first returned line. routeOverlay keeps the drawn
     * overlay so geoCoder3's callback can add it back after clearing the map.
     */
    RouteLine route = null;
    DrivingRouteResult nowResult = null;
    OverlayManager routeOverlay = null;

    /**
     * While useDefaultIcon is false, MyDrivingRouteOverlay returns null for its start and end
     * icons. isFirst lets only one geocode callback start the route search, and showData clears
     * it.
     */
    private boolean useDefaultIcon;
    private boolean isFirst = true;

    /*
     * 此坐标根据出发地地址获得
     */
    LatLng departureLocation;

    /*
     * 此坐标根据目的地地址获得
     */
    LatLng destinationLocation;

    /**
     * Built from the order's lat and lng strings. It stays null when lat is empty, and showData
     * then skips the distance text.
     */
    LatLng driverLocation;

    private String driverId = "";

    /**
     * Read from the intent's "bean" extra. init and onClick only use it after checking it is
     * non-null.
     */
    OrderDataM.OrderBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, and init needs the bound views, so
        // these calls must stay in this order.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_si_ji_location);
        ButterKnife.bind(this);
        changeTitle("定位司机");
        init();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void init() {
        // Creates the loading dialog on the first call or shows the existing one again. It is
        // dismissed by a failed geocode or by the driving route result.
        if (null == dialog_Loading) {
            dialog_Loading = CustomProgress.setDialog(this, "加载中...", null);
        } else {
            dialog_Loading.show();
        }

        item = (OrderDataM.OrderBean) getIntent().getSerializableExtra("bean");

        mMapView = findViewById(R.id.map_siji);
        mBaidumap = mMapView.getMap();
        // Both route listeners are set before showDriveData starts any search, so no callback can
        // arrive without a listener.
        mBaidumap.setOnMapClickListener(this);
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        // 地理编码检索的实例并注册检索事件监听，异步，成功后返回通知：onGetGeoCodeResult(GeoCodeResult result)
        geoCoder1 = GeoCoder.newInstance();
        geoCoder2 = GeoCoder.newInstance();
        geoCoder3 = GeoCoder.newInstance();
        // On failure this dismisses the loading dialog and shows a toast. On success it stores the
        // departure point.
        geoCoder1.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // 地理编码：地址转坐标
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    if (dialog_Loading != null && dialog_Loading.isShowing()) {
                        dialog_Loading.dismiss();
                    }
                    Toast.makeText(SiJiLocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                } else {

                    // 出发位置
                    departureLocation = result.getLocation();
                    // For example, if geoCoder2 answers first, destinationLocation is set but
                    // departureLocation is still null, so nothing happens until this callback runs
                    // and calls showData.
                    if (destinationLocation != null && isFirst) {
                        showData();
                    }
                }
            }
        });

        // 目的地的地理编码检索监听
        geoCoder2.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // 地理编码：地址转坐标
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    if (dialog_Loading != null && dialog_Loading.isShowing()) {
                        dialog_Loading.dismiss();
                    }
                    Toast.makeText(SiJiLocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                } else {

                    // 目的位置
                    destinationLocation = result.getLocation();
                    // The same check as for the departure point. Once showData has run, isFirst is
                    // false, so a later callback cannot start a second search.
                    if (departureLocation != null && isFirst) {
                        showData();
                    }

                }
            }
        });

        geoCoder3.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed reverse geocode is ignored, which leaves the map and the driver address
                // text as they were.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                } else {
                    // Clears all overlays first, then draws again a route that arrived earlier, so
                    // the route and the driver marker remain after this call.
                    mBaidumap.clear();
                    if (routeOverlay != null) {
                        routeOverlay.addToMap();
                    }
                    mBaidumap.addOverlay(new MarkerOptions().position(result
                            .getLocation()).icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.siji_logo)));
                    // Centres the map on the driver. If the route result arrives later, its
                    // zoomToSpan moves the view again.
                    mBaidumap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                            .getLocation()));
                    tvSijiLocation.setText(result.getAddress());
                }
            }
        });

        if (item != null) {
            showDriveData();
        }
    }

    /**
     * Fills the texts at once and starts all three searches, whose results arrive asynchronously.
     * It needs the geocoder listeners to be set already.
     */
    private void showDriveData() {
        // Only lat is tested for emptiness. A non-numeric lat or lng makes valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(item.getDriver().getLat())) {
            driverLocation = new LatLng(Double.valueOf(item.getDriver().getLat()), Double.valueOf(item.getDriver().getLng()));
        }

        // Kept for onClick and the permission callback, which both dial this number.
        phone = item.getDriver().getMobile();
        if (!TextUtils.isEmpty(item.getDriver().getLat())) {
            geoCoder3.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(Float.valueOf(item.getDriver().getLat()), Float.valueOf(item.getDriver().getLng()))));
        }
        // The province is passed as the city and the city as the address of each geocode query.
        geoCoder1.geocode(new GeoCodeOption().city(item.getDeparture_province()).address(item.getDeparture_city()));
        geoCoder2.geocode(new GeoCodeOption().city(item.getDestination_province()).address(item.getDestination_city()));

        // If the province contains one of the four listed names, only the province is shown.
        // Otherwise the province and the city are joined with a space, and the destination below
        // follows the same rule.
        if (item.getDeparture_province().contains("北京") || item.getDeparture_province().contains("天津") || item.getDeparture_province().contains("上海") || item.getDeparture_province().contains("重庆")) {
            tvAddressFrom.setText(item.getDeparture_province());
        } else {
            tvAddressFrom.setText(item.getDeparture_province() + " " + item.getDeparture_city());
        }

        if (item.getDestination_province().contains("北京") || item.getDestination_province().contains("天津") || item.getDestination_province().contains("上海") || item.getDestination_province().contains("重庆")) {
            tvAddressTo.setText(item.getDestination_province());
        } else {
            tvAddressTo.setText(item.getDestination_province() + " " + item.getDestination_city());
        }

        // Joins truck length, truck type, goods weight with its unit suffix, and goods type with
        // slashes.
        tvCarDetail.setText(item.getTruck_length() + "/" + item.getTruck_type() + "/" + item.getGoods_weight() + "吨/" + item.getGoods_type());

        tvName.setText("司机姓名：" + item.getDriver().getDriver());

        tvJiedanLiang.setText("接单数量：" + item.getDriver().getBill_num() + "单");

        // Glide loads the driver logo, centre-cropped and made round by CircleTransform, and
        // caches it on disk. The default avatar shows while loading and on error.
        Glide.with(this).load(item.getDriver().getLogo())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(this))
                .placeholder(R.mipmap.icon_datouxiang)
                .error(R.mipmap.icon_datouxiang)
                .crossFade()
                .into(ivPhoto);
    }

    @OnClick({R.id.iv_photo, R.id.tv_lianxi_siji})
    public void onClick(View view) {
        // ButterKnife routes both the photo and the contact view here. Each branch does nothing
        // while item is null.
        switch (view.getId()) {
            case R.id.iv_photo:
                if (item != null) {
                    Intent intent = new Intent(this, SiJiDeActivity.class);
                    // Integer.valueOf throws NumberFormatException if driver_id is not numeric.
                    intent.putExtra("sjid", Integer.valueOf(item.getDriver_id()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_lianxi_siji:
                if (item != null) {

                    // Below API 23 CALL_PHONE is granted at install time, so the call goes out
                    // directly. From API 23 on, a missing grant triggers a request, and
                    // onRequestPermissionsResult then makes the call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);

                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);

                            return;
                        } else {
                            CommonUtil.callPhone(this, phone, PreferencesUtils.getInt(this, "id"), Integer.valueOf(item.getDriver_id()), 1, -1);
                        }
                    } else {
                        CommonUtil.callPhone(this, phone, PreferencesUtils.getInt(this, "id"), Integer.valueOf(item.getDriver_id()), 1, -1);
                    }
                }
                break;
        }
    }

    /**
     * Starts the driving route search between the two geocoded points and, when the driver's
     * position is known, writes his straight-line distance to the destination.
     */
    private void showData() {
        // Cleared first, so a later geocode callback cannot start a second route search.
        isFirst = false;

        route = null;

        PlanNode stNode = PlanNode.withLocation(departureLocation);
        PlanNode enNode = PlanNode.withLocation(destinationLocation);
        // The route comes back through onGetDrivingRouteResult, and the distance text below is set
        // without waiting for it.
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).to(enNode));

        // Without the driver's position there is no distance to show.
        if (driverLocation == null) {
            return;
        }

        // Example: 2345.6 m becomes 2.3456 after dividing by 1000, and %.1f shows "2.3Km". 850.4 m
        // is cast to int and shows "850m". Exactly 1000 m falls in the metre branch.
        if (DistanceUtil.getDistance(driverLocation, destinationLocation) > 1000.0) {
            tvJuli.setText("距离目的地：" + String.format("%.1f", DistanceUtil.getDistance(driverLocation, destinationLocation) / 1000.0) + "Km");
        } else {
            tvJuli.setText("距离目的地：" + (int) DistanceUtil.getDistance(driverLocation, destinationLocation) + "m");
        }
    }

    /**
     * Map taps and POI taps are received, but nothing is done with them.
     */
    @Override
    public void onMapClick(LatLng point) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    // 定制RouteOverly
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * The route overlay asks these two methods for its endpoint icons. Both return null unless
         * useDefaultIcon is true.
         */
        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }
            return null;
        }

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Dismissed whatever the outcome, because this is the last step of the chain the geocodes
        // started.
        if (dialog_Loading != null && dialog_Loading.isShowing()) {
            dialog_Loading.dismiss();
        }

        // A null or failed result ends here with a toast, and the map is left without a route.
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is drawn, and it is also stored in route.
            route = drivingRouteResult.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaidumap);
            // Stored so that geoCoder3's clear-and-redraw keeps the route. The overlay also
            // becomes the map's marker-click listener.
            routeOverlay = overlay;
            mBaidumap.setOnMarkerClickListener(overlay);
            overlay.setData(drivingRouteResult.getRouteLines().get(0));

            overlay.addToMap();
            // Zooms so the whole route fits, which can move the view away from the driver marker.
            overlay.zoomToSpan();
        }
    }

    /**
     * Joins the way points of every step of the given line, in step order, into one green polyline
     * 20 wide. It then draws that polyline through an anonymous OverlayManager whose click
     * handlers return false.
     */
    private void test(DrivingRouteLine drivingRouteLines) {

        final List<OverlayOptions> list = new ArrayList<OverlayOptions>();

        PolylineOptions polylineOptions = new PolylineOptions();

        List<LatLng> l = new ArrayList<>();

        List<DrivingRouteLine.DrivingStep> steps = drivingRouteLines.getAllStep();
        for (int i=0;i<steps.size();i++){
            DrivingRouteLine.DrivingStep step = steps.get(i);
            List<LatLng> points = step.getWayPoints();
            l.addAll(points);
        }

        polylineOptions.color(getResources().getColor(R.color.green))
                .width(20)
                .points(l);

        list.add(polylineOptions);

        OverlayManager manager = new OverlayManager(mBaidumap) {
            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return list;
            }

            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        };

        manager.addToMap();
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Request code for the call-phone permission.
     */
    private final int CALL_PHONE = 110;
    private String phone = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the CALL_PHONE request code is handled here, and any other code goes to the
        // superclass. An empty grantResults, which Android delivers when a request is interrupted,
        // counts as a refusal.
        switch (requestCode) {
            case CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The request is only made from onClick after its null check on item, so item
                    // is set when this call runs.
                    CommonUtil.callPhone(this, phone, PreferencesUtils.getInt(this, "id"), Integer.valueOf(item.getDriver_id()), 1, -1);
                } else {
                    showToast("您拒绝了此次请求权限的操作");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        // Forwards the activity lifecycle to the map view, so it stops and restarts along with the
        // activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the route search, map view and the three geocoders before the activity goes
        // away.
        mSearch.destroy();
        mMapView.onDestroy();
        geoCoder1.destroy();
        geoCoder2.destroy();
        geoCoder3.destroy();

        super.onDestroy();
    }

}
