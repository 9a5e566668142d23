// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory (Baidu Map is not served).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    /**
     * No bitmap is decoded here, so getBitmap gives null for a resource icon, unlike the real
     * factory, which loads the resource.
     */
    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId, null); }
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(0, bitmap); }
}
