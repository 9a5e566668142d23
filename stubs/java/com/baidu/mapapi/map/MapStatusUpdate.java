// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (Baidu Map is not served): a camera change.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) { this.mapStatus = mapStatus; }
}
