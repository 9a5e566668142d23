// Stand-in for Google Maps' com.google.android.gms.maps.model.Circle (the real map needs Play services).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {
    private final GoogleMap map;
    private final LatLng center;
    private final double radius;
    private final int fillColor;

    public Circle(GoogleMap map, CircleOptions options) {
        this.map = map;
        if (options.center == null) throw new IllegalArgumentException("no center is set for this circle");
        center = options.center;
        radius = options.radius;
        // Stroke width from the options is dropped, unlike the real Circle, which keeps it.
        fillColor = options.fillColor;
    }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public int getFillColor() { return fillColor; }
    public void remove() { map.remove(this); }
}
