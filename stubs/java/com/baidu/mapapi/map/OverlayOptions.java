// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions (Baidu Map is not served): builds an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
