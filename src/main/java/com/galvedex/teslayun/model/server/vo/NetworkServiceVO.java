/*
 * Bean pairing a region's shown name with its server address. Both strings stay null until set and
 * are not checked.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * A server region the user can pick; url becomes User.networkServiceUrl.
 */
public class NetworkServiceVO {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
