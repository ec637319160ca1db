// Stand-in for the Baidu map SDK: no map renderer here; a plain View that draws a light background, the polylines,
// each marker as a dot and the my-location point, in a flat projection around the camera's centre. A tap near a
// marker goes to the marker-click listener, any other tap to the map-click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain View in this stub, not a ViewGroup as in the SDK, so it holds no child views.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Does nothing in this stub, whereas the SDK's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.markerClickListener = null;
        map.mapClickListener = null;
    }

    private LatLng centre() {
        if (map.status.target != null) return map.status.target;
        if (map.myLocationEnabled && map.myLocationData != null)
            return new LatLng(map.myLocationData.latitude, map.myLocationData.longitude);
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) return ((Marker) o).position;
            if (o instanceof Polyline) return ((Polyline) o).points.get(0);
        }
        return new LatLng(0, 0);
    }

    /** Pixels per degree of longitude at the current zoom (256 dp tiles, doubling each level). */
    private double scale() {
        return 256 * Math.pow(2, map.status.zoom) / 360.0 * density;
    }

    private float x(LatLng c, LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - c.longitude) * scale() * Math.cos(Math.toRadians(c.latitude)));
    }

    private float y(LatLng c, LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - c.latitude) * scale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF3F1EC);
        LatLng c = centre();
        paint.setStyle(Paint.Style.STROKE);
        for (Overlay o : map.overlays) {
            if (!(o instanceof Polyline)) continue;
            Polyline line = (Polyline) o;
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            for (int i = 1; i < line.points.size(); i++) {
                LatLng a = line.points.get(i - 1), b = line.points.get(i);
                canvas.drawLine(x(c, a), y(c, a), x(c, b), y(c, b), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) dot(canvas, c, ((Marker) o).position, 0xFFE53935);
        }
        if (map.myLocationEnabled && map.myLocationData != null)
            dot(canvas, c, new LatLng(map.myLocationData.latitude, map.myLocationData.longitude), 0xFF1E88E5);
    }

    private void dot(Canvas canvas, LatLng c, LatLng p, int color) {
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x(c, p), y(c, p), 8 * density, paint);
        paint.setColor(color);
        canvas.drawCircle(x(c, p), y(c, p), 6 * density, paint);
    }

    /**
     * Only a finger lift is handled, as a tap, even after a drag; unlike the SDK, drags and
     * pinches never pan or zoom the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            LatLng c = centre();
            Marker hit = null;
            float best = 24 * density;
            for (Overlay o : map.overlays) {
                if (!(o instanceof Marker)) continue;
                float d = (float) Math.hypot(x(c, ((Marker) o).position) - event.getX(), y(c, ((Marker) o).position) - event.getY());
                if (d <= best) { best = d; hit = (Marker) o; }
            }
            if (hit != null && map.markerClickListener != null) {
                map.markerClickListener.onMarkerClick(hit);
            } else if (hit == null && map.mapClickListener != null) {
                double k = scale();
                map.mapClickListener.onMapClick(new LatLng(c.latitude - (event.getY() - getHeight() / 2.0) / k,
                        c.longitude + (event.getX() - getWidth() / 2.0) / (k * Math.cos(Math.toRadians(c.latitude)))));
            }
        }
        return true;
    }
}
