/*
 * Bean for one member whose identity rests on id alone. Both equals and hashCode read only id, so
 * sets and list lookups treat two instances with the same id as one member, whatever their other
 * fields hold.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * A company member. Two members are equal when their ids are equal: the member picker marks the
 * already chosen members with instances that carry only an id. isAdd is local (already granted
 * access in the add-member list). Serializable extra under MemberVO.class.getName().
 */
public class MemberVO implements Serializable {

    private Long id;
    private String name;
    private String userAccount;
    private String pictureUrl;
    private String status;          // "0" shown as disabled
    private Long authorityId;       // department id
    private Long roleId;
    private String viewName;        // role name
    /**
     * Primitive, so it is false by default; its accessors are isAdd and setAdd because the field
     * name already starts with "is".
     */
    private boolean isAdd;

    @Override
    public boolean equals(Object o) {
        // The same instance is equal to itself even when id is null, which keeps equals reflexive
        // for members without an id.
        if (this == o) {
            return true;
        }
        // A member without an id equals no other instance, so two members without ids stay
        // distinct. Subclass instances also pass this instanceof test.
        if (!(o instanceof MemberVO) || id == null) {
            return false;
        }
        // Long.equals compares values, so a member with id 5 equals another with id 5 even when
        // they hold different Long objects.
        return id.equals(((MemberVO) o).id);
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: equal ids give equal hashes, and members without ids all
        // hash to 0. Changing id after adding a member to a HashSet leaves it in its old bucket,
        // where lookups no longer find it.
        return id == null ? 0 : id.hashCode();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(Long authorityId) {
        this.authorityId = authorityId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
