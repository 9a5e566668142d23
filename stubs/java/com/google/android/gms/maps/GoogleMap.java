// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (the real map draws only with Play services):
// markers, circles and lines are kept in a list and the camera is a CameraPosition field. As the real map does
// after it settles, the camera idle listener hears once when it is set and again after each camera move,
// posted to the main thread.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private final List<Object> shapes = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private boolean myLocationEnabled;

    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }

    GoogleMap() {}

    /**
     * No permission check here; Google Maps throws SecurityException when location permission is
     * missing.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
        reportIdle();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public CameraPosition getCameraPosition() { return cameraPosition; }
    public void moveCamera(CameraUpdate update) { animateCamera(update); }

    /**
     * Applied at once with no animation and no camera-move callbacks; the idle report is posted to
     * the main thread, so it arrives only after this call returns.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target != null ? update.target : cameraPosition.target,
                update.zoom >= 0 ? update.zoom : cameraPosition.zoom);
        reportIdle();
    }

    private void reportIdle() {
        handler.post(() -> { if (cameraIdleListener != null) cameraIdleListener.onCameraIdle(); });
    }

    public Marker addMarker(MarkerOptions options) { return add(new Marker(this, options)); }
    public Circle addCircle(CircleOptions options) { return add(new Circle(this, options)); }
    public Polyline addPolyline(PolylineOptions options) { return add(new Polyline(this, options)); }

    private <T> T add(T shape) { shapes.add(shape); return shape; }

    /** Removes a shape; called by the shapes' remove(). */
    public void remove(Object shape) { shapes.remove(shape); }

    public void clear() { shapes.clear(); }

    /** What the map holds now, in the order added (a stand-in addition for checks). */
    public List<Object> getShapes() { return new ArrayList<>(shapes); }

    /** Delivers a tap on a marker as the map would; false if the marker isn't on this map. */
    public boolean performMarkerClick(Marker marker) {
        return shapes.contains(marker) && markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Delivers a tap on an empty map point as the map would. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }
}
