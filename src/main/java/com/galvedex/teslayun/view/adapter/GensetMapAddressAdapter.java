/*
 * Binds GensetVO units into map information cards showing name, cat id, an address looked up from
 * the unit's coordinates, a coloured status badge and an alarm count. Each card's buttons open the
 * unit's detail or real-time screens, refresh the unit, or start navigation to it. A refresh
 * stores the tapped adapter position and asks GensetDetailPresenter for the unit; its success
 * callback forwards the result to an optional listener and then replaces the row at that position.
 * The host supplies the user's location through MapLocationListener, and setGensetVO and
 * setShowCatId change flags that take effect when they re-bind the rows.
 */
package com.galvedex.teslayun.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.enums.MapType;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.app.AddressPresenter;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.util.GPSUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;

/**
 * 地图地址第一界面
 */
public class GensetMapAddressAdapter extends BaseQuickAdapter<GensetVO, BaseViewHolder> implements GensetDetailPresenter.IGetGensetDetail {

    /**
     * Must return a two-element latitude and longitude array; both values being zero is treated as
     * no location yet.
     */
    private MapLocationListener mapLocationListener;
    private boolean isShowRefresh = true;
    //是否显示猫id
    private boolean isDefault = false;
    /**
     * Consulted only when isDefault is false: true shows the raw host id, false shows a
     * no-permission text in its place.
     */
    private boolean isShowCatId = false;
    /**
     * Optional; when it stays null, presenter results only update the row.
     */
    private GensetDetailPresenter.IGetGensetDetail iGetGensetDetail;

    public void setShowRefresh(boolean showRefresh) {
        isShowRefresh = showRefresh;
    }

    /**
     * Adapter position of the last refresh tap; there is only one slot, so each result is written
     * to whichever row was tapped last before it arrived.
     */
    private int position;

    /**
     * Class name of the hosting screen; when it is GensetDetailHomeActivity, the detail button
     * closes the current activity instead of opening another one.
     */
    private String className;

    private GensetDetailPresenter presenter;

    /**
     * The Context argument only feeds the presenter; binding uses the base adapter's own mContext
     * field.
     */
    public GensetMapAddressAdapter(MapLocationListener mapLocationListener, Context mContext, String clsName) {
        super(R.layout.adapter_map_address);
        this.mapLocationListener = mapLocationListener;
        className = clsName;
        presenter = new GensetDetailPresenter(mContext, this);
    }

    /**
     * Only the default flag is copied from the given unit; every row is then re-bound to apply it.
     */
    public void setGensetVO(GensetVO gensetVO) {
        isDefault = gensetVO.isDefault();
        notifyDataSetChanged();
    }

    public void setShowCatId(boolean showCatId) {
        isShowCatId = showCatId;
        notifyDataSetChanged();
    }

