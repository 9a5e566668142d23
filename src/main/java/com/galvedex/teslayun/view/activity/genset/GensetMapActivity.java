/*
 * Shows gensets as markers on a Google or Baidu map, picked by MapType, and filters them by three
 * status tags plus an alarm tag. Each tag click toggles a status code in statusList or sets
 * alarmCount, then refreshUnitMaker sends the joined codes and alarm flag to
 * GensetMapStatPresenter, whose success callback redraws the markers of the active map. Map
 * position reports through getMapAddressInfo and the refresh button trigger the same reload.
 * Picking a genset on the search screen resets the filters and centres the map on it, and while
 * the panel of selected gensets is open the toolbar and tag bar stay hidden.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.enums.MapType;
import com.galvedex.teslayun.model.server.vo.TabEntity;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetMapStatPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.MTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 地图
 */
public class GensetMapActivity extends BaseGensetMapActivity implements GensetMapStatPresenter.IGensetMapStat {

    @BindView(R.id.refreshIV)
    public ImageView refreshIV;
    @BindView(R.id.rightIV)
    public ImageView rightIV;
    @BindView(R.id.titleTV)
    public TextView titleTV;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.commonTabLayout)
    LinearLayout commonTabLayout;
    @BindView(R.id.alarmTag)
    MTagView alarmTag;
    @BindView(R.id.offlineTag)
    MTagView offlineTag;
    @BindView(R.id.runTag)
    MTagView runTag;
    @BindView(R.id.stopTag)
    MTagView stopTag;


    /**
     * Status codes sent as the filter: "0" is the run tag and "3" the stop tag, both on at start;
     * "1" is offline and starts off; a search pick resets the tags to these.
     */
    private List<String> statusList = new ArrayList<String>() {
        {
            add("0");
            add("3");
        }
    };
    /**
     * 1 while the alarm tag is selected, null otherwise; null together with an empty statusList
     * means no request is made.
     */
    private Integer alarmCount;
    private GensetMapStatPresenter gensetMapStatPresenter;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private float mapLevel;
    private double lat;
    private double lng;
    private boolean isLoadFinish = false;
    /**
     * Set only by the refresh button so getGensetSuccess knows to toast; every click clears it
     * first.
     */
    private boolean isClickRefresh = false;
    /**
     * Localized labels with fallback text; initViewData wraps each in a TabEntity.
     */
    private String[] mTitles = {LanguageUtil.getLanguageContent("systemall", "全部"), LanguageUtil.getLanguageContent("unitalarm", "报警"),
            LanguageUtil.getLanguageContent("unitrun", "运行"),
            LanguageUtil.getLanguageContent("unitstop", "停机"),
            LanguageUtil.getLanguageContent("hostoffline", "离线"),};

    @Override
    public void initViewData() {
        super.initViewData();
        titleTV.setText(LanguageUtil.getLanguageContent("gensetmap", "地图查看机组"));
        rightIV.setVisibility(View.VISIBLE);
        refreshIV.setVisibility(View.VISIBLE);
        ArrayList<TabEntity> tabEntityList = new ArrayList<>();
        for (String title : mTitles) {
            tabEntityList.add(new TabEntity(title, 0, 0));
        }
        // Run and stop start selected to match the initial codes "0" and "3" in statusList.
        runTag.setSelect(true);
        stopTag.setSelect(true);
        gensetMapStatPresenter = new GensetMapStatPresenter(this, this);
        addressAdapter.setShowRefresh(false);
    }

    @Override
    void showMap() {
        // After the base map is shown, toolbar and tag bar are hidden while the active provider's
        // info panel is open and shown otherwise; Google and Baidu keep separate flags.
        super.showMap();
        switch (MapType.getCurrentMapType()) {
            case GOOGLE:
                if (isGoogleGensetInfoShow) {
                    toolbar.setVisibility(View.GONE);
                    commonTabLayout.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                    commonTabLayout.setVisibility(View.VISIBLE);
                }
                break;
            case BAIDU:
                if (isBaiduGensetInfoShow) {
                    toolbar.setVisibility(View.GONE);
                    commonTabLayout.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                    commonTabLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 处理返回、搜索、刷新及状态筛选的点击
     *
     * @param view
     */
    @OnClick({R.id.refreshIV, R.id.leftIV, R.id.rightIV, R.id.offlineTag, R.id.alarmTag, R.id.runTag, R.id.stopTag})
    public void clickRightListener(View view) {
        isClickRefresh = false;
        switch (view.getId()) {
            case R.id.leftIV:
                finish();
                break;
            case R.id.rightIV:
                startActivityForResult(new Intent(this, GensetMapSearchActivity.class), RequestCodeConstant.MAP_SEARCH_GENSET);
                break;
            case R.id.offlineTag:
                // Each status tag toggles its code in statusList and then the tag's own look, so
                // list and tag stay in step; e.g. with ["0","3"], a run click leaves ["3"].
                if (statusList.contains("1")) {
                    statusList.remove("1");
                } else {
                    statusList.add("1");
                }
                offlineTag.onClick(view);
                refreshUnitMaker();
                break;
            case R.id.refreshIV:
                isClickRefresh = true;
                refreshUnitMaker();
                break;
            case R.id.runTag:
                if (statusList.contains("0")) {
                    statusList.remove("0");
                } else {
                    statusList.add("0");
                }
                runTag.onClick(view);
                refreshUnitMaker();
                break;
            case R.id.stopTag:
                if (statusList.contains("3")) {
                    statusList.remove("3");
                } else {
                    statusList.add("3");
                }
                stopTag.onClick(view);
                refreshUnitMaker();
                break;
            case R.id.alarmTag:
                // The tag is toggled before isSelect is read, so alarmCount follows the new state.
                alarmTag.onClick(view);
                if (alarmTag.isSelect()) {
                    alarmCount = 1;
                } else {
                    alarmCount = null;
                }
                refreshUnitMaker();
                break;
        }

    }

    /**
     * 刷新状态
     */
    private void refreshUnitMaker() {
        // With nothing selected the markers are cleared locally without a request; e.g. run, stop
        // and offline all off with alarm off gives a blank string and a null count.
        String statuss = StringUtils.join(statusList);
        if (StringUtils.isBlank(statuss) && alarmCount == null) {
            switch (MapType.getCurrentMapType()) {
                case GOOGLE:
                    googleMapConfig.refreshMarker(new ArrayList<>());
                    break;
                case BAIDU:
                    baiduMapConfig.refreshMarker(new ArrayList<>());
                    break;
            }
        } else {
            gensetMapStatPresenter.getGensetMapStat(statuss, alarmCount, false);
        }
    }

    @Override
    public void getGensetSuccess(List<GensetVO> data) {
        // The flag is cleared after the toast, so later loads from map moves don't toast again.
        if (isClickRefresh) {
            Toaster.showLong(LanguageUtil.getLanguageContent("unitlocationrefreshsuccess"));
            isClickRefresh = false;
        }
        // Only the active provider's markers are replaced with the returned list.
        switch (MapType.getCurrentMapType()) {
            case GOOGLE:
                googleMapConfig.refreshMarker(data);
                break;
            case BAIDU:
                baiduMapConfig.refreshMarker(data);
                break;
        }
    }

    @Override
    public void getGensetFailed(String errorMessage) {
        Toaster.showLong(errorMessage);
    }


    @Override
    public void getMapAddressInfo(String country, String province, String city, String district, String street, float mapLevel, double lat, double lng, String dateTime) {
        // Keeps the reported position and reloads the markers with the current filters.
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.mapLevel = mapLevel;
        this.lat = lat;
        this.lng = lng;
        refreshUnitMaker();
    }

    @Override
    public void showGensetInfo(List<GensetVO> gensetVOList) {
        // Marks the panel open for the active provider so showMap keeps the toolbar and tag bar
        // hidden; showCheckedGenset fills the panel list.
        recyclerView.setVisibility(View.VISIBLE);
        showCheckedGenset(gensetVOList);
        switch (MapType.getCurrentMapType()) {
            case GOOGLE:
                isGoogleGensetInfoShow = true;
                break;
            case BAIDU:
                isBaiduGensetInfoShow = true;
                break;
        }
    }

    @Override
    public void dismissGensetInfo() {
        // Restores toolbar and tag bar directly and clears the active provider's flag.
        toolbar.setVisibility(View.VISIBLE);
        commonTabLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        switch (MapType.getCurrentMapType()) {
            case GOOGLE:
                isGoogleGensetInfoShow = false;
                break;
            case BAIDU:
                isBaiduGensetInfoShow = false;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen signals a picked unit with result code MAP_SEARCH_GENSET, the same code used as
        // the request code; any other result is ignored.
        if (RequestCodeConstant.MAP_SEARCH_GENSET == resultCode) {
            // The extra is read without a null check, so a search result with this code must carry
            // the genset.
            GensetVO gensetVO = (GensetVO) data.getSerializableExtra(GensetVO.class.getName());
            List<GensetVO> list = new ArrayList<>();
            list.add(gensetVO);
            // A genset without numeric coordinates is ignored; otherwise the filters return to
            // their start state, run and stop on and offline and alarm off, before the map moves.
            if (NumberUtil.isNumber(gensetVO.getLat()) && NumberUtil.isNumber(gensetVO.getLng())) {
                statusList.clear();
                statusList.add("0");
                statusList.add("3");
                alarmCount = null;
                runTag.setSelect(true);
                stopTag.setSelect(true);
                offlineTag.setSelect(false);
                alarmTag.setSelect(false);
                switch (MapType.getCurrentMapType()) {
                    case GOOGLE:
                        // Coordinates go through changeGPS84ToChinaGCJ02 and the two result values
                        // are passed to toPoint; Google marks the pick, moves and calls
                        // onCameraIdle(true), while Baidu moves, runs geoCodeToAddress and marks
                        // the pick last.
                        double[] doubles = googleMapConfig.changeGPS84ToChinaGCJ02(gensetVO);
                        googleMapConfig.setCheckedGensetVO(gensetVO);
                        googleMapConfig.toPoint(doubles[0], doubles[1]);
                        googleMapConfig.onCameraIdle(true);
                        showCheckedGenset(list);
                        break;
                    case BAIDU:
                        double[] doubles1 = baiduMapConfig.changeGPS84ToChinaGCJ02(gensetVO);
                        baiduMapConfig.toPoint(doubles1[0], doubles1[1]);
                        baiduMapConfig.geoCodeToAddress();
                        baiduMapConfig.setCheckedGensetVO(gensetVO);
                        showCheckedGenset(list);
                        break;
                }
            }
        }
    }

    /**
     * Detail results are not handled on this screen.
     */
    @Override
    public void getGensetDetailSuccess(GensetVO data) {

    }

    @Override
    public void getGensetDetailFailed(String errorMessage) {

    }

    @Override
    public int contentViewResID() {
        // Layout holding the map, toolbar and tag bar bound above.
        return R.layout.activity_genset_map;
    }
}
