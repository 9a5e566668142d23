/*
 * Groups a device version, a CatVO host record and a nested upgrade-status bean into one mutable
 * holder. Each getter returns the stored reference as is, so any of the three can be null until
 * its setter runs.
 */
package com.galvedex.teslayun.model.server.vo.cat;

import com.galvedex.teslayun.model.server.vo.VersionVO;

public class CatUpgradeStateVO {
    private VersionVO deviceVersion;
    private CatVO host;
    private HostUpgradeBean hostUpgrade;

    public VersionVO getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(VersionVO deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public HostUpgradeBean getHostUpgrade() {
        return hostUpgrade;
    }

    public void setHostUpgrade(HostUpgradeBean hostUpgrade) {
        this.hostUpgrade = hostUpgrade;
    }

    public CatVO getHost() {
        return host;
    }

    public void setHost(CatVO host) {
        this.host = host;
    }

    /**
     * Wraps only a status string, which is null until set; no status values are defined in this
     * class.
     */
    public static class HostUpgradeBean {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
