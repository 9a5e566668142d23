/*
 * Bean carrying a version name, its creation time as ready-made text, and one release-note text
 * per language. All fields are strings that stay null until set.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * Release notes of one app version, in Chinese (vermsg), English and traditional Chinese.
 * Serializable extra under FunctionVO.class.getName().
 */
public class FunctionVO implements Serializable {

    private String code;  // version name
    /**
     * Kept as text, so it is shown exactly as sent and is never parsed or reformatted here.
     */
    private String createTimeStr;
    private String vermsg;
    /**
     * Same notes as vermsg in English; it may be null even when vermsg is set.
     */
    private String enVermsg;
    /**
     * Same notes as vermsg in traditional Chinese; it may be null independently of the other two
     * texts.
     */
    private String twVermsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getVermsg() {
        return vermsg;
    }

    public void setVermsg(String vermsg) {
        this.vermsg = vermsg;
    }

    public String getEnVermsg() {
        return enVermsg;
    }

    public void setEnVermsg(String enVermsg) {
        this.enVermsg = enVermsg;
    }

    public String getTwVermsg() {
        return twVermsg;
    }

    public void setTwVermsg(String twVermsg) {
        this.twVermsg = twVermsg;
    }
}
