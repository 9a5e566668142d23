/*
 * Turns the genset map into a fence picker. The location display is switched off, genset markers
 * are not drawn, and each map tap or marker tap moves a circle of radius metres and a point marker
 * to that spot. latLng holds the chosen centre and addCircle reads it, so latLng must be set
 * first. Passing a non-null genset to createPoint shows the genset's own position with a separate
 * marker.
 */
package com.galvedex.teslayun.view.config;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ImageUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapFenceConfig extends BaiduMapConfig {
    private Marker clickMaker;
    private Marker unitMarker;

    public BaiduMapFenceConfig(Context context, MapView mapView, List<GensetVO> gensetList, MapAddressListener getMapAddressInfo) {
        super(context, mapView, gensetList, getMapAddressInfo);
    }

    /**
     * Runs inside the superclass constructor, before this class's field initialisers, so it must
     * touch only inherited state such as mBaiduMap.
     */
    @Override
    protected void initMap() {
        super.initMap();
        mBaiduMap.setMyLocationEnabled(false);
    }

    @Override
    public void toPoint(double lat, double lng) {
        // Same as the parent's toPoint but at zoom 16.
        MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(16).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Sets the centre, then draws the circle and the click-point marker there, just as a map tap
     * does.
     */
    public void initCircle(double lat, double lng) {
        latLng = new LatLng(lat, lng);
        addCircle();
        createPoint(latLng.latitude, latLng.longitude,null);
    }

    /**
     * Circle radius in metres used by the next addCircle; changing it does not redraw a circle
     * that is already shown.
     */
    public int radius = 300;

    @Override
    public void onMapClick(LatLng latLng) {
        this.latLng = latLng;
        addCircle();
        createPoint(latLng.latitude, latLng.longitude,null);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any marker tap, including one on the genset marker, moves the fence centre to that
        // marker and bypasses the parent's selection logic.
        latLng = marker.getPosition();
        addCircle();
        createPoint(latLng.latitude, latLng.longitude,null);
        return false;
    }

    @Override
    void createPoint(List<GensetVO> list) {

    }

    @Override
    void createPoint(double lat, double lng, GensetVO vo) {
        // A non-null genset uses its converted position and replaces unitMarker; a null genset
        // uses lat and lng as given and replaces clickMaker, so each kind keeps at most one
        // marker.
        LatLng latLng = null;
        if (vo != null) {
            double[] result = changeGPS84ToChinaGCJ02(vo);
            latLng = new LatLng(result[0],result[1]);
        } else {
            latLng = new LatLng(lat,lng);
        }

        if (vo != null) {  // marks the position of the genset itself
            if (unitMarker != null ) {
                unitMarker.remove();
            }
            MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.getBitmap(R.drawable.icon_unit)));

            unitMarker = (Marker) mBaiduMap.addOverlay(option);
        } else {
            if (clickMaker != null ) {
                clickMaker.remove();
            }
            MarkerOptions clickOptions = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.getBitmap(R.drawable.icon_ponit)));
            clickMaker = (Marker) mBaiduMap.addOverlay(clickOptions);
        }
    }

    /**
     * Current fence centre; it is null until initCircle or a tap sets it, and addCircle does
     * nothing while it is null.
     */
    public LatLng latLng;
    private List<Overlay> overlayList = new ArrayList<>();

    /**
     * Adds the electronic fence around the selected point
     */
    public void addCircle() {
        if (latLng != null) {
            // Unlike the parent's addCircle, this version replaces the previous circle on every
            // call.
            mBaiduMap.removeOverLays(overlayList);
            overlayList.clear();
            // Fence circle
            CircleOptions circleOptions = new CircleOptions()
                    .fillColor(0x40F35F5F)
                    .center(latLng)
                    .radius(radius);
            overlayList.add(mBaiduMap.addOverlay(circleOptions));
        }
    }

}
