/*
 * Serializable holder for four values returned together: two booleans, result and flag, which both
 * start false, and a cloud name and department id, which start null until a caller sets them.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

public class GensetAddResultVO implements Serializable {
	private boolean result;
	private String cloudName;
	private Long deptId;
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
