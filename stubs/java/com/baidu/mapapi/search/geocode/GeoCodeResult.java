// Stand-in for Baidu Map search's com.baidu.mapapi.search.geocode.GeoCodeResult (Baidu search is not served).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private LatLng location;
    private String address;

    public GeoCodeResult() {}
    public GeoCodeResult(ERRORNO error) { super(error); }

    public LatLng getLocation() { return location; }
    public String getAddress() { return address; }
}
