/*
 * Shows one genset's GPS track for a chosen day on a Baidu or Google map and replays it.
 * initViewData picks the map type and builds the matching travel config; Baidu queries at once,
 * while Google waits for onGoogleMapReady. Every day change goes through queryTravel, which stops
 * playback first and asks the presenter for that day's points. getGpsSuccess keeps the points with
 * numeric coordinates and draws a line when there are at least two, or otherwise a marker. The
 * play and speed buttons forward their state to the active config, which reports the end of a
 * replay through travelPlayEnd.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.android.gms.maps.SupportMapFragment;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.MapType;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetTravelPresenter;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.MapTypeUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.config.BaiduMapTravelConfig;
import com.galvedex.teslayun.view.config.BaseMapConfig;
import com.galvedex.teslayun.view.config.GoogleMapConfig;
import com.galvedex.teslayun.view.config.GoogleMapTravelConfig;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 运行轨迹：按天查询机组的 GPS 记录，在地图上画出轨迹并可回放
 */
public class GensetMapTravelActivity extends BaseToolbarActivity implements BaseMapConfig.MapAddressListener,
        BaseMapConfig.TravelPlayListener, GoogleMapConfig.GoogleMapListener, GensetTravelPresenter.IGensetTravel {

    @BindView(R.id.baiduMapView)
    MapView baiduMapView;
    @BindView(R.id.googleMapLL)
    LinearLayout googleMapLL;
    @BindView(R.id.dateTV)
    MTextView dateTV;
    @BindView(R.id.playIV)
    ImageView playIV;
    @BindView(R.id.speedTV)
    MTextView speedTV;

    private GensetVO gensetVO;
    private GensetTravelPresenter presenter;
    private BaiduMapTravelConfig baiduMapConfig;
    private GoogleMapTravelConfig googleMapConfig;
    /**
     * The day whose track is shown.
     */
    private final Calendar queryDay = Calendar.getInstance();
    /**
     * Track points of that day with numeric coordinates; playback needs at least two.
     */
    private List<GensetVO> gpsList = new ArrayList<>();
    /**
     * Mirrors the play state given to the config. It is cleared by stopPlay and by travelPlayEnd,
     * and it picks the button icon.
     */
    private boolean isPlay;
    /**
     * 0..4, the levels BaseMapConfig.setSpeed knows; shown as x1, x2, x4, x8, x16.
     */
    private int speedLevel;

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_map_travel;
    }

    @Override
    public String getTitleLanguageKey() {
        return "unittrail";
    }

    @Override
    public String setTitleName() {
        return "运行轨迹";
    }

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        presenter = new GensetTravelPresenter(this, this);
        // Sets the initial "x1" label and play icon before any track is loaded.
        showSpeed();
        showPlayState();
        MapType.setCurrentMapType(MapTypeUtil.isGoogleMap() ? MapType.GOOGLE : MapType.BAIDU);
        switch (MapType.getCurrentMapType()) {
            case BAIDU:
                googleMapLL.setVisibility(View.GONE);
                // Starts with no markers; the track is added later by drawPolyLine or
                // addUnitMarker.
                baiduMapConfig = new BaiduMapTravelConfig(this, baiduMapView, new ArrayList<>(), this);
                baiduMapConfig.setTravelPlayListener(this);
                // The Baidu map is usable at once, so the first day is queried straight away.
                queryTravel();
                break;
            case GOOGLE:
                baiduMapView.setVisibility(View.GONE);
                SupportMapFragment mapFragment = SupportMapFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.googleMapLL, mapFragment).commitNow();
                googleMapConfig = new GoogleMapTravelConfig(this, mapFragment, new ArrayList<>(), this);
                googleMapConfig.setTravelPlayListener(this);
                // The track is drawn on the map, so the query waits until the map is ready.
                googleMapConfig.setGoogleMapListener(this);
                break;
        }
    }

    @Override
    public void onGoogleMapReady() {
        queryTravel();
    }

    /**
     * Stops any playback, then asks for the track of queryDay.
     */
    private void queryTravel() {
        stopPlay();
        // The label and the request use the same formatted day, so they always match.
        dateTV.setText(DateUtils.dateToYMDStr(queryDay.getTime()));
        presenter.queryGpsList(gensetVO.getId(), DateUtils.dateToYMDStr(queryDay.getTime()));
    }

    @OnClick({R.id.preDayIV, R.id.nextDayIV, R.id.dateTV, R.id.playIV, R.id.speedTV})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.preDayIV:
                // Going back has no lower limit.
                queryDay.add(Calendar.DAY_OF_MONTH, -1);
                queryTravel();
                break;
            case R.id.nextDayIV:
                // There is no track in the future.
                Calendar next = (Calendar) queryDay.clone();
                next.add(Calendar.DAY_OF_MONTH, 1);
                if (next.after(Calendar.getInstance())) {
                    return;
                }
                queryDay.setTime(next.getTime());
                queryTravel();
                break;
            case R.id.dateTV:
                // The picker is limited to today, matching the next-day check.
                new TimePickerBuilder(this, (date, v) -> {
                    queryDay.setTime(date);
                    queryTravel();
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(null, Calendar.getInstance())
                        .setDate(queryDay)
                        .setCancelText(LanguageUtil.getLanguageContent("systemcancel", "取消"))
                        .setSubmitText(LanguageUtil.getLanguageContent("systemsure", "确定"))
                        .build().show();
                break;
            case R.id.playIV:
                // A single point can't be replayed, so play needs at least two points.
                if (gpsList.size() < 2) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("unitnotrail", "暂无轨迹"));
                    return;
                }
                // Toggles between play and pause on whichever config exists.
                isPlay = !isPlay;
                if (baiduMapConfig != null) {
                    baiduMapConfig.setIsPlay(isPlay);
                }
                if (googleMapConfig != null) {
                    googleMapConfig.setIsPlay(isPlay);
                }
                showPlayState();
                break;
            case R.id.speedTV:
                // Cycles 0 to 4 and back, so level 4 becomes 0.
                speedLevel = (speedLevel + 1) % 5;
                if (baiduMapConfig != null) {
                    baiduMapConfig.setSpeed(speedLevel);
                }
                if (googleMapConfig != null) {
                    googleMapConfig.setSpeed(speedLevel);
                }
                showSpeed();
                break;
        }
    }

    private void showSpeed() {
        // Doubles each level: level 3 shows "x8".
        speedTV.setText("x" + (1 << speedLevel));
    }

    private void showPlayState() {
        playIV.setImageResource(isPlay ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Pauses and rewinds, so the next play starts from the first point.
     */
    private void stopPlay() {
        // Also runs before every new query, so a replay never continues over a different day's
        // track.
        isPlay = false;
        if (baiduMapConfig != null) {
            baiduMapConfig.setIsPlay(false);
            baiduMapConfig.setRestart();
        }
        if (googleMapConfig != null) {
            googleMapConfig.setIsPlay(false);
            googleMapConfig.setRestart();
        }
        showPlayState();
    }

    @Override
    public void getGpsSuccess(List<GensetVO> list) {
        // Each result replaces the previous list, keeping only points whose latitude and longitude
        // are both numeric.
        gpsList = new ArrayList<>();
        if (list != null) {
            for (GensetVO vo : list) {
                if (NumberUtil.isNumber(vo.getLat()) && NumberUtil.isNumber(vo.getLng())) {
                    gpsList.add(vo);
                }
            }
        }
        // Two or more points are drawn as a line and no marker is added.
        if (gpsList.size() >= 2) {
            if (baiduMapConfig != null) {
                baiduMapConfig.drawPolyLine(gpsList);
            }
            if (googleMapConfig != null) {
                googleMapConfig.drawPolyLine(gpsList);
            }
            return;
        }
        // Without a track the map shows where the genset is: its one point of the day, else its
        // last known position.
        GensetVO point = gpsList.isEmpty() ? gensetVO : gpsList.get(0);
        // The toast appears only when the day has no usable point; a single point shows its marker
        // without a message.
        if (gpsList.isEmpty()) {
            Toaster.showLong(LanguageUtil.getLanguageContent("unitnotrail", "暂无轨迹"));
        }
        if (NumberUtil.isNumber(point.getLat()) && NumberUtil.isNumber(point.getLng())) {
            if (baiduMapConfig != null) {
                // Raw coordinates go through changeGPS84ToChinaGCJ02 before the marker is placed.
                double[] latLng = baiduMapConfig.changeGPS84ToChinaGCJ02(point);
                baiduMapConfig.addUnitMarker(new com.baidu.mapapi.model.LatLng(latLng[0], latLng[1]));
            }
            if (googleMapConfig != null) {
                double[] latLng = googleMapConfig.changeGPS84ToChinaGCJ02(point);
                googleMapConfig.addUnitMarker(new com.google.android.gms.maps.model.LatLng(latLng[0], latLng[1]));
            }
        }
    }

    @Override
    public void travelPlayEnd() {
        // Called by the config when a replay reaches its end, so the button shows play again.
        isPlay = false;
        showPlayState();
    }

    @Override
    public void getMapAddressInfo(String province, String city, String district, String gensetId, String address, float zoom, double lat, double lng, String poiId) {

    }

    @Override
    public void showGensetInfo(List<GensetVO> gensetVOList) {

    }

    @Override
    public void dismissGensetInfo() {

    }

    @Override
    protected void onDestroy() {
        // Stops the playback thread before the map goes away.
        stopPlay();
        // Only the config created in initViewData is non-null; it is released before the activity.
        if (baiduMapConfig != null) {
            baiduMapConfig.onDestroy();
        }
        if (googleMapConfig != null) {
            googleMapConfig.onDestroy();
        }
        super.onDestroy();
    }
}
