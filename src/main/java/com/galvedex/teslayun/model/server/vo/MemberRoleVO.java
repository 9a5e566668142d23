/*
 * Bean pairing a role id with the name shown for it.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * A role a member can be given; viewName is its display name.
 */
public class MemberRoleVO {

    /**
     * Boxed Long, so an unset id is null and must not be unboxed without a check.
     */
    private Long id;
    private String viewName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
