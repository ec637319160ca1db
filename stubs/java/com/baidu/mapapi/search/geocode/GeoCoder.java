// Stand-in for the Baidu search SDK: no geocoding server here. An address (or else the city) that starts with a
// main city's name gives that city's centre; a point gives the address of the nearest main city within 300 km
// (else an empty address); anything else gives RESULT_NOT_FOUND. Results arrive on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.utils.CityTable;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
    private static final double MAX_REVERSE_METRES = 300000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        String[] row = CityTable.find(option.address);
        if (row == null) row = CityTable.find(option.city);
        final GeoCodeResult result = new GeoCodeResult(row == null ? null : CityTable.location(row));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        String[] row = option.location == null ? null : CityTable.nearest(option.location);
        String address = row == null ? null
                : DistanceUtil.getDistance(option.location, CityTable.location(row)) > MAX_REVERSE_METRES ? "" : CityTable.address(row);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
