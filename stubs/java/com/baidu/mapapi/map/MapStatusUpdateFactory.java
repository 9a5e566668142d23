// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdateFactory (Baidu Map is not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {}

    public static MapStatusUpdate newMapStatus(MapStatus status) { return new MapStatusUpdate(status); }
    public static MapStatusUpdate newLatLng(LatLng latLng) { return new MapStatusUpdate(new MapStatus(latLng, 0)); }
    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) { return new MapStatusUpdate(new MapStatus(latLng, zoom)); }
    public static MapStatusUpdate zoomTo(float zoom) { return new MapStatusUpdate(new MapStatus(null, zoom)); }
}
