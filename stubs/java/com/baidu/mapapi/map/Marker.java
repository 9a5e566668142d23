// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.Marker (Baidu Map is not served): a point with an icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean perspective;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        perspective = options.perspective;
        visible = options.visible;
        extraInfo = options.extraInfo;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public boolean isPerspective() { return perspective; }

    /** Draws this marker above the others: it goes to the end of the map's list. */
    public void setToTop() {
        if (map != null) {
            BaiduMap m = map;
            m.removeOverlay(this);
            m.addOverlayBack(this);
        }
    }
}
