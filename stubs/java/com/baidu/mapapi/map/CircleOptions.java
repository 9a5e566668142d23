// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.CircleOptions (Baidu Map is not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    LatLng center;
    int radius;
    int fillColor = 0xFF000000;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    /** Radius in metres. */
    public CircleOptions radius(int radius) { this.radius = radius; return this; }
    public CircleOptions fillColor(int color) { this.fillColor = color; return this; }

    @Override Overlay newOverlay() {
        if (center == null) throw new IllegalArgumentException("circle's center can not be null");
        return new Circle(this);
    }
}
