/*
 * Android Parcelable record of one flow card: identity numbers, channel, work and device states
 * with their refresh times, card dates, usage figures and the owning host id. writeToParcel and
 * the Parcel constructor move all seventeen fields in one fixed order, and CREATOR is the entry
 * point the platform uses to rebuild instances. Only the workStatus and deviceStatus getters
 * replace null with an empty string. Every other String getter can return null, and surplusFlow
 * and alarmFlow are doubles that default to 0.0.
 */
package com.galvedex.teslayun.model.server.vo.cat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视图流量卡详细信息
 */
public class FlowCarVO implements Parcelable {
    /**
     * Static factory that Parcelable requires. createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<FlowCarVO> CREATOR = new Creator<FlowCarVO>() {
        @Override
        public FlowCarVO createFromParcel(Parcel in) {
            return new FlowCarVO(in);
        }

        @Override
        public FlowCarVO[] newArray(int size) {
            return new FlowCarVO[size];
        }
    };
    private String id; //流量卡 ID
    private String name; //流量卡名称
    private String iccid; //流量卡 ICCID 号
    private String imsi; //流量卡 IMSI 号
    private String cardStatus; //通道状态
    private String workStatus; //工作状态
    private String wordRefreshDate; //工作状态刷新时间
    private String deviceStatus; //上报设备状态
    private String deviceRefreshDate; //设备状态刷新时间
    private String openCardDate; //开卡时间
    private String expireDate; //有效期
    /**
     * Kept as a String, while surplusFlow and alarmFlow are doubles, so comparing usage against
     * those figures needs parsing first.
     */
    private String monthlyFlow; //当月已用流量
    private String monthlyFlowTime; //当月流量所在月
    private String maxFlow; //每月可用流量
    private double surplusFlow; //剩余流量
    private String hostId;
    private double alarmFlow; //警戒流量

    public double getAlarmFlow() {
        return alarmFlow;
    }

    public void setAlarmFlow(double alarmFlow) {
        this.alarmFlow = alarmFlow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getWorkStatus() {
        return workStatus == null ? "" : workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWordRefreshDate() {
        return wordRefreshDate;
    }

    public void setWordRefreshDate(String wordRefreshDate) {
        this.wordRefreshDate = wordRefreshDate;
    }

    public String getDeviceStatus() {
        return deviceStatus == null ? "" : deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceRefreshDate() {
        return deviceRefreshDate;
    }

    public void setDeviceRefreshDate(String deviceRefreshDate) {
        this.deviceRefreshDate = deviceRefreshDate;
    }

    public String getOpenCardDate() {
        return openCardDate;
    }

    public void setOpenCardDate(String openCardDate) {
        this.openCardDate = openCardDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getMonthlyFlow() {
        return monthlyFlow;
    }

    public void setMonthlyFlow(String monthlyFlow) {
        this.monthlyFlow = monthlyFlow;
    }

    public String getMonthlyFlowTime() {
        return monthlyFlowTime;
    }

    public void setMonthlyFlowTime(String monthlyFlowTime) {
        this.monthlyFlowTime = monthlyFlowTime;
    }

    public String getMaxFlow() {
        return maxFlow;
    }

    public void setMaxFlow(String maxFlow) {
        this.maxFlow = maxFlow;
    }

    public double getSurplusFlow() {
        return surplusFlow;
    }

    public void setSurplusFlow(double surplusFlow) {
        this.surplusFlow = surplusFlow;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    /**
     * Leaves every String null and both doubles at 0.0; fields are then filled through the
     * setters.
     */
    public FlowCarVO() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. The Parcel constructor must read the same types in
        // exactly this sequence; for example, surplusFlow is the 15th value and uses writeDouble.
        // Adding, removing or reordering a field on one side only shifts every later read.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iccid);
        dest.writeString(this.imsi);
        dest.writeString(this.cardStatus);
        dest.writeString(this.workStatus);
        dest.writeString(this.wordRefreshDate);
        dest.writeString(this.deviceStatus);
        dest.writeString(this.deviceRefreshDate);
        dest.writeString(this.openCardDate);
        dest.writeString(this.expireDate);
        dest.writeString(this.monthlyFlow);
        dest.writeString(this.monthlyFlowTime);
        dest.writeString(this.maxFlow);
        // The doubles sit between strings, so a String/double mismatch at this position misaligns
        // both hostId and alarmFlow on read.
        dest.writeDouble(this.surplusFlow);
        dest.writeString(this.hostId);
        dest.writeDouble(this.alarmFlow);
    }

    /**
     * Reads values back in writeToParcel's order. It is protected, so CREATOR and subclasses can
     * call it, but other classes outside the package cannot.
     */
    protected FlowCarVO(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.iccid = in.readString();
        this.imsi = in.readString();
        this.cardStatus = in.readString();
        this.workStatus = in.readString();
        this.wordRefreshDate = in.readString();
        this.deviceStatus = in.readString();
        this.deviceRefreshDate = in.readString();
        this.openCardDate = in.readString();
        this.expireDate = in.readString();
        this.monthlyFlow = in.readString();
        this.monthlyFlowTime = in.readString();
        this.maxFlow = in.readString();
        // readDouble here must match the writeDouble at the same position, or every later field is
        // read from the wrong bytes.
        this.surplusFlow = in.readDouble();
        this.hostId = in.readString();
        this.alarmFlow = in.readDouble();
    }
}
