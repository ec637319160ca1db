// Stand-in for the Baidu map SDK: options of a polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000, width = 5;

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        // Null entries pass here, unlike the Baidu SDK, which rejects them.
        this.points = new ArrayList<>(points);
        return this;
    }

    @Override
    Overlay create() {
        if (points.size() < 2) throw new IllegalArgumentException("a polyline needs at least 2 points");
        return new Polyline(points, color, width);
    }
}
