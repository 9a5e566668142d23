// Stand-in for Baidu Location SDK's com.baidu.location.LocationClientOption (Baidu Location is not served):
// keeps the requested settings.
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;
    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean locationNotify;

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    /** Milliseconds between fixes; below 1000 means one fix only. */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }

    public boolean isOpenGps() { return openGps; }
    public String getCoorType() { return coorType; }
    public int getScanSpan() { return scanSpan; }
}
