/*
 * Plain bean for one accumulated traffic counter. Its field names double as the upload JSON names,
 * so renaming a field changes the uploaded data. The dates are text, not numbers, so they are
 * written and compared as strings.
 */
package com.galvedex.teslayun.model.database.bean;

import java.io.Serializable;

/**
 * 流量统计（表 TRAFFIC_STATS）：按 flowType、netWorkType、serviceUrl、userAccount 累计 rateSize 字节。
 * 字段名即上传 appflow/addflow 时的 JSON 名；createDate、updateDate 为 "yyyy-MM-dd HH:mm:ss" 文本。
 */
public class TrafficStats implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Row key, boxed so it is null until the row is inserted.
     */
    private Long id;
    private String flowType;
    private String netWorkType;
    private String serviceUrl;
    /**
     * Device identifier text, stored as given.
     */
    private String imei;
    private String systemName;
    private String deviceType;
    /**
     * One of the four grouping fields, with flowType, netWorkType and serviceUrl. A row is meant
     * for one combination of the four, so a changed value needs a different row.
     */
    private String userAccount;
    private String userName;
    /**
     * Boxed byte count. null means nothing has been counted yet, so code that adds to it must
     * check for null before unboxing.
     */
    private Long rateSize;
    /**
     * Uses the fixed-width yyyy-MM-dd HH:mm:ss form, so plain string comparison puts these dates
     * in time order, e.g. "2023-01-09 08:00:00" sorts before "2023-01-10 07:00:00".
     */
    private String createDate;
    /**
     * Same text format as createDate, so the two can be compared as strings.
     */
    private String updateDate;

    /**
     * Argument order matches the field order. Nine of the twelve arguments are Strings, so
     * swapping two of them still compiles, and the values are stored under the wrong names.
     */
    public TrafficStats(Long id, String flowType, String netWorkType, String serviceUrl, String imei, String systemName, String deviceType, String userAccount, String userName, Long rateSize, String createDate, String updateDate) {
        this.id = id;
        this.flowType = flowType;
        this.netWorkType = netWorkType;
        this.serviceUrl = serviceUrl;
        this.imei = imei;
        this.systemName = systemName;
        this.deviceType = deviceType;
        this.userAccount = userAccount;
        this.userName = userName;
        this.rateSize = rateSize;
        this.createDate = createDate;
        this.updateDate = updateDate;
    }

    public TrafficStats() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getRateSize() {
        return rateSize;
    }

    public void setRateSize(Long rateSize) {
        this.rateSize = rateSize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

}
