/*
 * Holds the map behaviour shared by the config classes. refreshMarker filters genset records to
 * those with numeric coordinates, converts them to GCJ-02 when the Baidu map is active, and hands
 * each one, then the whole accepted list, to the subclass's createPoint. The class also chooses
 * marker icons and cluster labels, remembers the checked genset, and supplies the playback speed
 * and the per-step geometry that route replay uses.
 */
package com.galvedex.teslayun.view.config;

import android.content.Context;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.MapType;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.GPSUtil;
import com.galvedex.teslayun.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapConfig {

    /**
     * 点与点间的距离
     */
    private static final double DISTANCE = 0.00002;

    private static final String TAG = "BaseMapConfig";

    /**
     * Milliseconds the playback thread sleeps per step; setSpeed lowers it for faster replay.
     */
    protected int TIME_INTERVAL = 20;

    private GensetVO checkedGensetVO;

    MapAddressListener mapAddressListener;

    Context context;

    List<GensetVO> gensetList = new ArrayList<>();

    public void uncheckedTempMarker() {
        this.checkedGensetVO = null;
    }

    public void setCheckedGensetVO(GensetVO checkedGensetVO) {
        this.checkedGensetVO = checkedGensetVO;
    }

    public GensetVO getCheckedGensetVO() {
        return checkedGensetVO;
    }

    public void refreshMarker(List<GensetVO> gensetList) {
        List<GensetVO> newGensetList = new ArrayList<>();

        // Each record is checked by parsing and by NumberUtil.isNumber; a record that fails either
        // check is skipped and left out of newGensetList.
        try {
            if (gensetList != null) {
                for (GensetVO vo : gensetList) {
                    try {
                        Double.parseDouble(vo.getLat());
                        Double.parseDouble(vo.getLng());
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                        continue;
                    }

                    if (!NumberUtil.isNumber(vo.getLat()) || !NumberUtil.isNumber(vo.getLng())) {
                        continue;
                    }

                    double[] latLngs = changeGPS84ToChinaGCJ02(vo);
                    // The subclass gets converted coordinates, while the record itself keeps its
                    // raw values.
                    createPoint(latLngs[0], latLngs[1], vo);
                    newGensetList.add(vo);
                }

                // After the per-point calls, the subclass receives all accepted records in one
                // call.
                createPoint(newGensetList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取图标
    int getMarkerRes(boolean isChecked, GensetVO gensetVO) {
        // Icon choice: checked gives red_checked, an alarm gives red, status "1" gives gray,
        // status "2" or "3" gives orange, and anything else, including a null genset, gives green.
        int resource = R.drawable.marker_green;

        if (gensetVO != null) {
            if (isChecked) {
                resource = R.drawable.marker_red_checked;
            } else {
                if ("1".equals(gensetVO.getUnitStatus())) {
                    resource = R.drawable.marker_gray;
                } else if ("2".equals(gensetVO.getUnitStatus()) || "3".equals(gensetVO.getUnitStatus())) {
                    resource = R.drawable.marker_orange;
                }

                // An alarm count above zero overrides the status colour, but not the checked icon.
                if (gensetVO.getAlarmCount() > 0) {
                    resource = R.drawable.marker_red;
                }
            }
        }

        return resource;
    }

    //获取聚合标签
    String getClusterText(int clusterNum) {
        String clusterNumText;

        // Examples: 0 shows "1", 42 shows "42", and 100 or more shows "99+".
        if (clusterNum == 0) {
            clusterNumText = "1";
        } else if (clusterNum < 100) {
            clusterNumText = String.valueOf(clusterNum);
        } else {
            clusterNumText = "99+";
        }

        return clusterNumText;
    }

    public double[] changeGPS84ToChinaGCJ02(GensetVO vo) {
        // Throws NumberFormatException for non-numeric text. Coordinates are converted only when
        // the Baidu map type is active; otherwise they are returned unchanged as [lat, lng].
        double lat = Double.parseDouble(vo.getLat());
        double lng = Double.parseDouble(vo.getLng());

        double[] latLngs = new double[2];

        if(MapType.getCurrentMapType() == MapType.BAIDU){
            latLngs = GPSUtil.gps84_to_gcj02(lat, lng);
        }else{
            latLngs[0] = lat;
            latLngs[1] = lng;
        }

        return latLngs;
    }

    public void setSpeed(int speedLevel) {
        // Speed levels 0 to 4 give 20, 10, 5, 2 and 1 ms per step; any other level leaves the
        // interval unchanged.
        switch (speedLevel){
            case 0:
                TIME_INTERVAL = 20;
                break;
            case 1:
                TIME_INTERVAL = 10;
                break;
            case 2:
                TIME_INTERVAL = 5;
                break;
            case 3:
                TIME_INTERVAL = 2;
                break;
            case 4:
                TIME_INTERVAL = 1;
                break;
        }
    }

    public double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DISTANCE;
        }
        // Both step functions split a step of length DISTANCE along the line: x = DISTANCE /
        // sqrt(1 + slope²) and y = DISTANCE * |slope| / sqrt(1 + slope²). For slope 0.75, x =
        // 0.000016 and y = 0.000012.
        return Math.abs(DISTANCE / slope / Math.sqrt(1 / (slope * slope) + 1));
    }

    public double getYMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    public double getInterception(double slope, double y, double x) {
        // Intercept b of lat = slope * lng + b. For example, slope 2 through (lat 31, lng 121)
        // gives 31 - 242 = -211.
        double intercept = y - slope * x;
        return intercept;
    }

    public abstract void toPoint(double lat, double lng);
    public abstract double[] getCurrentLocationLatLng();

    abstract void createPoint(double lat, double lng, GensetVO gensetVO);
    abstract void createPoint(List<GensetVO> gensetList);

    /**
     * Called by the travel subclass once route playback completes its last segment.
     */
    public interface TravelPlayListener {
        void travelPlayEnd();
    }

    public interface MapAddressListener {
        void getMapAddressInfo(String province, String city, String district, String gensetId, String address, float zoom, double lat, double lng, String poiId);

        void showGensetInfo(List<GensetVO> gensetVOList);

        void dismissGensetInfo();
    }

}
