/*
 * Plain holder pairing a host id string with a server path string; both start null and the getters
 * return them unchanged, with no fallback value.
 */
package com.galvedex.teslayun.model.server.vo.cat;

public class CatJsonVO {

    private String hostid;
    private String serverPath;

    public String getHostid() {
        return hostid;
    }

    public void setHostid(String hostid) {
        this.hostid = hostid;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }
}
