/*
 * Converts coordinates between WGS-84, GCJ-02 and BD-09, and measures distances. The GCJ-02 steps
 * add or subtract the offset that delta builds from transformLat and transformLon. The BD-09 steps
 * perturb the point in polar form and shift it. The GensetVO helpers parse the unit's text
 * coordinates first and return {0, 0} when they are not numbers.
 */
package com.galvedex.teslayun.util;

import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

/**
 * 坐标换算：WGS-84（GPS）、GCJ-02（高德/谷歌中国）、BD-09（百度）。结果均为 {lat, lng}；中国境外不做偏移。
 */
public class GPSUtil {

    public static final double pi = Math.PI;
    public static final double x_pi = Math.PI * 3000.0 / 180.0;
    public static final double a = 6378245.0;
    public static final double ee = 0.00669342162296594323;
    private static final double EARTH_RADIUS = 6378137.0; //米

    /**
     * x and y are offsets from a reference point (lon - 105 and lat - 35, as delta passes them);
     * the result is a raw offset that delta scales to degrees.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * Turns the raw offsets into degrees. Latitude is divided by the meridian radius of curvature
     * at lat, and longitude by the radius of the parallel, both computed from a and ee. Returns
     * {dLat, dLon}.
     */
    private static double[] delta(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{dLat, dLon};
    }

    /**
     * WGS-84 → GCJ-02
     */
    public static double[] gps84_to_gcj02(double lat, double lon) {
        // Outside the bounds of outOfChina the point is returned unchanged.
        if (outOfChina(lat, lon)) return new double[]{lat, lon};
        double[] d = delta(lat, lon);
        return new double[]{lat + d[0], lon + d[1]};
    }

    /**
     * GCJ-02 → WGS-84（近似）
     */
    public static double[] gcj02_to_gps84(double lat, double lon) {
        if (outOfChina(lat, lon)) return new double[]{lat, lon};
        // The offset is evaluated at the GCJ-02 point instead of the unknown WGS-84 one, which is
        // why the result is only approximate.
        double[] d = delta(lat, lon);
        return new double[]{lat - d[0], lon - d[1]};
    }

    /**
     * GCJ-02 → BD-09
     */
    public static double[] gcj02_to_bd09(double lat, double lon) {
        // Works in polar form with lon as x and lat as y. The radius and angle get small sine and
        // cosine perturbations, then the result is shifted by 0.006 in latitude and 0.0065 in
        // longitude.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * BD-09 → GCJ-02
     */
    public static double[] bd09_to_gcj02(double lat, double lon) {
        // Removes the shift first, then subtracts perturbations evaluated at the shifted point
        // rather than at the original one.
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * WGS-84 → BD-09
     */
    public static double[] gps84_to_bd09(double lat, double lon) {
        double[] gcj = gps84_to_gcj02(lat, lon);
        return gcj02_to_bd09(gcj[0], gcj[1]);
    }

    /**
     * 机组的 GPS 坐标转百度坐标；坐标不是数字时为 {0, 0}。
     */
    public static double[] changeGPS84ToChinaBD09(GensetVO vo) {
        double[] latLng = latLng(vo);
        return latLng == null ? new double[2] : gps84_to_bd09(latLng[0], latLng[1]);
    }

    /**
     * 机组的 GPS 坐标转火星坐标（高德）；坐标不是数字时为 {0, 0}。
     */
    public static double[] changeGPS84ToChinaGCJ02(GensetVO vo) {
        double[] latLng = latLng(vo);
        return latLng == null ? new double[2] : gps84_to_gcj02(latLng[0], latLng[1]);
    }

    private static double[] latLng(GensetVO vo) {
        // Null when the genset is null or NumberUtil.isNumber rejects either text; the callers
        // turn null into {0, 0}.
        if (vo == null || !NumberUtil.isNumber(vo.getLat()) || !NumberUtil.isNumber(vo.getLng())) return null;
        return new double[]{Double.parseDouble(vo.getLat().trim()), Double.parseDouble(vo.getLng().trim())};
    }

    /**
     * 两点间球面距离（米）。
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula on a sphere of EARTH_RADIUS metres, where s is the central angle in
        // radians. Example: points 1 degree of latitude apart give s ≈ 0.017453, which is about
        // 111,319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
