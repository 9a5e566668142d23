package com.galvedex.teslayun.model.server.vo.gensetadd;

/**
 * A host type (hostType list) or the reply of the first-add check.
 */
public class GensetIsAdd {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
