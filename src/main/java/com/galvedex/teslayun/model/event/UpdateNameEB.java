/*
 * A value passed over EventBus from a picker back to the screen that opened it; the receiver
 * checks msg to decide whether name and authorityId are meant for it.
 */
package com.galvedex.teslayun.model.event;

/**
 * EventBus event: a name / id pair was chosen elsewhere; msg says what it is ("depart": the
 * department, authorityId its id).
 */
public class UpdateNameEB {

    private String name;
    private Long authorityId;
    private String msg;

    public UpdateNameEB(String name, Long authorityId, String msg) {
        this.name = name;
        this.authorityId = authorityId;
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public Long getAuthorityId() {
        return authorityId;
    }

    public String getMsg() {
        return msg;
    }
}
