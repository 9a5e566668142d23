/*
 * Bundles a summary of generator sets by state with two lists of GensetVO entries for one
 * response. The states are running, stopped, alarmed and offline, plus a total and a run
 * percentage. Every value is only stored and returned. Nothing here derives runPercent or
 * unitCount from the other counts, so whoever fills the object must keep them consistent.
 */
package com.galvedex.teslayun.model.server.vo.genset;

import java.io.Serializable;
import java.util.List;

public class GensetStatisticsVO implements Serializable {

    private int runCount;//运转机组

    private int stopCount;//停机数量

    private int alarmCount;//告警机组

    private int offlineCount;//离线数量

    private int unitCount;//机组总数

    private String runPercent;//机组运转百分比

    /**
     * Both lists are stored by reference as passed to the setters, not copied, and stay null until
     * set; the class does not relate list to statisList or to the counts.
     */
    private List<GensetVO> list;

    private List<GensetVO> statisList;

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public int getStopCount() {
        return stopCount;
    }

    public void setStopCount(int stopCount) {
        this.stopCount = stopCount;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }

    public String getRunPercent() {
        return runPercent;
    }

    public void setRunPercent(String runPercent) {
        this.runPercent = runPercent;
    }

    public List<GensetVO> getList() {
        return list;
    }

    public void setList(List<GensetVO> list) {
        this.list = list;
    }

    public List<GensetVO> getStatisList() {
        return statisList;
    }

    public void setStatisList(List<GensetVO> statisList) {
        this.statisList = statisList;
    }
}
