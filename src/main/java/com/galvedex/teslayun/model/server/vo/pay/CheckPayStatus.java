/*
 * Holds one optional PayManagerVO; hostExceed stays null when the reply has no such entry, so null
 * is the ordinary case.
 */
package com.galvedex.teslayun.model.server.vo.pay;

/**
 * Reply of a unit registration: hostExceed is set when the host's service has run out
 * (exceedFlag "Y").
 */
public class CheckPayStatus {

    private PayManagerVO hostExceed;

    public PayManagerVO getHostExceed() {
        return hostExceed;
    }

    public void setHostExceed(PayManagerVO hostExceed) {
        this.hostExceed = hostExceed;
    }
}
