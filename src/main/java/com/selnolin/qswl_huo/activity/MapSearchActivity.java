/*
 * Shows a map centred on the device's position and marks trucks fetched from the server, with a
 * bottom dialog of truck details when a marker is tapped. Initialisation starts the location
 * client, and the first fix sends one search request; its reply replaces the list of beans and
 * redraws the markers. Each marker carries its bean in a bundle, which the click listener reads
 * back to build the dialog. The dialog's phone button gates calling on the login flag and a stored
 * confirm status. When the call permission must be requested, the number and id are kept in fields
 * for the permission callback.
 */
package com.selnolin.qswl_huo.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.MapOverlayM;
import com.selnolin.qswl_huo.model.SearchCarM;
import com.selnolin.qswl_huo.share.Const;
import com.selnolin.qswl_huo.share.HttpIp;
import com.selnolin.qswl_huo.utils.PreferencesUtils;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.CircleTransform;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import util.CommonUtil;
import util.MD5Util;

public class MapSearchActivity extends BaseActivity {

    @Bind(R.id.mapview)
    MapView mMapView;

    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Beans from the latest search reply; cleared and refilled in doWork, then read by addMarkt.
     */
    private List<SearchCarM.SearchBean> list = new ArrayList<>();
    private TextView tv_Dao;

    //精度圈填充颜色
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    //精度圈边框颜色
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    /**
     * Turned false on the first location fix, so only that fix fetches trucks and moves the
     * camera; later periodic fixes just update the location dot.
     */
    boolean isFirstLoc = true;

    private List<MapOverlayM> overlays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        // Binding must come before initMap, which reads mMapView, and initMap must come before
        // initMarkerClickEvent, which uses the mBaiduMap it assigns.
        ButterKnife.bind(this);

