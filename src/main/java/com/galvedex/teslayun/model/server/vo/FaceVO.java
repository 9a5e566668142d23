/*
 * Bean used in both directions: the client fills unitId, userId, companyId, faceStatus and remark
 * before sending, and reads faceUrl from the reply. Every field is a boxed number or a string, so
 * any field left unset is null.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * Face record of a user for a unit in a company: sent as request body (ids, audit status and
 * remark) and returned with the face photo url. faceStatus: "0" waiting, "1" rejected, "2" passed.
 */
public class FaceVO implements Serializable {

    private Long unitId;
    private Long userId;
    private Long companyId;
    /**
     * Held as a string, so compare it with "2".equals(faceStatus) rather than as a number; a null
     * status matches none of the three codes.
     */
    private String faceStatus;
    private String faceUrl;
    private String remark;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
