/*
 * Enumerates two map providers with integer codes 0 and 1 and holds one static current selection,
 * BAIDU by default, read and replaced by every caller through getCurrentMapType and
 * setCurrentMapType.
 */
package com.galvedex.teslayun.enums;

/**
 * 该类为地图类型:
 * BAIDU:表示使用百度地图类型
 * GOOGLE:表示Google地图类型
 */
public enum MapType {

    /*** 百度地图 */
    BAIDU(0),
    /*** Google地图 */
    GOOGLE(1);

    private int value;
    private static MapType mMapType = MapType.BAIDU;    //默认为百度地图

    MapType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MapType getCurrentMapType(){
        return mMapType;
    }

    public static void setCurrentMapType(MapType mapType){
        mMapType = mapType;
    }

}
