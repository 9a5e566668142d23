/*
 * Holds the video settings: an app key, a token string and that token's expiry time. The expiry is
 * kept as text and not parsed, so any expiry check must turn it into a time first.
 */
package com.galvedex.teslayun.model.server.vo;

public class VideoConfigVO {
    private String appKey;
    private String yingShiTokenStr;
    private String yingShiTokenExpireTime;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getYingShiTokenStr() {
        return yingShiTokenStr;
    }

    public void setYingShiTokenStr(String yingShiTokenStr) {
        this.yingShiTokenStr = yingShiTokenStr;
    }

    public String getYingShiTokenExpireTime() {
        return yingShiTokenExpireTime;
    }

    public void setYingShiTokenExpireTime(String yingShiTokenExpireTime) {
        this.yingShiTokenExpireTime = yingShiTokenExpireTime;
    }
}
