/*
 * Lets the user place an electronic fence for one genset on a Baidu or Google map, with a radius
 * set by a slider, and saves it. initViewData picks the map type, builds the matching fence config
 * around a one-genset list and centres it on the saved fence or the genset's position. Baidu does
 * this at once; Google does it in onGoogleMapReady. The slider keeps the radius field and the
 * config's circle in step. Saving takes the centre from whichever config exists and sends it, with
 * the radius, through the presenter, whose success callback broadcasts a reload and closes the
 * screen.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.MapType;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetFencePresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.MapTypeUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.config.BaiduMapFenceConfig;
import com.galvedex.teslayun.view.config.BaseMapConfig;
import com.galvedex.teslayun.view.config.GoogleMapConfig;
import com.galvedex.teslayun.view.config.GoogleMapFenceConfig;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子围栏：点击地图选择围栏中心，拖动滑块设置半径，保存到机组
 */
public class GensetMapFenceActivity extends BaseToolbarActivity implements BaseMapConfig.MapAddressListener,
        GoogleMapConfig.GoogleMapListener, GensetFencePresenter.IGensetFence {

    /**
     * Smallest fence radius in metres; the slider's 0 stands for it.
     */
    private static final int MIN_RADIUS = 100;
    /**
     * Radius in metres used when the genset has no saved fence distance.
     */
    private static final int DEFAULT_RADIUS = 300;

    @BindView(R.id.baiduMapView)
    MapView baiduMapView;
    @BindView(R.id.googleMapLL)
    LinearLayout googleMapLL;
    @BindView(R.id.radiusTV)
    MTextView radiusTV;
    @BindView(R.id.radiusSB)
    SeekBar radiusSB;

    private GensetVO gensetVO;
    private BaiduMapFenceConfig baiduMapConfig;
    private GoogleMapFenceConfig googleMapConfig;
    private GensetFencePresenter presenter;
    /**
     * Current radius in metres, always equal to the slider progress plus MIN_RADIUS once the
     * slider moves.
     */
    private int radius;

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_map_fence;
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitelectricfence";
    }

    @Override
    public String setTitleName() {
        return "电子围栏";
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
    }

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        presenter = new GensetFencePresenter(this, this);
        // A saved fence keeps its radius; a genset without one starts at 300 m.
        radius = gensetVO.getFenceDis() > 0 ? gensetVO.getFenceDis() : DEFAULT_RADIUS;
        // The slider is offset by MIN_RADIUS, so 300 m puts it at progress 200.
        radiusSB.setProgress(radius - MIN_RADIUS);
        showRadius();
        radiusSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives 100 m and progress 150 gives 250 m; the upper end depends on
                // the slider's maximum in the layout.
                radius = progress + MIN_RADIUS;
                showRadius();
                // The circle is redrawn at once around the current centre.
                if (baiduMapConfig != null) {
                    baiduMapConfig.radius = radius;
                    baiduMapConfig.addCircle();
                }
                if (googleMapConfig != null) {
                    googleMapConfig.radius = radius;
                    googleMapConfig.addCircle();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The genset itself is the only marker; the fence configs draw it with their unit icon.
        List<GensetVO> gensetList = new ArrayList<>();
        gensetList.add(gensetVO);
        // The choice is stored in MapType's shared state and read straight back by the switch, so
        // exactly one of the two configs is created.
        MapType.setCurrentMapType(MapTypeUtil.isGoogleMap() ? MapType.GOOGLE : MapType.BAIDU);
        switch (MapType.getCurrentMapType()) {
            case BAIDU:
                googleMapLL.setVisibility(View.GONE);
                baiduMapConfig = new BaiduMapFenceConfig(this, baiduMapView, gensetList, this);
                // The radius is set before initCircle, so the first circle already has the right
                // size.
                baiduMapConfig.radius = radius;
                // The Baidu map can be used straight away, so the centre is applied here rather
                // than in a callback.
                double[] center = getFenceCenter(baiduMapConfig);
                if (center != null) {
                    baiduMapConfig.toPoint(center[0], center[1]);
                    baiduMapConfig.initCircle(center[0], center[1]);
                }
                break;
            case GOOGLE:
                baiduMapView.setVisibility(View.GONE);
                SupportMapFragment mapFragment = SupportMapFragment.newInstance();
                // commitNow attaches the fragment synchronously, so the config can use it on the
                // next line.
                getSupportFragmentManager().beginTransaction().replace(R.id.googleMapLL, mapFragment).commitNow();
                googleMapConfig = new GoogleMapFenceConfig(this, mapFragment, gensetList, this);
                googleMapConfig.radius = radius;
                // The Google map loads asynchronously; the fence is drawn in onGoogleMapReady.
                googleMapConfig.setGoogleMapListener(this);
                break;
        }
    }

    /**
     * The saved fence centre, already in map coordinates; without one the genset's own position,
     * converted like its marker; null when the genset has no position either, and the user then
     * picks the centre by tapping the map.
     */
    private double[] getFenceCenter(BaseMapConfig config) {
        // A saved centre is used as stored, with no coordinate conversion.
        if (gensetVO.getFenceLat() != null && gensetVO.getFenceLng() != null) {
            return new double[]{gensetVO.getFenceLat(), gensetVO.getFenceLng()};
        }
        // Only the raw genset position goes through changeGPS84ToChinaGCJ02, the same conversion
        // its marker uses.
        if (NumberUtil.isNumber(gensetVO.getLat()) && NumberUtil.isNumber(gensetVO.getLng())) {
            return config.changeGPS84ToChinaGCJ02(gensetVO);
        }
        return null;
    }

    private void showRadius() {
        // For example, "围栏半径：300m" with the fallback label.
        radiusTV.setText(LanguageUtil.getLanguageContent("unitfenceradius", "围栏半径") + "：" + radius + "m");
    }

    @Override
    public void onGoogleMapReady() {
        // Same centre rule as the Baidu branch, applied once the Google map exists.
        double[] center = getFenceCenter(googleMapConfig);
        if (center != null) {
            googleMapConfig.toPoint(center[0], center[1]);
            googleMapConfig.initCircle(center[0], center[1]);
        }
    }

    /**
     * 保存围栏
     */
    @Override
    public void clickRightListener() {
        double lat;
        double lng;
        // The centre is whatever latLng the active config holds; when neither has one, nothing is
        // sent.
        if (baiduMapConfig != null && baiduMapConfig.latLng != null) {
            lat = baiduMapConfig.latLng.latitude;
            lng = baiduMapConfig.latLng.longitude;
        } else if (googleMapConfig != null && googleMapConfig.latLng != null) {
            lat = googleMapConfig.latLng.latitude;
            lng = googleMapConfig.latLng.longitude;
        } else {
            Toaster.showLong(LanguageUtil.getLanguageContent("unitfenceselectcenter", "请在地图上选择围栏中心"));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", gensetVO.getId());
        map.put("fenceLat", lat);
        map.put("fenceLng", lng);
        // fenceDis is the radius in metres, the same unit read back from getFenceDis.
        map.put("fenceDis", radius);
        presenter.addUnitFence(map);
    }

    @Override
    public void addFenceSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
        // The home and detail screens reload the genset, so they show the new fence.
        sendBroadcast(new Intent("NOTIFY_GENSET_BROADCAST"));
        finish();
    }

    /**
     * The listener interfaces require these callbacks; this screen leaves them empty.
     */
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
        // Only the config created in initViewData is non-null, and it is released before the
        // activity.
        if (baiduMapConfig != null) {
            baiduMapConfig.onDestroy();
        }
        if (googleMapConfig != null) {
            googleMapConfig.onDestroy();
        }
        super.onDestroy();
    }
}
