/*
 * Bean holding the newest version's name, download address, force flag and release notes in three
 * languages. Every field is a string and stays null until set.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * Newest app (or wgt / device firmware) version: code is the version name, url the download,
 * forceFlag "Y" forces the update; release notes in three languages.
 */
public class VersionVO {

    /**
     * Text, not a number: comparing two version names as strings puts "1.10" before "1.9".
     */
    private String code;
    private String url;
    /**
     * Held as a string, so test it with "Y".equals(forceFlag); any other value, including null, is
     * not "Y".
     */
    private String forceFlag;
    private String vermsg;
    private String enVermsg;
    private String twVermsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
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
