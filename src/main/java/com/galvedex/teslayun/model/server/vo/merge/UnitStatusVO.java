/*
 * Carries one unit's id, name, host status text, alarm count and list of RealTime live data. The
 * string getters return "" for null, and getLiveData returns a new empty list for null. getUnitId
 * passes the boxed value through unchanged.
 */
package com.galvedex.teslayun.model.server.vo.merge;

import com.galvedex.teslayun.model.database.bean.RealTime;

import java.util.ArrayList;
import java.util.List;

/**
 * ユニットの実行ステータスと数
 * Unit execution status and number
 */
public class UnitStatusVO {

    /**
     * アラーム機群数
     */
    private int alarmCount;

    private String hostStatus;

    /**
     * ユニット名
     */
    private String unitName;

    /**
     * ユニットID
     */
    private Long unitId;

    /**
     * リアルタイムデータ Real-time data
     */
    private List<RealTime> liveData;

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public String getHostStatus() {
        return null == hostStatus ? "" : hostStatus;
    }

    public void setHostStatus(String hostStatus) {
        this.hostStatus = hostStatus;
    }

    public String getUnitName() {
        return null == unitName ? "" : unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<RealTime> getLiveData() {
        // The new list is not kept in the field, so adding to the returned list changes nothing
        // here.
        return null == liveData ? new ArrayList<RealTime>() : liveData;
    }

    public void setLiveData(List<RealTime> realTimeList) {
        this.liveData = realTimeList;
    }

    public Long getUnitId() {
        // May return null; unboxing the result into a long then throws a NullPointerException.
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }
}
