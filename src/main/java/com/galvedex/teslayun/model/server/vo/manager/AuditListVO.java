/*
 * Carries one review request as a plain bean of getters and setters, with no behavior of its own;
 * every field starts null or zero until set. Being Serializable lets a whole instance travel as an
 * extra, so any field added later must itself be serializable.
 */
package com.galvedex.teslayun.model.server.vo.manager;

import java.io.Serializable;

/**
 * A review request (join, face, add). typeId 5 join / 2 face / else add; status "0" waiting,
 * "1" rejected, "2" passed. Serializable extra under AuditListVO.class.getName().
 */
public class AuditListVO implements Serializable {

    private Long id;
    private String headUrl;
    private String loginUserName;
    private String userName;
    /**
     * The date arrives as ready-made text; nothing here parses or formats it.
     */
    private String createDate_str;
    /**
     * An int, so an unset value reads as 0, which falls into the "add" branch of the type rule.
     */
    private int typeId;
    private String dataName;
    /**
     * A String, not an int: compare it with "0", "1" or "2" using equals. An unset status is null,
     * which matches none of them.
     */
    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate_str() {
        return createDate_str;
    }

    public void setCreateDate_str(String createDate_str) {
        this.createDate_str = createDate_str;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
