package com.selnolin.qswl_huo.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.selnolin.qswl_huo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线：一条线加起点、终点标注（子类不给图标时用默认的起终点图标）
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> list = new ArrayList<>();
        if (mRouteLine == null) {
            return list;
        }
        List<LatLng> points = new ArrayList<>();
        for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        if (points.size() < 2) {
            return list;
        }
        list.add(new PolylineOptions().color(0xFF3A86FF).width(10).points(points));
        BitmapDescriptor start = getStartMarker(), end = getTerminalMarker();
        list.add(new MarkerOptions().position(points.get(0))
                .icon(start != null ? start : BitmapDescriptorFactory.fromResource(R.drawable.icon_st)));
        list.add(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(end != null ? end : BitmapDescriptorFactory.fromResource(R.drawable.icon_en)));
        return list;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
