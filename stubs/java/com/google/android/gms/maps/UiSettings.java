// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (the real map needs Play services): keeps flags.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Only stores the flags; no controls exist, so changing them alters nothing on screen, unlike
     * the real map.
     */
    private boolean zoomControls, myLocationButton = true, zoomGestures = true, compass = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public boolean isCompassEnabled() { return compass; }
}