    public void setiGetGensetLisenter(GensetDetailPresenter.IGetGensetDetail iGetGensetDetail) {
        this.iGetGensetDetail = iGetGensetDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, GensetVO item) {
        ImageView refreshIV = helper.getView(R.id.refreshIV);
        helper.setText(R.id.nameTV, item.getUnitName());

        // Three cases: a default unit shows its cat id through Utils.getCatId, otherwise the raw
        // host id or a no-permission text depending on isShowCatId.
        if (isDefault) {
            helper.setText(R.id.catIdTV, LanguageUtil.getLanguageContent("menuteslayuncatmanage", "云猫") + ":" + Utils.getCatId(item.getHostId()));
        } else {
            if (isShowCatId) {
                helper.setText(R.id.catIdTV, LanguageUtil.getLanguageContent("menuteslayuncatmanage", "云猫") + ":" + item.getHostId());
            } else {
                helper.setText(R.id.catIdTV, LanguageUtil.getLanguageContent("menuteslayuncatmanage", "云猫") + ":" + LanguageUtil.getLanguageContent("appnoauthoritysee"));
            }
        }

        // Any user language other than zh_CN resolves the address through Google and zh_CN through
        // Baidu; a new presenter is made on every bind, and a failure leaves the address text
        // unchanged.
        if (!"zh_CN".equals(LanguageUtil.getUserSetLanguage())) {
            AddressPresenter addressPresenter = new AddressPresenter(mContext, new AddressPresenter.IGetAddressByLatLng() {
                @Override
                public void getAddressSuccess(String address) {
                    helper.setText(R.id.addressTV, LanguageUtil.getLanguageContent("gensetaddress", "地址") + ":" + address);
                }

                @Override
                public void getAddressFailed(String failed) {

                }
            });
            addressPresenter.getAddressFromGoogle(item.getLat(), item.getLng());
        } else {
            AddressPresenter addressPresenter = new AddressPresenter(mContext, new AddressPresenter.IGetAddressByLatLng() {
                @Override
                public void getAddressSuccess(String address) {
                    helper.setText(R.id.addressTV, LanguageUtil.getLanguageContent("gensetaddress", "地址") + ":" + address);
                }

                @Override
                public void getAddressFailed(String failed) {

                }
            });
            addressPresenter.getAddressFromBaidu(item.getLat(), item.getLng());
        }

        String info;
        int res;
        int ret;
        // Status codes map to badges: "0" is running in green, "2" or "3" stopped in orange, "1"
        // offline in grey, and any other value, null included, gets a grey badge with empty text.
        if ("0".equals(item.getUnitStatus())) {
            info = LanguageUtil.getLanguageContent("unitrun", "运行");
            res = R.drawable.corner_bg_green_state;
            ret = R.color.status_green;
        } else if ("2".equals(item.getUnitStatus()) || "3".equals(item.getUnitStatus())) {
            info = LanguageUtil.getLanguageContent("unitstop", "停机");
            res = R.drawable.corner_bg_orange_state;
            ret = R.color.status_orange;
        } else {
            info = "1".equals(item.getUnitStatus()) ? LanguageUtil.getLanguageContent("hostoffline", "离线") : "";
            ret = R.color.status_gray;
            res = R.drawable.corner_bg_gray_state;
        }

        TextView statusTV = helper.getView(R.id.statusTV);
        statusTV.setTextColor(ContextCompat.getColor(mContext, ret));
        statusTV.setBackgroundResource(res);
        statusTV.setText(info);

        TextView alarmTV = helper.getView(R.id.alarmTV);
        if (item.getAlarmCount() > 0) {
            // Count and label are joined with no space, e.g. 4 alarms give "4" followed by the
            // label.
            alarmTV.setText(item.getAlarmCount() + LanguageUtil.getLanguageContent("unitalarm", "报警"));
            alarmTV.setVisibility(View.VISIBLE);
        } else {
            alarmTV.setVisibility(View.GONE);
        }

        helper.getView(R.id.detailLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = GensetDetailHomeActivity.class.getName();
                if (name.equals(className)) {
                    AppManager.getAppManager().finishActivity();
                } else {
                    Intent intent = new Intent(mContext, GensetDetailHomeActivity.class);
                    intent.putExtra(GensetVO.class.getName(), item);
                    mContext.startActivity(intent);
                }
            }
        });
        helper.getView(R.id.realTimeLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RealTimeInfoActivity.class);
                intent.putExtra(GensetVO.class.getName(), item);
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.refreshLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position = helper.getAdapterPosition();
                presenter.getGensetDetail(item.getId());
            }
        });

        helper.getView(R.id.toAddressLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double[] currentLocationLatLng = mapLocationListener.getCurrentLocationLatLng();
                // An exact (0, 0) pair means the location has not been obtained yet, so navigation
                // is refused with a toast.
                if (currentLocationLatLng[0] == 0 && currentLocationLatLng[1] == 0) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("gettingcurrentlocation", "还未获取到当前位置，请稍后！"));
                    return;
                }

                // Only BAIDU and GOOGLE are handled; for any other map type the tap does nothing.
                switch (MapType.getCurrentMapType()) {
                    case BAIDU:
                        // Failures to start the navigation app are printed and swallowed, so the
                        // tap then has no visible effect.
                        try {
                            goToNaviMap(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case GOOGLE:
                        try {
                            // Google navigation is requested by URI with latitude and longitude,
                            // limited to the Google Maps package, and started only if
                            // resolveActivity finds a handler.
                            Uri mUri = Uri.parse("google.navigation:q=" + item.getLat() + "," + item.getLng());
                            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                            mIntent.setPackage("com.google.android.apps.maps");
                            if (mIntent.resolveActivity(mContext.getPackageManager()) != null) {//可以接收
                                mContext.startActivity(mIntent);
                            } else {
                                Toaster.showLong("Google Maps has not been installed！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Prefers Baidu Maps when installed, otherwise AutoNavi, and does nothing when neither is
     * present; coordinates are converted with GPSUtil to BD-09 for Baidu or GCJ-02 for AutoNavi
     * before the URI is built.
     */
    private void goToNaviMap(GensetVO item) {
        AppUtils.AppInfo bdMaps = AppUtils.getAppInfo("com.baidu.BaiduMap");
        AppUtils.AppInfo gdMaps = AppUtils.getAppInfo("com.autonavi.minimap");
        if (bdMaps != null) {
            double[] doubles = GPSUtil.changeGPS84ToChinaBD09(item);
            Intent intent = new Intent();
            // The converted pair is written as latitude then longitude after latlng:, with the
            // unit address as the destination name and driving mode.
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                    + doubles[0] + "," + doubles[1] + "|name:" + item.getUnitAddress() + "&mode=driving&" +
                    "src=andr.baidu.openAPIdemo"));
            ActivityUtils.startActivity(intent);
        } else if (gdMaps != null) {
            double[] doubles = GPSUtil.changeGPS84ToChinaGCJ02(item);
            // The AutoNavi URI carries the converted lat and lon, the unit address as keywords and
            // fixed dev and style values, and is sent only to the AutoNavi package.
            StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=amap");
            stringBuffer.append("&lat=").append(doubles[0]).append("&lon=").append(doubles[1]).append("&keywords=" + item.getUnitAddress()).append("&dev=0&style=2");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.autonavi.minimap");
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Forwards first, then setData replaces the item at the stored position and refreshes that
     * row, so the listener sees the result before the list changes.
     */
    @Override
    public void getGensetDetailSuccess(GensetVO gensetDetailVOList) {
        if (iGetGensetDetail != null) {
            iGetGensetDetail.getGensetDetailSuccess(gensetDetailVOList);
        }
        setData(position, gensetDetailVOList);
    }

    /**
     * Failures are only forwarded; the row keeps its old data.
     */
    @Override
    public void getGensetDetailFailed(String failed) {
        if (iGetGensetDetail != null) {
            iGetGensetDetail.getGensetDetailFailed(failed);
        }
    }

    /**
     * Implemented by the host to report the user's current position for the navigation buttons.
     */
    public interface MapLocationListener {
        double[] getCurrentLocationLatLng();
    }
}
