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

    /** The stand-in's answer for a point: found, with the coordinates as its address. */
    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
        // Baidu's service answers a place-name address, while this stub uses the coordinates to
        // four decimals (31.230416 gives "31.2304") and leaves addressDetail empty.
        address = String.format(java.util.Locale.US, "%.4f, %.4f", location.latitude, location.longitude);
    }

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
