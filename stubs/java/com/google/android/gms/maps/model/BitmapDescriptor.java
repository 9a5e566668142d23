// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (the real map needs Play
// services): an icon, kept as the resource id or bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) { this.resourceId = resourceId; this.bitmap = bitmap; }

    public int getResourceId() { return resourceId; }
    public Bitmap getBitmap() { return bitmap; }
}
