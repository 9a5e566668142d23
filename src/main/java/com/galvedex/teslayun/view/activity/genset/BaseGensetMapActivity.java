/*
 * Shared base for the genset map screens. It picks Baidu or Google from the language setting,
 * builds the matching map config over the shared gensetList, and shows chosen gensets as cards in
 * a RecyclerView. initViewData prepares the adapter first and then calls showMap, which creates
 * each type's config only once. Subclasses fill gensetList and call showCheckedGenset, and the
 * configs report back through the listener interfaces this class implements. Resume, pause and
 * destroy are passed on to the Baidu MapView and the configs.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.MapType;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.util.MapTypeUtil;
import com.galvedex.teslayun.view.activity.BaseActivity;
import com.galvedex.teslayun.view.adapter.GensetMapAddressAdapter;
import com.galvedex.teslayun.view.config.BaiduMapConfig;
import com.galvedex.teslayun.view.config.BaseMapConfig;
import com.galvedex.teslayun.view.config.GoogleMapConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图界面基类：按当前地图类型（百度/谷歌）创建地图，底部用卡片列表显示选中的机组
 * The layout must hold baiduMapView (MapView), googleMapLL (the Google map fragment's container) and
 * recyclerView (the info card list).
 */
public abstract class BaseGensetMapActivity extends BaseActivity implements BaseMapConfig.MapAddressListener,
        GensetDetailPresenter.IGetGensetDetail, GensetMapAddressAdapter.MapLocationListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created lazily by showMap, at most one per map type, and released and nulled in onDestroy.
     */
    BaiduMapConfig baiduMapConfig;
    GoogleMapConfig googleMapConfig;
    GensetMapAddressAdapter addressAdapter;
    /**
     * Gensets handed to the map configs; the configs keep this same list, so subclasses change it in
     * place.
     */
    List<GensetVO> gensetList = new ArrayList<>();
    /**
     * Whether the info card is showing, per map type, so the screen can hide its bars over it.
     */
    boolean isGoogleGensetInfoShow;
    boolean isBaiduGensetInfoShow;

    private MapView baiduMapView;

    @Override
    public void initViewData() {
        // 未选择过地图时：英文用谷歌地图，其它语言用百度地图
        MapType.setCurrentMapType(MapTypeUtil.isGoogleMap() ? MapType.GOOGLE : MapType.BAIDU);
        // TITLE_KEY names the screen that opened this one, so the card's detail button can go back
        // instead of opening the detail screen twice.
        addressAdapter = new GensetMapAddressAdapter(this, this, getIntent().getStringExtra("TITLE_KEY"));
        // Registers this activity as the adapter's listener, so card actions come back here.
        addressAdapter.setiGetGensetLisenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);
        // The card list stays hidden until showCheckedGenset has something to show.
        recyclerView.setVisibility(View.GONE);
        showMap();
    }

    /**
     * Creates the map of the current type once, and shows only that map's container.
     */
    void showMap() {
        // Both containers are looked up on every call so the one not in use can be hidden.
        baiduMapView = findViewById(R.id.baiduMapView);
        LinearLayout googleMapLL = findViewById(R.id.googleMapLL);
        switch (MapType.getCurrentMapType()) {
            case BAIDU:
                baiduMapView.setVisibility(View.VISIBLE);
                googleMapLL.setVisibility(View.GONE);
                // The guard keeps a repeated showMap call from building a second config over the
                // same map view.
                if (baiduMapConfig == null) {
                    baiduMapConfig = new BaiduMapConfig(this, baiduMapView, gensetList, this);
                }
                break;
            case GOOGLE:
                baiduMapView.setVisibility(View.GONE);
                googleMapLL.setVisibility(View.VISIBLE);
                if (googleMapConfig == null) {
                    SupportMapFragment mapFragment = SupportMapFragment.newInstance();
                    // commitNow attaches the fragment synchronously, so it is already in place
                    // when GoogleMapConfig is handed it.
                    getSupportFragmentManager().beginTransaction().replace(R.id.googleMapLL, mapFragment).commitNow();
                    googleMapConfig = new GoogleMapConfig(this, mapFragment, gensetList, this);
                }
                break;
        }
    }

    /**
     * 显示选中机组的信息卡片
     */
    void showCheckedGenset(List<GensetVO> list) {
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter gets a copy, so the caller can keep changing its own list without changing
        // the cards on screen.
        addressAdapter.setNewData(new ArrayList<>(list));
    }

    @Override
    public double[] getCurrentLocationLatLng() {
        switch (MapType.getCurrentMapType()) {
            case GOOGLE:
                if (googleMapConfig != null) {
                    return googleMapConfig.getCurrentLocationLatLng();
                }
                break;
            case BAIDU:
                if (baiduMapConfig != null) {
                    return baiduMapConfig.getCurrentLocationLatLng();
                }
                break;
        }
        // Falls back to {0, 0} when the current type has no config yet.
        return new double[]{0, 0};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView needs the activity's resume and pause passed on to it; the field stays
        // null until showMap has run.
        if (baiduMapView != null) {
            baiduMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baiduMapView != null) {
            baiduMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The configs stop location updates and release the map view.
        if (baiduMapConfig != null) {
            baiduMapConfig.onDestroy();
            baiduMapConfig = null;
        } else if (baiduMapView != null) {
            baiduMapView.onDestroy();
        }
        if (googleMapConfig != null) {
            googleMapConfig.onDestroy();
            googleMapConfig = null;
        }
        super.onDestroy();
    }
}
