/*
 * Serializable result of an add operation: a success boolean, a gateway name, a boxed department
 * id that can be null, and a second boolean, flag, that nothing in this class interprets. Both
 * booleans default to false, so an unset result reads as failure.
 */
package com.galvedex.teslayun.model.server.vo.genset;

import java.io.Serializable;

public class GensetAddResultVO implements Serializable {

    private boolean result; //添加结果 true-成功，false-失败
    private String cloudName; //网关名称
    private Long deptId; //机构 ID
    private boolean flag;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
