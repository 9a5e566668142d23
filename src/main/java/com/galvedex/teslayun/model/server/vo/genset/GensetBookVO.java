/*
 * Holds one entry with a numeric id, a remark and a creation-time string. The two String getters
 * return an empty string in place of null, while getId can return null.
 */
package com.galvedex.teslayun.model.server.vo.genset;

public class GensetBookVO {

    private Long id;
    private String remark;
    private String createDate_str;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateDate_str() {
        return createDate_str == null ? "" : createDate_str;
    }

    public void setCreateDate_str(String createDate_str) {
        this.createDate_str = createDate_str;
    }
}
