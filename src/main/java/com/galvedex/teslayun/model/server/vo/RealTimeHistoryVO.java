/*
 * Holds one history record of a real-time value: its address, control code, time, reading and
 * names. Primitive fields read 0 until set, and the object fields read null.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * 历史记录
 */
public class RealTimeHistoryVO {
    private int addressId;
    /**
     * The name is spelled controCodeId here and in the accessors, so callers must use that
     * spelling.
     */
    private int controCodeId;
    /**
     * The time is stored as text exactly as received and is never parsed in this class.
     */
    private String liveTime;
    /**
     * The reading is a float, so very large or very precise values lose accuracy.
     */
    private float liveValue;
    private String name;
    private String seriesName;
    private String typeId;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getControCodeId() {
        return controCodeId;
    }

    public void setControCodeId(int controCodeId) {
        this.controCodeId = controCodeId;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public float getLiveValue() {
        return liveValue;
    }

    public void setLiveValue(float liveValue) {
        this.liveValue = liveValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
