/*
 * Mutable, Serializable record of one gateway: its identifiers, flow card, control board,
 * ownership and version or upgrade flags, plus string constants for its status. Getters differ in
 * how they treat null. Most String getters return an empty string instead. hostId, flowCard,
 * startCode, unitName, authorityName and hostStatus return null unchanged. Boxed unitId and deptId
 * can be null, and authorityId is a primitive long that defaults to 0.
 */
package com.galvedex.teslayun.model.server.vo.cat;

import java.io.Serializable;

/**
 * 猫状态信息
 */
public class CatVO implements Serializable {

    private String imei; //IMEI
    private long authorityId; //网络转发服务器
    private String authorityName; //网络转发服务器
    private String hostId; //网关 ID
    private String flowCard; //流量卡号
    private String startCode; //系统启动编码
    private String imeiTypeId; //IMEI类型U-IMEI，I-IMSI，其它-IMEI
    private String cardDate; //开卡时间
    private String controlBrand; //控制板品牌
    private String controlModel; //控制板型号
    private String netWorkType; //2G网址类型
    private Long unitId;
    private String unitName;
    private Long deptId; //部门 ID
    private String lockCode; //微锁信息
    private String flowCardTypeId; //流量卡类型编号
    /**
     * Compared against the constants below, but its getter passes null through. Put the constant
     * first, as in ONLINE.equals(getHostStatus()), which gives false rather than an exception when
     * unset.
     */
    private String hostStatus; //猫在线状态0-在线;1-离开;2-停用;3-停用完成
    /**
     * Accessors are isDefault() and setDefault(boolean), named after the boolean property rather
     * than the field.
     */
    private boolean isDefault; //是否为网关 APP1-是，0-否
    private String appFlag; //当前网关 APP 是否为最新版 1-是，0-否
    private String versionCode; //当前的版本
    private boolean remoteUpgrade; //该网关是否可以被远程升级

    /**
     * 云猫是否在线
     */
    public final static String ONLINE = "0"; //在线
    public final static String OFFLINE = "1"; //离线
    public final static String STOPUSE = "2"; //停用
    public final static String STOP = "3"; //停用完成
    /**
     * A status value outside the four that the hostStatus field comment lists.
     */
    public final static String OTHER = "-1";

    public String getImeiTypeId() {
        // Returns "" for null so callers can call String methods directly. The same pattern
        // repeats in the getters down to getNetWorkType.
        return imeiTypeId == null ? "" : imeiTypeId;
    }

    public void setImeiTypeId(String imeiTypeId) {
        this.imeiTypeId = imeiTypeId;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLockCode() {
        return lockCode == null ? "" : lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    public String getFlowCardTypeId() {
        return flowCardTypeId == null ? "" : flowCardTypeId;
    }

    public void setFlowCardTypeId(String flowCardTypeId) {
        this.flowCardTypeId = flowCardTypeId;
    }

    public boolean isRemoteUpgrade() {
        return remoteUpgrade;
    }

    public void setRemoteUpgrade(boolean remoteUpgrade) {
        this.remoteUpgrade = remoteUpgrade;
    }

    public String getVersionCode() {
        return versionCode == null ? "" : versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppFlag() {
        return appFlag == null ? "" : appFlag;
    }

    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Boxed Long: null when unset, and auto-unboxing it into a long then throws
     * NullPointerException.
     */
    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getCardDate() {
        return cardDate == null ? "" : cardDate;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public String getControlBrand() {
        return controlBrand == null ? "" : controlBrand;
    }

    public void setControlBrand(String controlBrand) {
        this.controlBrand = controlBrand;
    }

    public String getControlModel() {
        return controlModel == null ? "" : controlModel;
    }

    public void setControlModel(String controlModel) {
        this.controlModel = controlModel;
    }

    public String getNetWorkType() {
        return netWorkType == null ? "" : netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    /**
     * From here on the String getters have no fallback and return null when the field was never
     * set.
     */
    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    /**
     * Primitive, so an unset id reads as 0 rather than null; 0 cannot be told apart from a real 0.
     */
    public long getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(long authorityId) {
        this.authorityId = authorityId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getFlowCard() {
        return flowCard;
    }

    public void setFlowCard(String flowCard) {
        this.flowCard = flowCard;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns null when unset; see the note on the hostStatus field for comparing it with the
     * constants.
     */
    public String getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(String hostStatus) {
        this.hostStatus = hostStatus;
    }
}
