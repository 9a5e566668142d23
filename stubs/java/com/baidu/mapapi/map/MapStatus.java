// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapStatus (Baidu Map is not served): a camera position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) { this.target = target; this.zoom = zoom; }

    /** A builder left without a target or zoom keeps the map's current one when applied. */
    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder() {}
        public Builder(MapStatus status) { target = status.target; zoom = status.zoom; }

        public Builder target(LatLng target) { this.target = target; return this; }
        public Builder zoom(float zoom) { this.zoom = zoom; return this; }
        public MapStatus build() { return new MapStatus(target, zoom); }
    }

    @Override public String toString() { return "MapStatus{target=" + target + ", zoom=" + zoom + "}"; }
}
