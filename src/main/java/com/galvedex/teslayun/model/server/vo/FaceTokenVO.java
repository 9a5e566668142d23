/*
 * Holds a token string and its lifetime. Because expires_in is a primitive long, a reply without
 * it reads as 0 rather than null.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * Baidu AIP access token reply (field names are the reply's keys).
 */
public class FaceTokenVO {

    private String access_token;
    /**
     * To turn this into a deadline, add expires_in * 1000 to the current epoch milliseconds; for
     * example, 2592000 seconds is 30 days.
     */
    private long expires_in;  // seconds

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
