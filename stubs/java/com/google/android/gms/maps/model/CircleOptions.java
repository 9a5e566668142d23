// Stand-in for Google Maps' com.google.android.gms.maps.model.CircleOptions (the real map needs Play services).
package com.google.android.gms.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;
    int fillColor;
    float strokeWidth = 10;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    /** Radius in metres. */
    public CircleOptions radius(double radius) { this.radius = radius; return this; }
    public CircleOptions fillColor(int color) { this.fillColor = color; return this; }
    public CircleOptions strokeWidth(float width) { this.strokeWidth = width; return this; }
}
