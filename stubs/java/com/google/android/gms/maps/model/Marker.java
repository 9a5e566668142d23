// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (the real map needs Play services): a point
// with an icon kept on a GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Keeps marker state in fields from the options; a missing position throws and remove() asks the
 * map to drop it.
 */
public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private float zIndex;
    private Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        if (options.position == null) throw new IllegalArgumentException("no position is set for this marker");
        position = options.position;
        icon = options.icon;
        visible = options.visible;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void remove() { map.remove(this); }
}
