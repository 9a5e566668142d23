// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.UiSettings (Baidu Map is not served): keeps the flags.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compassEnabled;

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }
}
