// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.Circle (Baidu Map is not served): a filled circle.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
    private final LatLng center;
    private final int radius;
    private final int fillColor;

    Circle(CircleOptions options) { center = options.center; radius = options.radius; fillColor = options.fillColor; }

    public LatLng getCenter() { return center; }
    public int getRadius() { return radius; }
    public int getFillColor() { return fillColor; }
}
