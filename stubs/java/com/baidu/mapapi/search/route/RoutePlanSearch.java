// Stand-in for the Baidu search SDK: no routing server here. A driving search between two points gives one route
// straight from start to end; a missing point gives RESULT_NOT_FOUND. Results arrive on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        List<DrivingRouteLine> lines = new ArrayList<>();
        LatLng from = option.from == null ? null : option.from.location, to = option.to == null ? null : option.to.location;
        if (from != null && to != null) {
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(Arrays.asList(from, to));
            lines.add(new DrivingRouteLine(Collections.singletonList(step)));
        }
        final DrivingRouteResult result = new DrivingRouteResult(lines);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
