// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (Baidu Map is not served; nothing is drawn):
// overlays are kept in a list and the camera is a MapStatus field. As a real map does once it has loaded and
// after every camera change, each camera change (and the first status listener set) is reported to the
// status listener as start/change/finish, posted to the main thread.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    /** A real map without a status opens on Beijing at zoom 12. */
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private Point compassPosition;
    private boolean destroyed;

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);
        void onMapStatusChangeStart(MapStatus mapStatus, int reason);
        void onMapStatusChange(MapStatus mapStatus);
        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapLoadedCallback { void onMapLoaded(); }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        boolean first = statusChangeListener == null;
        statusChangeListener = listener;
        if (first && listener != null) reportStatus();
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) handler.post(() -> { if (!destroyed && mapLoadedCallback != null) mapLoadedCallback.onMapLoaded(); });
    }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) { myLocationConfiguration = configuration; }
    public MyLocationConfiguration getLocationConfiguration() { return myLocationConfiguration; }
    public void setMyLocationData(MyLocationData data) { myLocationData = data; }
    public MyLocationData getLocationData() { return myLocationData; }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setCompassPosition(Point point) { compassPosition = point; }

    public MapStatus getMapStatus() { return mapStatus; }
    public void setMapStatus(MapStatusUpdate update) { applyStatus(update); }
    /**
     * This jumps at once, as setMapStatus does, unlike a real map, which animates the camera and
     * so reports onMapStatusChange several times before finish.
     */
    public void animateMapStatus(MapStatusUpdate update) { applyStatus(update); }

    private void applyStatus(MapStatusUpdate update) {
        if (update == null || update.mapStatus == null) return;
        MapStatus s = update.mapStatus;
        mapStatus = new MapStatus(s.target != null ? s.target : mapStatus.target, s.zoom > 0 ? s.zoom : mapStatus.zoom);
        reportStatus();
    }

    private void reportStatus() {
        handler.post(() -> {
            OnMapStatusChangeListener l = statusChangeListener;
            if (destroyed || l == null) return;
            l.onMapStatusChangeStart(mapStatus);
            // Every change is reported here with reason 3, whatever caused it, and start, change
            // and finish come once each in the same post; on a real map the reason depends on what
            // moved the camera.
            l.onMapStatusChangeStart(mapStatus, 3);
            l.onMapStatusChange(mapStatus);
            l.onMapStatusChangeFinish(mapStatus);
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    public void removeOverLays(List<Overlay> list) {
        if (list == null) return;
        for (Overlay o : new ArrayList<>(list)) o.remove();
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
    }

    /** What the map holds now, in the order added (a stand-in addition for checks). */
    public List<Overlay> getOverlays() { return new ArrayList<>(overlays); }

    void removeOverlay(Overlay overlay) { overlays.remove(overlay); }
    void addOverlayBack(Overlay overlay) { overlays.add(overlay); }

    /** Delivers a tap on a marker as the map would; false if the marker isn't on this map. */
    public boolean performMarkerClick(Marker marker) {
        return overlays.contains(marker) && markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Delivers a tap on an empty map point as the map would. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    void destroy() {
        destroyed = true;
        clear();
    }
}
