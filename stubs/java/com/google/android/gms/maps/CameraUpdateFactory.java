// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (the real map needs Play services).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom); }
    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(latLng, -1); }
    /**
     * A negative zoom keeps the current zoom here; Google Maps clamps it to its minimum.
     */
    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom); }
}
