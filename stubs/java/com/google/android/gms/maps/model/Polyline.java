// Stand-in for Google Maps' com.google.android.gms.maps.model.Polyline (the real map needs Play services).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private List<LatLng> points;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        // Colour and width from the options are dropped, unlike the real Polyline.
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public void remove() { map.remove(this); }
}
