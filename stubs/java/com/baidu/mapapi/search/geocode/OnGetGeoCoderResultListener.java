// Stand-in for Baidu Map search's com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener (Baidu search is not served).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
