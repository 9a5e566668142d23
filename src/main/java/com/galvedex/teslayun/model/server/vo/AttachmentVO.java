/*
 * Single-field bean holding the address of one uploaded file; url is null until it is set.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * One uploaded file as the server returns it (modifyLogo); url is its address.
 */
public class AttachmentVO {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
