/*
 * Shows gensets as markers on a Google Map, tracks the device location and reports selection and
 * camera events to a MapAddressListener. The constructor asks for the map asynchronously and shows
 * a permission prompt. Once onMapReady runs, it wires the click and camera listeners, draws
 * markers from gensetList and subscribes to location updates. Each marker carries its GensetVO as
 * a tag, and tempMarker holds the one drawn as selected so a later click can restore its normal
 * icon. Selection is shared with the base class through getCheckedGensetVO and setCheckedGensetVO.
 */
package com.galvedex.teslayun.view.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.widget.MapMarker;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapConfig extends BaseMapConfig implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {
    private static final String TAG = "GoogleMapConfig";
    private LocationManager mLocationManager;
    private Location mLocation;
    /**
     * Null until onMapReady; toPoint and onDestroy check for that.
     */
    GoogleMap googleMap;
    /**
     * Starts true so the first camera idle after load is reported; after that only
     * onCameraIdle(true) sets it again.
     */
    private boolean onMapStatusChangeFinish = true;
    /**
     * When false, a marker click still selects the genset and shows its info but keeps the
     * unselected icon.
     */
    public boolean isClick = true;
    private Marker tempMarker;
    private GoogleMapListener googleMapListener;
    private MapMarker mapMarker;

    public GoogleMapConfig(Context context, SupportMapFragment supportMapFragment, List<GensetVO> list, BaseMapConfig.MapAddressListener mapAddressListener) {
        this.context = context;
        gensetList = list;
        this.mapAddressListener = mapAddressListener;
        mapMarker = new MapMarker(context);
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // onMapReady runs later as a callback, so googleMap is still null for the rest of this
        // constructor.
        supportMapFragment.getMapAsync(this);
        // Casts context to Activity, so callers must pass an Activity. Location updates are
        // subscribed only in onMapReady, and only for permissions already granted by then.
        requestAllPermission();
    }

    private void requestAllPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        Utils.showPerMsgDialog((Activity) context,
                null,
                LanguageUtil.getLanguageContent("systempermissionprompt4"),
                LanguageUtil.getLanguageContent("systemmobilephoneaccess"), perms, -1);
    }


    public void setGoogleMapListener(GoogleMapListener mapListener) {
        this.googleMapListener = mapListener;
    }

    public void toMLocation() {
        if (mLocation != null) {
            // Zoom 17 gives a street-level view of the last fix; before the first fix this does
            // nothing.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 17f));
        }
    }

    public void onDestroy() {
        // Stops the GPS and network subscriptions made in checkPermissionRequestLocation.
        mLocationManager.removeUpdates(mLocationListener);
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The location layer needs location permission. Without it a SecurityException is caught
        // here, after the UI settings and idle listener before it in this block have run, and
        // marker setup below still runs.
        this.googleMap = googleMap;
        try {
            this.googleMap.getUiSettings().setZoomControlsEnabled(true);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
            this.googleMap.getUiSettings().setCompassEnabled(true);
            this.googleMap.setOnCameraIdleListener(this);
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Markers and click listeners are set up before the ready callback fires, so a listener
        // reacting to onGoogleMapReady sees a populated map.
        initMap();
        checkPermissionRequestLocation();
        if (googleMapListener != null) {
            googleMapListener.onGoogleMapReady();
        }
    }

    @Override
    public void uncheckedTempMarker() {
        super.uncheckedTempMarker();
        Logs.e(TAG, "----uncheckedTempMarker---");
        try {
            if (tempMarker != null) {
                // Restores the unselected icon from the genset stored as the marker's tag. Any
                // exception is printed and ignored, and tempMarker then keeps its old value.
                GensetVO gensetVO = (GensetVO) tempMarker.getTag();
                tempMarker.setIcon(getBitmapDescriptor(false, gensetVO));
                tempMarker = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMap() {
        Logs.i(TAG, "initMap");
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);
        refreshMarker(gensetList);
    }

    List<Marker> markerList = new ArrayList<>();

    @Override
    public void refreshMarker(List<GensetVO> list) {
        // Takes every marker added by createPoint off the map and empties the list, then hands the
        // new list to the base class.
        for (Marker marker : markerList) {
            marker.remove();
        }
        markerList.clear();
        super.refreshMarker(list);
    }

    @Override
    public void toPoint(double lat, double lng) {
        if (googleMap != null) {
            LatLng ll = new LatLng(lat, lng);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, 17f));
        }
    }

    private boolean isFirstLoc = true;
    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                mLocation = location;
                // The first fix zooms to level 6 around the user only when there are no gensets to
                // show. Later fixes just update mLocation for toMLocation and
                // getCurrentLocationLatLng.
                if (isFirstLoc && (gensetList == null || gensetList.size() == 0)) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 6f));
                    isFirstLoc = false;
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    @Override
    public double[] getCurrentLocationLatLng() {
        // Holds latitude then longitude, and stays {0, 0} until the first fix arrives.
        double[] currentLatLng = new double[]{0, 0};
        if (mLocation != null) {
            currentLatLng[0] = mLocation.getLatitude();
            currentLatLng[1] = mLocation.getLongitude();
        }
        return currentLatLng;
    }

    @Override
    void createPoint(double lat, double lng, GensetVO gensetVO) {
        GensetVO checkGensetVO = getCheckedGensetVO();
        // A genset counts as selected only when both id and hostId match the checked one. For
        // example, id 5 with hostId 2 and id 5 with hostId 3 are different markers.
        boolean isSelect = checkGensetVO != null && checkGensetVO.getId().equals(gensetVO.getId()) && checkGensetVO.getHostId().equals(gensetVO.getHostId());
        LatLng latLng = new LatLng(lat, lng);
        Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(getBitmapDescriptor(isSelect, gensetVO)));
        // The tag lets click handling and uncheckedTempMarker recover the genset from the marker.
        marker.setTag(gensetVO);
        markerList.add(marker);
        if (isSelect) {
            // Remembers the selected marker after a redraw so the next click or
            // uncheckedTempMarker can reset it.
            tempMarker = marker;
        }
    }

    // Subscribes to each enabled provider whose permission has been granted
    private void checkPermissionRequestLocation() {
        boolean isGPS = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isBD = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && isBD) {
            // Updates come at least 5000 ms apart and after at least 10 metres of movement. Both
            // providers feed the same listener, so the latest fix from either one wins.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5 * 1000,
                    10, mLocationListener);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && isGPS) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5 * 1000,
                    10, mLocationListener);
        }
    }

    private BitmapDescriptor getBitmapDescriptor(boolean isSelect, GensetVO gensetVO) {
        return BitmapDescriptorFactory.fromBitmap(mapMarker.makeIcon(isSelect, getMarkerRes(isSelect, gensetVO), getClusterText(gensetVO.getCountValue())));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            // Compared before uncheckedTempMarker clears tempMarker.
            boolean isTempMarker = marker == tempMarker;
            uncheckedTempMarker();
            // Clicking the already selected marker deselects it and hides the info panel; clicking
            // another marker moves the selection to it.
            if (isTempMarker) {
                mapAddressListener.dismissGensetInfo();
            } else {
                GensetVO gensetVO = (GensetVO) marker.getTag();
                if (gensetVO != null) {
                    setCheckedGensetVO(gensetVO);
                    tempMarker = marker;
                    List<GensetVO> list = new ArrayList<>();
                    list.add(gensetVO);
                    mapAddressListener.showGensetInfo(list);
                    if (isClick) {
                        marker.setIcon(getBitmapDescriptor(true, gensetVO));
                    }
                    // Lifts the selected marker above overlapping markers left at the default
                    // z-index of 0.
                    marker.setZIndex(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true consumes the click, so the map skips its default camera move and info
        // window.
        return true;
    }

    /**
     * Passing true lets the idle check below call getMapAddressInfo once; false suppresses that
     * call.
     */
    public void onCameraIdle(boolean isChange) {
        this.onMapStatusChangeFinish = isChange;
        onCameraIdle();
    }

    @Override
    public void onCameraIdle() {
        try {
            LatLng currentLatLng = googleMap.getCameraPosition().target;
            if (onMapStatusChangeFinish) {
                onMapStatusChangeFinish = false;
                // Only the zoom is passed on; the address fields are empty and the coordinates are
                // zero.
                mapAddressListener.getMapAddressInfo("", "", "", "", "", googleMap.getCameraPosition().zoom, 0, 0, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        uncheckedTempMarker();
        // Tapping empty map clears any selection and hides the info panel.
        mapAddressListener.dismissGensetInfo();
    }


    public interface GoogleMapListener {
        void onGoogleMapReady();
    }


    private List<Circle> overlayList = new ArrayList<>();

    public void addCircle(GensetVO gensetVO) {
        // Draws only while no fence circle has been added; once one has been added, later calls do
        // nothing. A genset with no fence latitude draws nothing.
        if (overlayList.isEmpty()) {
            if (gensetVO.getFenceLat() != null) {
                LatLng latLng = new LatLng(gensetVO.getFenceLat(), gensetVO.getFenceLng());
                for (Circle circle : overlayList) {
                    circle.remove();
                }
                overlayList.clear();
                // The radius is getFenceDis in metres. The colour is ARGB, so the leading 0x40
                // makes the fill about a quarter opaque, and a stroke width of 0 hides the
                // outline.
                CircleOptions circleOptions = new CircleOptions().fillColor(0x40f35f5f).center(latLng).strokeWidth(0).radius(gensetVO.getFenceDis());
                overlayList.add(googleMap.addCircle(circleOptions));
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_ponit));
                // This centre marker is not kept in markerList, so refreshMarker does not remove
                // it.
                googleMap.addMarker(markerOptions);
            }
        }

    }

    @Override
    void createPoint(List<GensetVO> list) {

    }
}
