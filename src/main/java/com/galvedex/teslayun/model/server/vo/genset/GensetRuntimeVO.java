/*
 * Holds generator run-time figures for a unit: current and per-run durations, timing dates, and
 * run versus cumulative electricity, oil, emission and efficiency values, all as preformatted
 * strings. It nests itself twice. total holds the cumulative figures as another instance, and list
 * holds child entries, so one response can form a tree. Time, date and host-id getters fall back
 * to an empty string, while the energy, oil, emission and efficiency getters fall back to "--" so
 * a missing value can be shown as is.
 */
package com.galvedex.teslayun.model.server.vo.genset;

import java.util.ArrayList;
import java.util.List;

public class GensetRuntimeVO {
    private Long id;
    private String nowTime; //当前时间,格式保留两位小数
    private String lastUpdateDate; //最后一次运行时长据更新时间
    private String runTime; //本次运行时长,格式保留两位小数
    private String runDate; //开始计时时间,格式是 yyyy-mm-dd hh:mi:ss
    private String hostId; //控制板 ID
    private Long unitId; //机组 ID
    private String viewNowTime; //为了不偏移,单独使用当前时间，格式保留两位小数
    private String viewTime; //视图显示总运行时间,格式保留两位小数
    private String totalElec; //累计发电量
    private String rumElec; //运行发电量
    private String runOil; //运行油耗
    private String totalOil; //累计油耗
    private String runEmission; //运行碳排放
    private String totalEmission; //累计碳排放
    private String runEfficiency;//运行效率
    private String todayEfficiency;//今日效率
    /**
     * Can be null, and getTotal returns it unchanged, unlike the String getters; check for null
     * before reading the cumulative figures.
     */
    private GensetRuntimeVO total; //累计数据
    private String allTime; //累计运行时间

    /**
     * Package-private, so classes in this package can read the field directly and see null where
     * getList would not.
     */
    List<GensetRuntimeVO> list;

    public List<GensetRuntimeVO> getList() {
        // When the field is null, each call returns a new empty ArrayList that is not stored.
        // Items added to that list are lost, so use setList to attach entries.
        return list == null ? new ArrayList<GensetRuntimeVO>() : list;
    }

    public GensetRuntimeVO getTotal() {
        return total;
    }

    public void setTotal(GensetRuntimeVO total) {
        this.total = total;
    }

    public String getAllTime() {
        return allTime == null ? "" : allTime;
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }

    public void setList(List<GensetRuntimeVO> list) {
        this.list = list;
    }

    public String getHostId() {
        return hostId == null ? "" : hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public Long getId() {
        // Boxed, so it can be null, like unitId.
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate == null ? "" : lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getNowTime() {
        return nowTime == null ? "" : nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getRunDate() {
        return runDate == null ? "" : runDate;
    }

    public void setRunDate(String runDate) {
        this.runDate = runDate;
    }

    public String getRunTime() {
        return runTime == null ? "" : runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getViewNowTime() {
        return viewNowTime == null ? "" : viewNowTime;
    }

    public void setViewNowTime(String viewNowTime) {
        this.viewNowTime = viewNowTime;
    }

    public String getViewTime() {
        return viewTime == null ? "" : viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public String getTotalElec() {
        // A missing figure reads as "--" rather than "", so isEmpty() never detects absence here.
        // Compare with "--" instead, the same for the run-value getters below.
        return totalElec == null ? "--" : totalElec;
    }

    public void setTotalElec(String totalElec) {
        this.totalElec = totalElec;
    }

    public String getRumElec() {
        return rumElec == null ? "--" : rumElec;
    }

    public void setRumElec(String rumElec) {
        this.rumElec = rumElec;
    }

    public String getRunOil() {
        return runOil == null ? "--" : runOil;
    }

    public void setRunOil(String runOil) {
        this.runOil = runOil;
    }

    public String getTotalOil() {
        return totalOil == null ? "--" : totalOil;
    }

    public void setTotalOil(String totalOil) {
        this.totalOil = totalOil;
    }

    public String getRunEmission() {
        return runEmission == null ? "--" : runEmission;
    }

    public void setRunEmission(String runEmission) {
        this.runEmission = runEmission;
    }

    public String getTotalEmission() {
        return totalEmission == null ? "--" : totalEmission;
    }

    public void setTotalEmission(String totalEmission) {
        this.totalEmission = totalEmission;
    }

    public String getRunEfficiency() {
        return runEfficiency == null ? "--" : runEfficiency;
    }

    public void setRunEfficiency(String runEfficiency) {
        this.runEfficiency = runEfficiency;
    }

    public String getTodayEfficiency() {
        // Same "--" fallback as the other efficiency, oil, emission and electricity getters.
        return todayEfficiency == null ? "--" : todayEfficiency;
    }

    public void setTodayEfficiency(String todayEfficiency) {
        this.todayEfficiency = todayEfficiency;
    }
}
