// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.Polyline (Baidu Map is not served): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    private List<LatLng> points;
    private final int width;
    private final int color;

    Polyline(PolylineOptions options) { points = new ArrayList<>(options.points); width = options.width; color = options.color; }

    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public int getWidth() { return width; }
    public int getColor() { return color; }
}