        initMap();
        initMarkerClickEvent();
    }

    /**
     * 添加覆盖物
     */
    private void addMarkt() {
        // Removes every overlay already on the map so a new reply does not stack markers on top of
        // the previous set.
        mBaiduMap.clear();
        for (final SearchCarM.SearchBean info : list) {

            // Each bean gets its own inflated view showing its plate number, and fromView turns
            // that view into the marker's bitmap icon.
            View view = LayoutInflater.from(MapSearchActivity.this).inflate(R.layout.lay_mark_overlay, null);
            final TextView tv_Address = view.findViewById(R.id.tv_weizhi_bottom);
            tv_Address.setText(info.getPlate_num());
            // Lat and lng are held as strings in the bean and are parsed to doubles here.
            LatLng latLng = new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng()));
            OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromView(view));
            final Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);

            // The bean travels on the marker under the key "info", which is exactly the key
            // onMarkerClick reads back.
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        // The location layer must be enabled for setMyLocationData in the listener to draw the
        // position dot.
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered before start so that every fix, the first included, reaches
        // onReceiveLocation.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Scan span is in milliseconds, so 60000 asks for a new fix about every 60 seconds.
        option.setScanSpan(60000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 覆盖物单击事件
     */
    private void initMarkerClickEvent() {
        // 对Marker的点击
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 获得marker中的数据
                SearchCarM.SearchBean info = (SearchCarM.SearchBean) marker.getExtraInfo().get("info");

                CarInfoDialog dialog = new CarInfoDialog(MapSearchActivity.this, info);
                dialog.show();

                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    /**
     * 覆盖物上的弹框
     */
    class CarInfoDialog extends BottomBaseDialog<CarInfoDialog> {

        /**
         * The bean of the tapped marker, fixed for the life of the dialog.
         */
        private SearchCarM.SearchBean item;
        ImageView iv_1, iv_2, iv_3, iv_4, iv_5;
        ImageView iv_Photo, iv_Phone;
        TextView tv_From, tv_To, tv_Detail, tv_Num, tv_Distance;

        public CarInfoDialog(Context context, SearchCarM.SearchBean item) {
            super(context);

            this.item = item;
        }

        @Override
        public View onCreateView() {

            View inflate = View.inflate(mContext, R.layout.popu_map_car, null);

            tv_From = inflate.findViewById(R.id.tv_address_from);
            tv_To = inflate.findViewById(R.id.tv_address_to);
            tv_Detail = inflate.findViewById(R.id.tv_car_detail);
            tv_Num = inflate.findViewById(R.id.tv_chudanliang);
            tv_Distance = inflate.findViewById(R.id.tv_juli);

            iv_1 = inflate.findViewById(R.id.iv_1);
            iv_2 = inflate.findViewById(R.id.iv_2);
            iv_3 = inflate.findViewById(R.id.iv_3);
            iv_4 = inflate.findViewById(R.id.iv_4);
            iv_5 = inflate.findViewById(R.id.iv_5);

            iv_Photo = inflate.findViewById(R.id.iv_item_findcar_touxiang);
            iv_Phone = inflate.findViewById(R.id.iv_phone);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            // For Beijing, Tianjin, Shanghai and Chongqing only the first two characters of the
            // province are shown; for any other province the first two characters of province and
            // city are joined with a space, e.g. province "广东省" with city "深圳市" gives "广东 深圳".
            if (item.getDeparture_province().contains("北京")
                    || item.getDeparture_province().contains("天津")
                    || item.getDeparture_province().contains("上海")
                    || item.getDeparture_province().contains("重庆")) {
                tv_From.setText(item.getDeparture_province().substring(0, 2));
            } else {
                tv_From.setText(item.getDeparture_province().substring(0, 2) + " "
                        + item.getDeparture_city().substring(0, 2));
            }

            // Same rule for the destination.
            if (item.getDestination_province().contains("北京")
                    || item.getDestination_province().contains("天津")
                    || item.getDestination_province().contains("上海")
                    || item.getDestination_province().contains("重庆")) {
                tv_To.setText(item.getDestination_province().substring(0, 2));
            } else {
                tv_To.setText(item.getDestination_province().substring(0, 2) + " "
                        + item.getDestination_city().substring(0, 2));
            }

            // Distance is a string of metres: "850" shows "850m", while "12345" is divided by
            // 1000.0 to 12.345 and formatted to one decimal as "12.3km"; an empty distance leaves
            // the text as laid out.
            if (!TextUtils.isEmpty(item.getDistance())) {
                if (Integer.valueOf(item.getDistance()) < 1000) {
                    tv_Distance.setText(Integer.valueOf(item.getDistance()) + "m");
                } else {
                    tv_Distance.setText(String.format("%.1f",
                            Double.valueOf(item.getDistance()) / 1000.0) + "km");
                }
            }

            // Driver name, plate, truck type, length and load are joined with slashes, the load
            // followed by the tonne character.
            tv_Detail.setText(item.getReal_name() + "/" + item.getPlate_num() + "/" + item.getTruck_type() + "/" + item.getTruck_length() + "/" + item.getTruck_load()
                    + "吨");
            tv_Num.setText(item.getBill_num() + "单");

            // Loads the logo centre-cropped and transformed into a circle, caching on disk, with
            // the default driver icon shown while loading and on error.
            Glide.with(mContext).load(item.getLogo()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.mipmap.icon_datoudriver).error(R.mipmap.icon_datoudriver).crossFade()
                    .into(iv_Photo);

            // Score sets how many of the five stars get star_icon, the rest star_iconlight: "3"
            // gives star_icon on iv_1 to iv_3 and star_iconlight on iv_4 and iv_5; values outside
            // 0 to 5 change no star, and an empty score keeps the layout's images.
            if (!TextUtils.isEmpty(item.getScore())) {
                if (Integer.valueOf(item.getScore()) == 0) {
                    iv_1.setImageResource(R.mipmap.star_iconlight);
                    iv_2.setImageResource(R.mipmap.star_iconlight);
                    iv_3.setImageResource(R.mipmap.star_iconlight);
                    iv_4.setImageResource(R.mipmap.star_iconlight);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (Integer.valueOf(item.getScore()) == 1) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_iconlight);
                    iv_3.setImageResource(R.mipmap.star_iconlight);
                    iv_4.setImageResource(R.mipmap.star_iconlight);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (Integer.valueOf(item.getScore()) == 2) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_icon);
                    iv_3.setImageResource(R.mipmap.star_iconlight);
                    iv_4.setImageResource(R.mipmap.star_iconlight);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (Integer.valueOf(item.getScore()) == 3) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_icon);
                    iv_3.setImageResource(R.mipmap.star_icon);
                    iv_4.setImageResource(R.mipmap.star_iconlight);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (Integer.valueOf(item.getScore()) == 4) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_icon);
                    iv_3.setImageResource(R.mipmap.star_icon);
                    iv_4.setImageResource(R.mipmap.star_icon);
                    iv_5.setImageResource(R.mipmap.star_iconlight);
                } else if (Integer.valueOf(item.getScore()) == 5) {
                    iv_1.setImageResource(R.mipmap.star_icon);
                    iv_2.setImageResource(R.mipmap.star_icon);
                    iv_3.setImageResource(R.mipmap.star_icon);
                    iv_4.setImageResource(R.mipmap.star_icon);
                    iv_5.setImageResource(R.mipmap.star_icon);
                }
            }

            iv_Phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without the login flag the login prompt is shown; otherwise the stored
                    // confirm value decides: 1 opens showDialog, 2 and 3 show a toast about the
                    // review, only 4 goes on to call, and any other value does nothing.
                    if (!PreferencesUtils.getBoolean(MapSearchActivity.this, "isLogin")) {
                        showLoginDialog();
                    } else {
                        if (PreferencesUtils.getInt(MapSearchActivity.this, "confirm") == 1) {
                            showDialog();
                            return;
                        }
                        if (PreferencesUtils.getInt(MapSearchActivity.this, "confirm") == 2) {
                            Tools.showToast(MapSearchActivity.this, "您的认证正在审核中，暂不能联系司机！", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (PreferencesUtils.getInt(MapSearchActivity.this, "confirm") == 3) {
                            Tools.showToast(MapSearchActivity.this, "您的认证已审核失败，请重新提交", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (PreferencesUtils.getInt(MapSearchActivity.this, "confirm") == 4) {
                            // Number and id are stored on the activity because, when permission
                            // has to be requested, the call is made later in
                            // onRequestPermissionsResult, which has no access to this item.
                            phone = item.getMobile();
                            sijiId = Integer.valueOf(item.getCz_id());

                            // Runtime permissions exist only from Android M; on older versions the
                            // call goes straight through.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                    // The request code CALL_PHONE is what
                                    // onRequestPermissionsResult matches to resume the call.
                                    ActivityCompat.requestPermissions(MapSearchActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE);
                                    return;
                                } else {
                                    CommonUtil.callPhone(MapSearchActivity.this, phone, PreferencesUtils.getInt(mContext, "id"), Integer.valueOf(item.getCz_id()), 1, -1);
                                }
                            } else {
                                CommonUtil.callPhone(MapSearchActivity.this, phone, PreferencesUtils.getInt(mContext, "id"), Integer.valueOf(item.getCz_id()), 1, -1);
                            }
                        }
                    }
                }
            });

        }
    }


    /**
     * Request code for the phone permission, shared by requestPermissions and its result callback.
     */
    private final int CALL_PHONE = 110;
    /**
     * Number and id of the last driver the phone button acted on; phone starts empty and sijiId at
     * -1 until the dialog sets them.
     */
    private String phone = "";
    private int sijiId = -1;

    /**
     * ActivityCompat.requestPermissions执行过程中权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE:
                // An empty grantResults, as when the request is interrupted, counts as a refusal
                // just like a denial, and both show the refusal toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.callPhone(MapSearchActivity.this, phone,
                            PreferencesUtils.getInt(MapSearchActivity.this, "id"), sijiId, 1, -1);
                } else {
                    Tools.showToast(MapSearchActivity.this, "您拒绝了拨打电话的权限", Toast.LENGTH_SHORT);
                }
                break;
            default:
                // Other request codes are handed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 从网络上获取查询数据
     *
     * @param location
     */
    private void getSearchList(BDLocation location) {

        // The same time value is sent as "time" and hashed into "token", so both fields refer to
        // one instant.
        int time = CommonUtil.getSystemTime();

        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.URL, Const.POST);
        // The user id falls back to 0 when none is stored; the fix's longitude and latitude go
        // with the service name in the POST.
        mRequest.add("user_id", PreferencesUtils.getInt(MapSearchActivity.this, "id", 0));
        mRequest.add("service", "HzUser.findTruckInMap");
        mRequest.add("lng", location.getLongitude());
        mRequest.add("lat", location.getLatitude());

        mRequest.add("time", time);
        mRequest.add("token", MD5Util.getMD5String("TOKEN_PREFIX_PLACEHOLDER" + time + "TOKEN_SUFFIX_PLACEHOLDER"));

        // The reply is parsed into SearchCarM; doWork replaces the list with its data and redraws
        // all markers, so each reply fully supersedes the previous set.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SearchCarM>
                (this, true, SearchCarM.class) {
            @Override
            public void doWork(SearchCarM data, String code) {

                list.clear();
                list.addAll(data.getData());
                addMarkt();
            }

            @Override
            public void onFinally(JSONObject obj, boolean isSucceed) {
                super.onFinally(obj, isSucceed);

            }
        }, true, false);

    }

    /**
     * 获取定位信息
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // The fix's radius becomes the accuracy circle, while the direction is fixed at 100
            // degrees rather than read from the device.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;

                // The search runs only on the first fix, so later fixes every 60 seconds do not
                // refresh the trucks.
                getSearchList(location);

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Animates the camera to the first fix at zoom 18.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

        @Override
        public void onConnectHotSpotMessage(String message, int code) {
        }
    }

    @Override
    protected void onPause() {
        // The map view receives the activity's pause and resume so it follows the lifecycle.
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
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Location delivery is stopped first, and nulling mMapView after destroying it makes any
        // callback still queued return at the guard in onReceiveLocation.
        mMapView = null;
        super.onDestroy();
    }
}
