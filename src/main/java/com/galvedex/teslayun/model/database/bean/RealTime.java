/*
 * Plain bean shared by two kinds of rows in one table, value rows and type rows, which differ only
 * in realTimeType. Both kinds repeat the same id, so a row is identified by key instead. The other
 * fields carry display metadata, the current value with its unit, range and status texts, and time
 * texts, all stored as given without conversion.
 */
package com.galvedex.teslayun.model.database.bean;

import java.io.Serializable;

/**
 * 实时数据变量（表 REAL_TIME），也是服务器返回的 JSON。
 * 值记录（realTimeType 为 null）与类型记录（realTimeType = REAL_TIME_TYPE）共用同一个 id，
 * 所以主键是另一列自增的 key（_id），id 只是普通列。
 */
public class RealTime implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Marks type rows. It is spliced unquoted into SQL (RealTimeDBHelper.deleteAllRealTimeType),
     * so it must stay numeric.
     */
    public static final int REAL_TIME_TYPE = 1;

    /**
     * Being transient, the row key is left out of Java serialization, so a deserialized copy comes
     * back with key null.
     */
    private transient Long key;
    /**
     * Not unique: a value row and its type row carry the same id, so look rows up by key, or by id
     * together with realTimeType.
     */
    private Long id;
    private String name;
    private String viewName;
    private String viewType;
    /**
     * Boxed, so it is null when no order is given, and sorting must handle null.
     */
    private Integer viewSort;
    private String dataType;
    /**
     * Kept as text whatever dataType says; any parsing happens in the caller.
     */
    private String dataValue;
    private String unitValue;
    /**
     * A text flag, not a boolean, so it has to be compared as a string.
     */
    private String isHidden;
    /**
     * Boxed doubles, so a missing bound is null rather than 0.
     */
    private Double maxRange;
    private Double minRange;
    private String statusValue;
    private String switchingValue;
    private String url;
    /**
     * Time values are kept as text exactly as received; nothing here parses them.
     */
    private String liveTime;
    private String clearTime;
    private String alarmType;
    private String modelName;
    private String seriesName;
    /**
     * null marks a value row and REAL_TIME_TYPE (1) marks a type row; any other number matches
     * neither kind.
     */
    private Integer realTimeType;

    /**
     * Arguments come in this order: key, id, then the remaining fields as declared, ending with
     * realTimeType. key and id are both Long, so swapping them compiles and silently mixes the row
     * key with the shared id.
     */
    public RealTime(Long key, Long id, String name, String viewName, String viewType, Integer viewSort, String dataType, String dataValue, String unitValue, String isHidden, Double maxRange, Double minRange, String statusValue, String switchingValue, String url, String liveTime, String clearTime, String alarmType, String modelName, String seriesName, Integer realTimeType) {
        this.key = key;
        this.id = id;
        this.name = name;
        this.viewName = viewName;
        this.viewType = viewType;
        this.viewSort = viewSort;
        this.dataType = dataType;
        this.dataValue = dataValue;
        this.unitValue = unitValue;
        this.isHidden = isHidden;
        this.maxRange = maxRange;
        this.minRange = minRange;
        this.statusValue = statusValue;
        this.switchingValue = switchingValue;
        this.url = url;
        this.liveTime = liveTime;
        this.clearTime = clearTime;
        this.alarmType = alarmType;
        this.modelName = modelName;
        this.seriesName = seriesName;
        this.realTimeType = realTimeType;
    }

    public RealTime() {
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public Integer getViewSort() {
        return viewSort;
    }

    public void setViewSort(Integer viewSort) {
        this.viewSort = viewSort;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(String unitValue) {
        this.unitValue = unitValue;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public Double getMaxRange() {
        return maxRange;
    }

    public void setMaxRange(Double maxRange) {
        this.maxRange = maxRange;
    }

    public Double getMinRange() {
        return minRange;
    }

    public void setMinRange(Double minRange) {
        this.minRange = minRange;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getSwitchingValue() {
        return switchingValue;
    }

    public void setSwitchingValue(String switchingValue) {
        this.switchingValue = switchingValue;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getClearTime() {
        return clearTime;
    }

    public void setClearTime(String clearTime) {
        this.clearTime = clearTime;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Integer getRealTimeType() {
        return realTimeType;
    }

    public void setRealTimeType(Integer realTimeType) {
        this.realTimeType = realTimeType;
    }

}
