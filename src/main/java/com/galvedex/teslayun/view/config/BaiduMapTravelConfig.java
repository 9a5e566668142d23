/*
 * Replays a recorded route on a Baidu map. drawPolyLine converts the records into a point list,
 * draws it as a line with start and end markers, and puts a moving marker at the first point.
 * setIsPlay(true) calls moveLooper, which starts a worker thread that walks the marker along each
 * segment in small steps, posting each position to a main-thread Handler and sleeping
 * TIME_INTERVAL milliseconds between steps. currentIndex, currentLat and currentLng persist
 * between calls, so a paused run resumes mid-segment. playThread lets only the most recently
 * started thread keep moving, and restoreMarker ends a finished run and notifies
 * TravelPlayListener.
 */
package com.galvedex.teslayun.view.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.GPSUtil;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapTravelConfig extends BaiduMapConfig {

    private TravelPlayListener travelPlayListener;

    /**
     * Points actually played, after conversion and filtering; drawPolyLine replaces the whole list
     * rather than editing it.
     */
    private List<LatLng> latlngs = new ArrayList<>();

    private Marker startMarker;

    private Marker endMarker;

    private Marker mMoveMarker;

    private Polyline mPolyline;

    /**
     * Rewritten by the worker thread on every step with the newest computed position.
     */
    public LatLng latLng;

    /**
     * Both are volatile because the worker thread reads them while UI calls change them; giving
     * playThread any other value, null included, makes a running loop return at its next check.
     */
    private volatile boolean isPlay = false;

    private volatile Thread playThread;

    private Handler mHandler;

    /**
     * Start-point index of the segment being played; kept across pauses so playback resumes at
     * that segment.
     */
    private int currentIndex = 0;

    /**
     * Position saved inside the current segment on pause; a latitude of 0 means nothing is saved
     * and the segment starts at its start point.
     */
    private double currentLat = 0;

    private double currentLng = 0;

    /**
     * Set by setRestart and consumed by the next setIsPlay(true), which then resets the index and
     * the saved position.
     */
    private boolean isRestart = false;

    public BaiduMapTravelConfig(Context context, MapView mMapView, List<GensetVO> gensetList, MapAddressListener mapAddressListener) {
        super(context, mMapView, gensetList, mapAddressListener);
        // Bound to the main looper so marker updates computed on the worker thread run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setTravelPlayListener(TravelPlayListener travelPlayListener) {
        this.travelPlayListener = travelPlayListener;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    protected void initMap() {
        super.initMap();

        // Turns off the device-location layer so only the route overlays show.
        mBaiduMap.setMyLocationEnabled(false);
    }

    @Override
    public void toPoint(double lat, double lng) {
        // Centres on the point at a fixed zoom of 20.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(20).build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    void createPoint(double lat, double lng, final GensetVO gensetVO) {
    }

    @Override
    void createPoint(List<GensetVO> gensetList) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false, so marker taps are not handled here.
        return false;
    }

    public void drawPolyLine(List<GensetVO> gensetList) {
        // Nulling playThread makes any running playback thread return at its next identity check,
        // before the map is cleared.
        playThread = null;
        cleanTravel();

        if (gensetList.isEmpty()) {
            return;
        }

        latlngs = new ArrayList<>();
        List<LatLng> polyLineLatLngList = new ArrayList<>();

        for (int i = 0; i < gensetList.size(); i++) {
            double[] latLngs = changeGPS84ToChinaGCJ02(gensetList.get(i));
            LatLng latLng = new LatLng(latLngs[0], latLngs[1]);

            // The first record is always kept, so latlngs.get(0) below exists whenever the list is
            // non-empty.
            if(i == 0){
                latlngs.add(latLng);
                polyLineLatLngList.add(latLng);
            }else{
                double lat = Double.parseDouble(gensetList.get(i - 1).getLat());
                double lng = Double.parseDouble(gensetList.get(i - 1).getLng());
                // A record is dropped when GPSUtil.getDistance to the previous record's
                // coordinates is not below 1000 * 1000 = 1,000,000. The previous record is used
                // even if it was dropped itself.
                double distance = GPSUtil.getDistance(latLngs[0], latLngs[1], lat, lng);

                if (distance < 1000 * 1000) {
                    latlngs.add(latLng);
                    polyLineLatLngList.add(latLng);
                }
            }
        }

        //定义轨迹折线
        OverlayOptions options = new PolylineOptions().points(polyLineLatLngList).width(15).color(0xFF3586FF);
        //在地图上添加折线，并显示
        mPolyline = (Polyline) mBaiduMap.addOverlay(options);

        //起点
        OverlayOptions option1 = new MarkerOptions()
                .position(latlngs.get(0))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_start_marker));
        startMarker = (Marker) (mBaiduMap.addOverlay(option1));

        //终点
        OverlayOptions option2 = new MarkerOptions()
                .position(latlngs.get(latlngs.size() - 1))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_end_marker));
        endMarker = (Marker) (mBaiduMap.addOverlay(option2));

        //动态轨迹
        OverlayOptions option3 = new MarkerOptions()
                .position(latlngs.get(0))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_unit_maker));
        mMoveMarker = (Marker) (mBaiduMap.addOverlay(option3));

        // Starts the view on the first route point.
        toPoint(latlngs.get(0).latitude, latlngs.get(0).longitude);
    }

    public void addUnitMarker(LatLng latLng) {
        // Clearing isPlay makes a running playback thread stop at its next check, and the cleared
        // map then holds only this marker.
        isPlay = false;

        cleanTravel();

        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_unit_maker));
        mMoveMarker = (Marker)(mBaiduMap.addOverlay(option));

        toPoint(latLng.latitude, latLng.longitude);
    }

    private void cleanTravel() {
        mBaiduMap.clear();
    }

    public void setRestart() {
        // The reset itself is deferred to the next setIsPlay(true); until then the moving marker
        // is hidden.
        isRestart = true;
        isPlay = false;

        if (mMoveMarker != null) {
            mMoveMarker.setVisible(false);
        }
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;

        if (isPlay) {
            if(isRestart){
                currentIndex = 0;
                currentLat = 0;
                currentLng = 0;
                isRestart = false;
            }

            // Every call starts a new thread. Because moveLooper replaces playThread, an older
            // thread returns at its next check.
            moveLooper();
        } else {
            // On pause, the start and end markers are shown again; the thread sees isPlay false
            // and saves its position.
            if (startMarker != null) {
                startMarker.setVisible(true);
            }

            if (endMarker != null) {
                endMarker.setVisible(true);
            }
        }
    }

    public void moveLooper() {
        Thread thread = new Thread() {
            public void run() {
                // The list is read once, so a later drawPolyLine that replaces latlngs does not
                // change this run's points.
                final List<LatLng> points = latlngs;
                // Starts from the saved segment. A list of n points has n - 1 segments, so a
                // single point plays nothing.
                for (int index = currentIndex; index < points.size() - 1; index++) {
                    if (playThread != this) {
                        return;
                    }

                    final LatLng startPoint = points.get(index);
                    final LatLng endPoint = points.get(index + 1);

                    if (!isPlay) {
                        break;
                    }

                    currentIndex = index;

                    // Jumps the marker to the segment start before stepping begins.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBaiduMap == null) {
                                return;
                            }

                            mMoveMarker.setVisible(true);
                            mMoveMarker.setPosition(startPoint);
                        }
                    });

                    //两点确定一条直线
                    double slope = getSlope(startPoint, endPoint);
                    // For example, going from latitude 30.003 to 30.000 sets upDownFlag true
                    // (moving south).
                    boolean upDownFlag = startPoint.latitude > endPoint.latitude;
                    boolean leftRightFlag = startPoint.longitude > endPoint.longitude;
                    // Gives the line as lat = slope * lng + intercept, used below to derive
                    // longitude from latitude.
                    double intercept = getInterception(slope, startPoint.latitude, startPoint.longitude);
                    double xMoveDistance = getXMoveDistance(slope);
                    // The signs make subtracting a step move toward endPoint. For example, a start
                    // longitude of 121.002 and an end of 121.000 give leftRightFlag true, a
                    // positive step, and a falling lng.
                    xMoveDistance = leftRightFlag ? xMoveDistance : -1 * xMoveDistance;
                    double yMoveDistance = upDownFlag ? getYMoveDistance(slope) : -1 * getYMoveDistance(slope);

                    // A zero means nothing is saved; otherwise a resumed run continues from
                    // currentLat and currentLng.
                    if (currentLat == 0) {
                        currentLat = startPoint.latitude;
                        currentLng = startPoint.longitude;
                    }

                    double lat = currentLat;
                    double lng = currentLng;

                    while (true) {
                        if (playThread != this) {
                            return;
                        }

                        // The XOR stops the walk once the position reaches or passes the end.
                        // Moving south, it breaks when lat is no longer above the end latitude;
                        // moving north, it breaks once lat goes above it. Longitude is tested the
                        // same way.
                        if ((lat > endPoint.latitude) ^ upDownFlag) {
                            break;
                        }

                        if ((lng > endPoint.longitude) ^ leftRightFlag) {
                            break;
                        }

                        latLng = null;

                        // A vertical segment steps only latitude and a horizontal one only
                        // longitude. Any other slope steps latitude and derives longitude from the
                        // line equation.
                        if (slope == Double.MAX_VALUE) {
                            latLng = new LatLng(lat, lng);
                            lat -= yMoveDistance;
                        } else if (slope == 0) {
                            lng -= xMoveDistance;
                            latLng = new LatLng(lat, lng);
                        } else {
                            //已知纬度算经度
                            latLng = new LatLng(lat, (lat - intercept) / slope);
                            lat -= yMoveDistance;
                        }

                        final LatLng finalLatLng = latLng;

                        // A point at exactly (0,0) is neither posted nor slept on. Latitude or
                        // longitude has already stepped, so the loop still advances.
                        if(finalLatLng.latitude == 0 && finalLatLng.longitude == 0){
                            continue;
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mBaiduMap == null) {
                                    return;
                                }
                                mMoveMarker.setPosition(finalLatLng);
                            }
                        });

                        // On pause, the reached position is saved so the next moveLooper resumes
                        // mid-segment.
                        if (isPlay) {
                            try {
                                Thread.sleep(TIME_INTERVAL);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentLat = lat;
                            currentLng = lng;
                            break;
                        }
                    }

                    if (playThread != this) {
                        return;
                    }

                    // A segment finished while playing clears the saved position, so the next
                    // segment starts at its own start point.
                    if(isPlay){
                        currentLat = 0;
                        currentLng = 0;
                    }

                    restoreMarker();
                }
            }
        };
        playThread = thread;
        thread.start();
    }

    private void restoreMarker() {
        //将标记还原到起点
        if(isPlay && currentIndex == latlngs.size() - 2) {
            final LatLng firstPoint = latlngs.get(0);
            currentIndex = 0;

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMoveMarker.setPosition(firstPoint);
                    mMoveMarker.setVisible(false);
                    // Runs on the main thread. setIsPlay(false) shows the start and end markers
                    // again before the listener hears that playback ended.
                    setIsPlay(false);

                    if(travelPlayListener == null){
                        return;
                    }

                    travelPlayListener.travelPlayEnd();
                }
            });
        }
    }

    private double getSlope(LatLng startPoint, LatLng endPoint) {
        // Equal longitudes mean a vertical segment; Double.MAX_VALUE marks it in place of an
        // infinite slope.
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }

        // Latitude change per unit of longitude. For example, from (30.000, 120.000) to (30.003,
        // 120.004) gives 0.003 / 0.004 = 0.75.
        return (endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude);
    }

}
