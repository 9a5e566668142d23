// Stand-in for Baidu Map search's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (Baidu search is not served).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private String address = "";
    private String sematicDescription = "";
    private LatLng location;
    private AddressComponent addressDetail = new AddressComponent();

    public ReverseGeoCodeResult() {}
    public ReverseGeoCodeResult(ERRORNO error) { super(error); }

    public String getAddress() { return address; }
    public String getSematicDescription() { return sematicDescription; }
    public LatLng getLocation() { return location; }
    public AddressComponent getAddressDetail() { return addressDetail; }

    public static class AddressComponent {
        public String countryName = "";
        public int countryCode;
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }
}
