/*
 * Drives a Baidu map view for a list of gensets. It draws a marker for each genset with numeric
 * coordinates and tracks the device location through a location client and an orientation
 * listener. After the map stops moving it reverse-geocodes the map centre and reports the address.
 * Setup runs from the constructor: it takes the map from the view, builds the marker icon helper,
 * wires the listeners and starts location updates, and only then asks for the fine-location
 * permission. Marker taps and map taps share tempMarker, the single marker drawn in checked style,
 * and report selection changes to the MapAddressListener. onDestroy has to be called to stop the
 * location client and release the view.
 */
package com.galvedex.teslayun.view.config;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.widget.MapMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * initMap registers this object for marker taps, map taps, map status changes and location fixes,
 * and as the orientation listener.
 */
public class BaiduMapConfig extends BaseMapConfig implements BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMarkerClickListener, BDLocationListener, BaiduMap.OnMapStatusChangeListener,
        MyOrientationListener.OnOrientationListener, BaiduMap.OnMapClickListener{
    private static final String TAG = "BaiduMapConfig";

    private MapView mMapView;
    protected BaiduMap mBaiduMap;
    private MyLocationData locData;
    private BDLocation currentLocation;

    private LocationClient mLocClient;
    private MyOrientationListener orientationListener;

    /**
     * Stays true until the first location fix that arrives while the genset list is null or empty;
     * that fix centres the map once at zoom 6.
     */
    private boolean isFirstLoc = true;
    /**
     * Latest compass heading from the orientation listener, used as the direction of the location
     * arrow in both kinds of location update.
     */
    private float mCurrentX = 0;

    private MapMarker mapMarker;

    private ProgressDialog progressDialog;

    /**
     * The marker currently drawn with the checked icon, or null; addMarker sets it for the checked
     * genset, onMarkerClick sets it on a tap, and uncheckedTempMarker clears it.
     */
    private Marker tempMarker;

    /**
     * Gates geoCodeToAddress so that only the first finished map movement starts a reverse
     * geocode; nothing in this class sets it back to true.
     */
    private boolean onMapStatusChangeFinish = true;
    /**
     * The fields must be assigned before initMap runs, because initMap reads gensetList and uses
     * context and mBaiduMap.
     */
    public BaiduMapConfig(Context context, MapView mapView, List<GensetVO> gensetList, MapAddressListener
            getMapAddressInfo) {
        this.context = context;
        this.mMapView = mapView;
        this.gensetList = gensetList;
        this.mapAddressListener = getMapAddressInfo;

        this.mBaiduMap = mapView.getMap();

        mapMarker = new MapMarker(context);

        initMap();

        requestAllPermission();
    }

    private void requestAllPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        // Casts context to Activity, so the context passed to the constructor must be an Activity.
        Utils.showPerMsgDialog((Activity) context, null, LanguageUtil.getLanguageContent("systempermissionprompt4"), LanguageUtil.getLanguageContent("systemmobilephoneaccess"), permissions, -1);
    }

    /**
     * Animates to the last location fix at zoom 17; it does nothing before the first fix arrives.
     */
    public void toMLocation() {
        if (currentLocation != null) {
            LatLng ll = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(17.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    protected void initMap() {
        orientationListener = new MyOrientationListener(context);
        orientationListener.setOnOrientationListener(this);
        orientationListener.start();

        mBaiduMap.setOnMarkerClickListener(this);

        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration
                (MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory.fromResource(R.drawable.location)));

        mBaiduMap.getUiSettings().setCompassEnabled(true);
        // Places the compass 35dp right and 70dp down from the map's top-left corner, converted to
        // pixels.
        mBaiduMap.setCompassPosition(new Point(SizeUtils.dp2px(35), SizeUtils.dp2px(70)));
        mBaiduMap.setOnMapStatusChangeListener(this);
        mLocClient = new LocationClient(MyApplication.getAppContext());
        mLocClient.registerLocationListener(this);
        // Asks for a fix every 1000 ms with GPS on and address details included, in GCJ-02
        // coordinates so that they line up with the converted genset positions drawn by
        // createPoint.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        option.setScanSpan(1000);
        option.setLocationNotify(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        mBaiduMap.setOnMapClickListener(this);

        // Draws the first genset markers only after the map and all listeners are set up.
        refreshMarker(gensetList);
    }

    @Override
    public void uncheckedTempMarker() {
        super.uncheckedTempMarker();
        if (tempMarker != null) {
            // Reads the genset back from the Bundle stored on the marker to rebuild its unchecked
            // icon.
            GensetVO vo = (GensetVO) tempMarker.getExtraInfo().getSerializable(GensetVO.class.getName());
            tempMarker.setIcon(getBitmapDescriptor(false,vo));
            tempMarker = null;
        }
    }

    @Override
    public void refreshMarker(List<GensetVO> gensetList) {
        // Removes every genset marker drawn for the previous list before delegating; the fence
        // circle is kept in overlayList and is not touched here.
        mBaiduMap.removeOverLays(markerList);
        markerList.clear();
        super.refreshMarker(gensetList);
    }

    @Override
    public void toPoint(double latitude, double longitude) {
        // Jumps to zoom 17 without animation.
        MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(latitude, longitude)).zoom(17).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    public double[] getCurrentLocationLatLng() {
        // Returns {latitude, longitude}; both values are 0 until the first location fix arrives.
        double[] result = new double[]{
                0,0
        };
        if (currentLocation != null) {
            result[0] = currentLocation.getLatitude();
            result[1] = currentLocation.getLongitude();
        }
        return result;
    }

    /**
     * Holds every genset marker on the map, both the batch and the separately added checked
     * marker, so refreshMarker can remove them together.
     */
    List<Overlay> markerList = new ArrayList<>();

    @Override
    void createPoint(List<GensetVO> gensetList) {
        markerList.clear();
        long startTime = System.currentTimeMillis();
        LatLng latLng;
        List<OverlayOptions> optionsList = new ArrayList<>();
        for (GensetVO vo : gensetList) {
            // A genset whose lat or lng isn't numeric is skipped and gets no marker.
            if (NumberUtil.isNumber(vo.getLat()) && NumberUtil.isNumber(vo.getLng())) {
                double[] result = changeGPS84ToChinaGCJ02(vo);
                latLng = new LatLng(result[0], result[1]);
                GensetVO checkedGensetVO = getCheckedGensetVO();
                // A genset counts as checked only when both its id and its host id match. That one
                // is added on its own through addMarker so it can be kept as tempMarker; the rest
                // go into one batch.
                boolean isCheckedGenset = checkedGensetVO != null
                        && checkedGensetVO.getId().equals(vo.getId())
                        && checkedGensetVO.getHostId().equals(vo.getHostId());
                if (isCheckedGenset) {
                    addMarker(latLng,true,vo);
                    continue;
                }
                OverlayOptions option = getOverlayOptions(false, latLng,vo);
                optionsList.add(option);
            }
        }

        // markerList gets the batch next to the checked marker that addMarker added, so the next
        // refresh removes both.
        markerList.addAll(mBaiduMap.addOverlays(optionsList));
        // Raises the checked marker above the batch, which was added after it.
        if (tempMarker != null) {
            tempMarker.setToTop();
        }
        LogUtils.i("耗时：" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Adds one marker and keeps it in markerList; when isChecked is true, the marker becomes
     * tempMarker.
     */
    public void addMarker(LatLng latLng,boolean isChecked,GensetVO vo){
        MarkerOptions options = getCommonMarkerOptions(latLng,isChecked,vo);
        Marker marker = (Marker) mBaiduMap.addOverlay(options);
        Bundle extraInfo = new Bundle();
        extraInfo.putSerializable(GensetVO.class.getName(),vo);
        // Stores the genset on the marker itself, so onMarkerClick and uncheckedTempMarker can
        // read it back from the tapped marker.
        marker.setExtraInfo(extraInfo);
        markerList.add(marker);
        if (isChecked) {
            tempMarker = marker;
        }
    }

    private OverlayOptions getOverlayOptions(boolean isChecked, LatLng latLng,GensetVO vo) {

        return getCommonMarkerOptions(latLng,isChecked,vo);
    }

    /**
     * Each genset marker carries its genset in a Bundle keyed by the GensetVO class name; the
     * click handlers read it back with that same key.
     */
    private MarkerOptions getCommonMarkerOptions(LatLng latLng,boolean isChecked, GensetVO vo){
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(getBitmapDescriptor(isChecked,vo))
                .perspective(true);
        Bundle extraInfo = new Bundle();
        extraInfo.putSerializable(GensetVO.class.getName(),vo);
        options.extraInfo(extraInfo);
        return options;
    }

    private BitmapDescriptor getBitmapDescriptor(boolean isChecked, GensetVO vo) {
        // Builds a fresh bitmap from the genset's marker resource and its count label, so each
        // icon change draws a new image.
        return BitmapDescriptorFactory.fromBitmap(mapMarker.makeIcon(isChecked, getMarkerRes(isChecked, vo), getClusterText(vo.getCountValue())));
    }


    @Override
    public void onMapLoaded() {
        // Zooms to level 10 around the current centre.
        MapStatus mapStatus = new MapStatus.Builder().zoom(10).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Ignore new locations once the map view has been destroyed
        if (location == null || mMapView == null) {
            return;
        }
        currentLocation = location;
        // The arrow points along the latest compass heading, not the fix's own bearing.
        locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(mCurrentX)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        setMyLocationData();
        // When there are gensets to show, the first fix does not move the map.
        if (isFirstLoc && (gensetList == null || gensetList.size() == 0)) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(6.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    protected void setMyLocationData() {
        mBaiduMap.setMyLocationData(locData);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            // The tapped marker is compared before uncheckedTempMarker clears tempMarker, so a tap
            // on the selected marker again hides the info card.
            boolean isTempMarker = marker == tempMarker;
            // Resets the old checked marker's icon before a new marker is chosen.
            uncheckedTempMarker();
            if (isTempMarker) {
                mapAddressListener.dismissGensetInfo();
            } else {
                GensetVO vo = (GensetVO) marker.getExtraInfo().getSerializable(GensetVO.class.getName());
                if (vo != null) {
                    setCheckedGensetVO(vo);
                    tempMarker = marker;
                    List<GensetVO> gensetList = new ArrayList<>();
                    gensetList.add(vo);
                    mapAddressListener.showGensetInfo(gensetList);
                    // With isClick false, the tapped marker still becomes tempMarker and the info
                    // card still shows, but its icon stays unchecked.
                    if (isClick) {
                        marker.setIcon(getBitmapDescriptor(true, vo));
                    }
                }
                marker.setToTop();
            }

        } catch (Exception e) {
            // Any exception during handling is printed and swallowed, so the tap still returns
            // false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops location updates before destroying the view; setting mMapView to null makes any later
     * location callback return early.
     */
    public void onDestroy() {
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        orientationListener.stop();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        Logs.i(TAG, "------------onMapStatusChangeFinish>>>>>>");
        if (onMapStatusChangeFinish) {
            onMapStatusChangeFinish = false;
            geoCodeToAddress();
        }
    }

    public void geoCodeToAddress() {
        // Creates a new GeoCoder for each call. The listener gets a snapshot of the map status
        // taken now, so the zoom and centre it reports match the point that was geocoded.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new MOnGetGeoCoderResultListener(mBaiduMap.getMapStatus()));
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(mBaiduMap.getMapStatus().target);
        geoCoder.reverseGeoCode(option);
    }

    /**
     * Orientation sensor listener
     *
     * @param mCurrentX
     */
    @Override
    public void onOrientationChanged(float mCurrentX) {
        this.mCurrentX = mCurrentX;
        // Before the first fix only the heading is stored, and the next location update uses it.
        if (currentLocation != null && mBaiduMap != null) {
            locData = new MyLocationData.Builder()
                    .accuracy(currentLocation.getRadius())
                    .direction(this.mCurrentX).latitude(currentLocation.getLatitude())
                    .longitude(currentLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

        }
    }

    /**
     * When false, taps still select a marker but don't switch it to the checked icon.
     */
    public boolean isClick = true;

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map clears the selection and hides the info card.
        uncheckedTempMarker();
        mapAddressListener.dismissGensetInfo();
    }

    @Override
    public void onMapPoiClick(MapPoi poi) {

    }

    /**
     * Keeps the map status captured when the request was made, because the map may have moved by
     * the time the result arrives.
     */
    private class MOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener {

        private MapStatus mapStatus;

        private MOnGetGeoCoderResultListener(MapStatus mapStatus) {
            this.mapStatus = mapStatus;
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            ReverseGeoCodeResult.AddressComponent addressComponent = reverseGeoCodeResult.getAddressDetail();
            // The listener is not called when the result carries no address detail.
            if (addressComponent != null) {
                mapAddressListener.getMapAddressInfo(addressComponent.countryName,
                        addressComponent.province, addressComponent.city, addressComponent.district, addressComponent.street,
                        mapStatus.zoom, mapStatus.target.longitude, mapStatus.target.latitude, "1");
            }
        }
    }

    /**
     * Fence overlays drawn by addCircle; only the circle is stored here, not the centre marker.
     */
    private List<Overlay> overlayList = new ArrayList<>();

    /**
     * Adds the electronic fence of the genset to the map
     */
    public void addCircle(GensetVO item) {
        // Draws at most once: after the first fence is added, overlayList is non-empty and later
        // calls do nothing. It is also skipped when the genset has no fence latitude.
        if (overlayList.isEmpty() && item.getFenceLat() != null) {
            LatLng latLng = new LatLng(item.getFenceLat(), item.getFenceLng());
            mBaiduMap.removeOverLays(overlayList);
            overlayList.clear();
            // Fence circle
            CircleOptions circleOptions = new CircleOptions()
                    .fillColor(0x40F35F5F)
                    .center(latLng)
                    .radius(item.getFenceDis());
            overlayList.add(mBaiduMap.addOverlay(circleOptions));

            mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.getBitmap(R.drawable.icon_ponit))));
        }
    }

    BitmapDescriptor checkBitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_red_checked);
    BitmapDescriptor grayBitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_gray);
    BitmapDescriptor orangeBitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_orange);
    BitmapDescriptor redBitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_red);
    BitmapDescriptor greenBitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_green);

    /**
     * Empty here; BaiduMapFenceConfig draws single points through this method.
     */
    @Override
    void createPoint(double lat, double lng, GensetVO vo) {

    }
}
