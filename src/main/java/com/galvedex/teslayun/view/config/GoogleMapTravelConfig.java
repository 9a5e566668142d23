/*
 * Draws a recorded route on a Google map and animates a marker along it. drawPolyLine clears the
 * map, converts each GensetVO position, keeps points whose distance from the previous record is
 * under a threshold, and adds a polyline plus start, end and hidden moving markers.
 * setIsPlay(true) starts moveLooper, a background thread that walks each segment in small steps
 * and posts marker moves to a main-thread Handler; setIsPlay(false) or a new drawPolyLine stops
 * it. currentIndex, currentLat and currentLng hold the resume position between pauses, and
 * setRestart makes the next play begin again from the first point.
 */
package com.galvedex.teslayun.view.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.GPSUtil;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapTravelConfig extends GoogleMapConfig {
    private Marker mMoveMarker;
    /**
     * Volatile so the worker sees reassignment; each worker checks thread != this and exits once
     * replaced, so assigning null or a new thread cancels the running one.
     */
    private volatile Thread thread;
    private List<LatLng> latlngs = new ArrayList<>();
    private Polyline polyline;
    /**
     * Read by the worker on every segment and step; clearing it pauses playback after the current
     * step.
     */
    private volatile boolean isPlay = false;
    private Handler mHandler;
    private int currentIndex = 0;
    private Marker startMarker;
    private Marker endMarker;
    private TravelPlayListener travelPlayListener;
    /**
     * Resume position inside the current segment; 0 means start from that segment's first point.
     */
    private double currentLat = 0;
    private double currentLng = 0;
    /**
     * Set by setRestart so the next setIsPlay(true) resets index and position before starting.
     */
    private boolean isRestart = false;
    /**
     * Last interpolated point, written by the worker thread rather than the main thread.
     */
    public LatLng latLng;

    public GoogleMapTravelConfig(Context context, SupportMapFragment supportMapFragment, List<GensetVO> gensetList, MapAddressListener mapAddressListener) {
        super(context, supportMapFragment, gensetList, mapAddressListener);
        // Bound to the main looper so marker updates posted by the worker run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setTravelPlayListener(TravelPlayListener travelPlayListener) {
        this.travelPlayListener = travelPlayListener;
    }

    /**
     * Chooses the segment the next moveLooper starts from; no range check is done here.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public void toPoint(double latitude, double longitude) {
        if (googleMap != null) {
            // Zoom level 17; skipped silently until the map is ready.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        googleMap.setMyLocationEnabled(false);
    }

    @Override
    void createPoint(double latitude, double longitude, GensetVO gensetVO) {

    }

    @Override
    void createPoint(List<GensetVO> gensetList) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    public void drawPolyLine(List<GensetVO> gensetVOS) {
        // Nulling thread makes a running worker fail its thread != this check and stop posting.
        thread = null;
        cleanTravel();
        if (gensetVOS.isEmpty()) {
            return;
        }
        latlngs = new ArrayList<>();
        PolylineOptions polylineOptions = new PolylineOptions().color(0xFF3586FF).width(15);
        for (int i = 0; i < gensetVOS.size(); i++) {
            double[] latLngs = changeGPS84ToChinaGCJ02(gensetVOS.get(i));
            LatLng newLatLng = new LatLng(latLngs[0], latLngs[1]);
            if (i == 0) {
                latlngs.add(newLatLng);
                polylineOptions.add(newLatLng);
            } else {
                // Distance is measured against the previous record's parsed lat/lng even if that
                // record was dropped; an unparsable or null string throws here.
                double reviouLat = Double.parseDouble(gensetVOS.get(i - 1).getLat());
                double reviouLng = Double.parseDouble(gensetVOS.get(i - 1).getLng());
                double distance = GPSUtil.getDistance(latLngs[0], latLngs[1], reviouLat, reviouLng);
                if (distance < 1000 * 1000) {
                    latlngs.add(newLatLng);
                    polylineOptions.add(newLatLng);
                }
            }
        }
        // latlngs holds at least the first point here, so get(0) and size() - 1 are valid; with
        // one point the start and end markers share a position.
        polyline = googleMap.addPolyline(polylineOptions);
        startMarker = googleMap.addMarker(new MarkerOptions().position(latlngs.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_marker)));
        endMarker = googleMap.addMarker(new MarkerOptions().position(latlngs.get(latlngs.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_marker)));
        // The moving marker starts hidden at the first point; the worker makes it visible when a
        // segment begins.
        mMoveMarker = googleMap.addMarker(new MarkerOptions().visible(false).position(latlngs.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_unit_maker)));
        toPoint(latlngs.get(0).latitude, latlngs.get(0).longitude);
    }

    public void addUnitMarker(LatLng latLng) {
        // Clearing isPlay makes a running worker stop at its next check, and cleanTravel removes
        // the route so only this marker remains.
        isPlay = false;
        cleanTravel();
        mMoveMarker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_unit_maker)));
        toPoint(latLng.latitude, latLng.longitude);
    }

    private void cleanTravel() {
        googleMap.clear();
    }

    /**
     * Pauses and hides the moving marker; resetting index and position waits for the next
     * setIsPlay(true).
     */
    public void setRestart(){
        isRestart = true;
        isPlay = false;
        if(mMoveMarker!=null){
            mMoveMarker.setVisible(false);
        }
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
        if (isPlay) {
            if (isRestart) {
                currentIndex = 0;
                currentLat = 0;
                currentLng = 0;
                isRestart = false;
            }
            // Each call builds a new worker; an older one still running returns at its next thread
            // != this check.
            moveLooper();
        } else {
            if (startMarker != null) {
                startMarker.setVisible(true);
            }
            if (endMarker != null) {
                endMarker.setVisible(true);
            }
        }
    }

    public void moveLooper() {
        thread = new Thread() {
            @Override
            public void run() {
                // Each pass animates latlngs[i] to latlngs[i+1], so the loop stops one short of
                // the last index; with fewer than two points nothing runs.
                for (int i = currentIndex; i < latlngs.size() - 1; i++) {
                    if (!isPlay || thread != this) {
                        break;
                    }
                    currentIndex = i;
                    LatLng startPoint = latlngs.get(i);
                    LatLng endPoint = latlngs.get(i + 1);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (googleMap == null) return;
                            mMoveMarker.setVisible(true);
                            mMoveMarker.setPosition(startPoint);
                        }
                    });
                    double slope = getSlope(startPoint, endPoint);

                    // Direction flags; the while loop keeps stepping while the moving point is
                    // still on the start side of endPoint in both axes, e.g. start lat 10, end lat
                    // 9 gives isReduce true and continues while moveLat > 9.
                    boolean isReduce = startPoint.latitude > endPoint.latitude;
                    boolean isLngReduce = startPoint.longitude > endPoint.longitude;

                    double intercept = getInterception(slope, startPoint.latitude, startPoint.longitude);

                    // Steps are subtracted below, so they are negated when the coordinate grows:
                    // if end longitude is larger, isLngReduce is false, xMoveDistance is negative
                    // and moveLng -= it increases moveLng.
                    double xMoveDistance = isLngReduce ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);

                    double yMoveDistance = isReduce ? getYMoveDistance(slope) : -1 * getYMoveDistance(slope);

                    // 0 means no saved position; after a pause the saved mid-segment point is used
                    // so playback resumes there instead of at the segment start.
                    if (currentLat == 0) {
                        currentLat = startPoint.latitude;
                        currentLng = startPoint.longitude;
                    }
                    double moveLat = currentLat;
                    double moveLng = currentLng;
                    while ((isReduce == moveLat > endPoint.latitude) && (isLngReduce == moveLng > endPoint.longitude)) {
                        latLng = null;

                        // Vertical segments (getSlope returned MAX_VALUE) step latitude only,
                        // horizontal ones step longitude only, and otherwise latitude steps and
                        // longitude is solved from moveLat = slope * lng + intercept.
                        if (slope == Double.MAX_VALUE) {
                            // 斜率无限大
                            latLng = new LatLng(moveLat, moveLng);
                            moveLat -= yMoveDistance;
                        } else if (slope == 0) {
                            // 水平斜率
                            moveLng -= xMoveDistance;
                            latLng = new LatLng(moveLat, moveLng);
                        } else {
                            // 归算到目前纬度下的经度
                            latLng = new LatLng(moveLat, (moveLat - intercept) / slope);
                            // 更新纬度
                            moveLat -= yMoveDistance;
                        }
                        LatLng finalLatLng = latLng;
                        // A (0, 0) point is neither posted nor slept on.
                        if (finalLatLng.latitude != 0 || finalLatLng.longitude != 0) {
                            if (thread != this) {
                                return;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (googleMap == null) return;
                                    mMoveMarker.setPosition(finalLatLng);
                                }
                            });
                            // On pause the next step's position is saved and currentIndex stays at
                            // i, so resuming re-enters this segment from the saved point; the for
                            // loop then breaks on its isPlay check.
                            if (!isPlay) {
                                currentLat = moveLat;
                                currentLng = moveLng;
                                break;
                            }
                            try {
                                Thread.sleep(TIME_INTERVAL);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (thread != this) {
                        return;
                    }
                    // A finished segment clears the saved position so the next segment starts from
                    // its own first point.
                    if (isPlay) {
                        currentLat = 0;
                        currentLng = 0;
                    }
                    // size() - 2 is the last segment: with 5 points, segments 0 to 3 run and
                    // finishing segment 3 ends playback.
                    if (isPlay && currentIndex == latlngs.size() - 2) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread: hides the marker at the start,
                                // setIsPlay(false) shows start and end markers again, the index is
                                // reset and the listener is told playback ended.
                                mMoveMarker.setPosition(latlngs.get(0));
                                mMoveMarker.setVisible(false);
                                setIsPlay(false);
                                currentIndex = 0;
                                if (travelPlayListener != null) {
                                    travelPlayListener.travelPlayEnd();
                                }
                            }
                        });
                    }
                }
            }
        };
        thread.start();
    }

    private double getSlope(LatLng latLng1, LatLng latLng2) {
        // Equal longitudes would divide by zero, so MAX_VALUE marks a vertical segment; otherwise
        // the slope is latitude change per unit of longitude.
        if (latLng2.longitude == latLng1.longitude) {
            // 斜率无限大
            return Double.MAX_VALUE;
        } else {
            return (latLng2.latitude - latLng1.latitude) / (latLng2.longitude - latLng1.longitude);
        }
    }
}
