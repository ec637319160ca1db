// Stand-in for the Baidu location SDK: no device positioning here; the position comes from the system property
// "qswl.location" = "lat,lng[,city]" (default a point in Zhengzhou). start() delivers a fix on the main looper, and
// again every scan span (when the option sets one of a second or more) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CityTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String DEFAULT_LOCATION = "34.7466,113.6254,郑州市";
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = current();
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
                if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    static BDLocation current() {
        String[] p = System.getProperty("qswl.location", DEFAULT_LOCATION).split(",");
        double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
        String city = p.length > 2 ? p[2].trim() : null;
        String[] row = city != null ? CityTable.find(city) : CityTable.nearest(new LatLng(lat, lng));
        if (city == null) city = row[0];
        return new BDLocation(lat, lng, 30f, city, row != null ? CityTable.address(row) : city);
    }
}
