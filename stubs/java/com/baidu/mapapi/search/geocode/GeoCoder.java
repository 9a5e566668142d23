// Stand-in for Baidu Map search's com.baidu.mapapi.search.geocode.GeoCoder (Baidu's service can't be reached here):
// a reverse geocode answers from the coordinates it is given (its address is "lat, lng"; no place names), later
// on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {}

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        handler.post(() -> {
            if (!destroyed && listener != null)
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location));
        });
        return true;
    }

    public void destroy() { destroyed = true; listener = null; }
}
