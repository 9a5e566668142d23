// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (Baidu Map is not served): an icon, kept
// as the resource id or bitmap it was made from.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) { this.resourceId = resourceId; this.bitmap = bitmap; }

    public int getResourceId() { return resourceId; }
    public Bitmap getBitmap() { return bitmap; }
    /**
     * recycle does nothing here; the real descriptor frees its bitmap.
     */
    public void recycle() {}
}
