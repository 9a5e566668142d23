/*
 * Shows one genset on the Baidu or Google map and keeps its marker current by polling the detail
 * presenter. showMap, reached through the base class, reads the GensetVO from the intent and makes
 * it the only item of gensetList. It then starts a repeating detail request and, when the
 * coordinates are numeric, centers the map and draws the marker, the card list and a circle. The
 * Google path waits for onGoogleMapReady to do those same steps. Each successful poll replaces the
 * list and redraws the marker, and onDestroy releases the geocoder and the timer.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.MapType;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.RxTimerUtil;
import com.galvedex.teslayun.view.config.GoogleMapConfig;

import java.io.Serializable;
import java.util.List;

public class GensetMapAddressActivity extends BaseGensetMapActivity implements GoogleMapConfig.GoogleMapListener , OnGetGeoCoderResultListener {

    @BindView(R.id.baiduMapView)
    MapView baiduMapView;//百度地图
    @BindView(R.id.googleMapLL)
    LinearLayout googleMapLL;//谷歌地图外层布局
    @BindView(R.id.googleNotRunTV)
    TextView googleNotRunTV;

    /**
     * Last pair returned by the map config's changeGPS84ToChinaGCJ02; entries 0 and 1 are passed
     * to toPoint in that order.
     */
    private double[] latLng;
    //标记是否自动移动到中心点
    private boolean isMove = true;
    /**
     * Created in showMap; onDestroy calls destroy on it, so it assumes showMap has run.
     */
    private GeoCoder mCoder;
    private GensetDetailPresenter presenter;//设备详情
    private GensetVO checkedGensetVO; //当前选中的

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_map_address;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCoder.destroy();
        RxTimerUtil.cancel();
    }

    @Override
    void showMap() {
        super.showMap();
        // The presenter reports back through getGensetDetailSuccess and getGensetDetailFailed on
        // this activity.
        presenter = new GensetDetailPresenter(this,this);
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(this);

        Serializable serializable = getIntent().getSerializableExtra(GensetVO.class.getName());
        // Only a GensetVO extra starts polling; without one, checkedGensetVO stays null and the
        // guard below skips all map work.
        if (serializable != null && serializable instanceof GensetVO){
            checkedGensetVO = (GensetVO) serializable;
            //设置当前设备
            addressAdapter.setGensetVO(checkedGensetVO);
            // The list is reduced to this one genset, so the marker refresh and the card list show
            // it alone.
            gensetList.clear();
            gensetList.add(checkedGensetVO);
            // Re-requests this genset's detail with interval argument 10000, switching the
            // presenter's progress flag off before each request.
            RxTimerUtil.interval(10000, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    presenter.setShowProgress(false);
                    presenter.getGensetDetail(checkedGensetVO.getId());
                }
            });
        }
        // Lat or lng that NumberUtil.isNumber rejects skips all centering and drawing, while any
        // polling already started carries on.
        if (checkedGensetVO == null || !NumberUtil.isNumber(checkedGensetVO.getLat()) || !NumberUtil.isNumber(checkedGensetVO.getLng()))
            return;
        switch (MapType.getCurrentMapType()) {
            case BAIDU:
                if (baiduMapConfig != null){
                    baiduMapConfig.isClick = false;
                    latLng = baiduMapConfig.changeGPS84ToChinaGCJ02(checkedGensetVO);
                    // This centers before the first poll returns; isMove is still true, so the
                    // first successful poll centers once more.
                    baiduMapConfig.toPoint(latLng[0],latLng[1]);
                    //百度刷新定位点
                    baiduMapConfig.refreshMarker(gensetList);
                    //给recyclerView设置内容
                    showCheckedGenset(gensetList);
                    baiduMapConfig.addCircle(checkedGensetVO);
                }
                break;
            case GOOGLE:
                // Only the listener is set here; centering, markers, the list and the circle
                // follow in onGoogleMapReady.
                if (googleMapConfig != null){
                    googleMapConfig.isClick = false;
                    googleMapConfig.setGoogleMapListener(this);
                }
                break;
        }
    }

    @OnClick(R.id.backIV)
    void backIV(){
        finish();
    }


    @Override
    public void onGoogleMapReady() {
        // Same guard as in showMap, since this callback does not depend on whether the intent held
        // a usable genset.
        if (checkedGensetVO == null || !NumberUtil.isNumber(checkedGensetVO.getLat()) || !NumberUtil.isNumber(checkedGensetVO.getLng()))
            return;
        latLng = googleMapConfig.changeGPS84ToChinaGCJ02(checkedGensetVO);
        googleMapConfig.toPoint(latLng[0],latLng[1]);
        googleMapConfig.refreshMarker(gensetList);
        showCheckedGenset(gensetList);
        googleMapConfig.addCircle(checkedGensetVO);
    }

    @Override
    public void showGensetInfo(List<GensetVO> gensetVOS) {
        // Makes the card list visible again before refilling it, undoing dismissGensetInfo.
        recyclerView.setVisibility(View.VISIBLE);
        showCheckedGenset(gensetVOS);
    }

    @Override
    public void dismissGensetInfo() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null){
            ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
            String countryName = addressDetail.countryName;
            countryName.equals("中国");
        }
    }

    @Override
    public void getMapAddressInfo(String address, String country, String countryCode, String province, String city, float accuracy, double latitude, double longitude, String type) {

    }

    @Override
    public void getGensetDetailSuccess(GensetVO gensetVO) {
        // A null result or non-numeric coordinates leave the previous marker and list as they
        // were.
        if (gensetVO != null && NumberUtil.isNumber(gensetVO.getLat()) && NumberUtil.isNumber(gensetVO.getLng())){
            gensetList.clear();
            gensetList.add(gensetVO);
            recyclerView.setVisibility(View.VISIBLE);
            switch (MapType.getCurrentMapType()) {
                case BAIDU:
                    if (baiduMapConfig != null){
                        latLng = baiduMapConfig.changeGPS84ToChinaGCJ02(gensetVO);
                        // isMove lets only the first good poll move the view; for example, with
                        // three successful polls all three refresh the marker but only the first
                        // calls toPoint.
                        if (isMove){
                            isMove = false;
                            baiduMapConfig.toPoint(latLng[0],latLng[1]);
                        }
                        baiduMapConfig.refreshMarker(gensetList);
                        showCheckedGenset(gensetList);
                    }
                    break;
                case GOOGLE:
                    if (googleMapConfig != null){
                        latLng = googleMapConfig.changeGPS84ToChinaGCJ02(gensetVO);
                        if (isMove){
                            isMove = false;
                            googleMapConfig.toPoint(latLng[0],latLng[1]);
                        }
                        googleMapConfig.refreshMarker(gensetList);
                        showCheckedGenset(gensetList);
                    }
                    break;
            }
        }
    }

    /**
     * A failed poll changes nothing on screen.
     */
    @Override
    public void getGensetDetailFailed(String errorMsg) {

    }
}
