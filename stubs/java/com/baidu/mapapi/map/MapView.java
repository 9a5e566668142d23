// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapView (Baidu Map is not served; a map can't render here):
// a plain empty FrameLayout that owns one BaiduMap, which keeps its overlays and camera state in memory.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public BaiduMap getMap() { return map; }

    /**
     * onResume and onPause do nothing here; the real view resumes and pauses its map drawing with
     * them.
     */
    public void onResume() {}
    public void onPause() {}

    /** After this the map drops its overlays and reports no more camera changes. */
    public void onDestroy() { map.destroy(); }
}
