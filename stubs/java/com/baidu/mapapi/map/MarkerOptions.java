// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions (Baidu Map is not served).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean perspective;
    boolean visible = true;
    Bundle extraInfo;
    int zIndex;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions perspective(boolean perspective) { this.perspective = perspective; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    public MarkerOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }
    public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }

    public LatLng getPosition() { return position; }

    @Override Overlay newOverlay() {
        // Only the position is checked here, so a marker without an icon is built, where the real
        // options reject a missing icon.
        if (position == null) throw new IllegalArgumentException("marker's position can not be null");
        return new Marker(this);
    }
}
