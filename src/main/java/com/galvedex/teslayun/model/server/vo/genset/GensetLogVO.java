/*
 * Holds one operation log entry: operation name, operator account, operator name and creation
 * time, all as strings. Every getter returns an empty string in place of null, so callers can use
 * the values without null checks.
 */
package com.galvedex.teslayun.model.server.vo.genset;

public class GensetLogVO {

    private String viewName; //操作名称
    private String userAccount; //操作人账号
    private String name; //操作人姓名
    /**
     * Arrives as an already-formatted string; nothing here parses or validates it.
     */
    private String createDate_str; //创建时间

    public String getViewName() {
        return viewName == null ? "" : viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getUserAccount() {
        return userAccount == null ? "" : userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateDate_str() {
        return createDate_str == null ? "" : createDate_str;
    }

    public void setCreateDate_str(String createDate_str) {
        this.createDate_str = createDate_str;
    }
}
