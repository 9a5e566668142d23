/*
 * Plain holder of a name, a cloud name and a department id. Only name can be set through a method,
 * so cloudName and deptId stay null unless they are populated without setters.
 */
package com.galvedex.teslayun.model.server.vo.gensetadd;

/**
 * A host type (hostType list) or the reply of the first-add check; that reply names the cloud
 * (cloudName, deptId) when the cat is registered in another one.
 */
public class GensetIsAdd {

    private String name;
    private String cloudName;
    private Long deptId;

    public String getCloudName() {
        return cloudName;
    }

    public Long getDeptId() {
        return deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
