/*
 * Turns the parent map into a picker for a circular fence. Every tap on the map or on a marker
 * moves the fence centre to that point, redraws one circle of radius metres around it and moves
 * the single centre marker there. latLng and radius are public so callers can read the chosen
 * centre and size, and then redraw with addCircle. Genset markers drawn here through createPoint
 * get a plain unit icon, and only the latest one is kept.
 */
package com.galvedex.teslayun.view.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapFenceConfig extends GoogleMapConfig {
    private List<Circle> overlayList = new ArrayList<>();
    public LatLng latLng;
    /**
     * Metres, since it feeds CircleOptions.radius; a change takes effect on the next addCircle.
     */
    public int radius = 300;
    private Marker clickMaker;
    private Bitmap centerBitmap;
    private Marker unitMarker;
    private Bitmap unitBitmap;

    public GoogleMapFenceConfig(Context context, SupportMapFragment supportMapFragment, List<GensetVO> list, BaseMapConfig.MapAddressListener mapAddressListener) {
        super(context, supportMapFragment, list, mapAddressListener);
        centerBitmap = ImageUtils.getBitmap(R.drawable.icon_ponit);
        unitBitmap = ImageUtils.getBitmap(R.drawable.icon_ponit);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Runs after the parent has turned on the location layer, and turns it off again for this
        // picker.
        this.googleMap.setMyLocationEnabled(false);
    }

    @Override
    public void toPoint(double lat, double lng) {
        if (googleMap != null) {
            LatLng ll = new LatLng(lat, lng);
            // Zoom 16 is one level wider than the parent's 17.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, 16f));
        }
    }

    /**
     * Needs the map to be ready, since addCircle and createPoint use googleMap directly.
     */
    public void initCircle(double lat, double lng) {
        this.latLng = new LatLng(lat, lng);
        addCircle();
        // A null genset selects the centre-marker branch of createPoint.
        createPoint(latLng.latitude, latLng.longitude, null);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.latLng = latLng;
        addCircle();
        createPoint(latLng.latitude, latLng.longitude, null);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.latLng = marker.getPosition();
        addCircle();
        createPoint(latLng.latitude, latLng.longitude, null);
        // Unlike the parent, returns false so the map still runs its default marker-click
        // behaviour.
        return false;
    }

    @Override
    void createPoint(double lat, double lng, GensetVO gensetVO) {
        LatLng latLng = new LatLng(lat, lng);
        // Each branch removes its previous marker first, so at most one unit marker and one centre
        // marker exist at a time.
        if (gensetVO != null) {
            if (unitMarker != null) {
                unitMarker.remove();
            }
            unitMarker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.getBitmap(R.drawable.icon_unit))));
        } else {
            if (clickMaker != null) {
                clickMaker.remove();
            }
            clickMaker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(centerBitmap)));
        }
    }

    public void addCircle() {
        // Does nothing until a centre has been chosen. Old circles are removed first so only one
        // fence is visible.
        if (latLng != null) {
            for (Circle circle : overlayList) {
                circle.remove();
            }
            overlayList.clear();
            CircleOptions circleOptions = new CircleOptions().fillColor(0x40f35f5f).center(latLng).strokeWidth(0).radius(radius);
            overlayList.add(googleMap.addCircle(circleOptions));
        }
    }
}
