// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.PolylineOptions (Baidu Map is not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int width = 5;
    int color = 0xFF000000;

    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }

    @Override Overlay newOverlay() {
        // Only null is refused here; a list of fewer than two points is accepted, unlike the real
        // options.
        if (points == null) throw new IllegalArgumentException("points list can not be null");
        return new Polyline(this);
    }
}
