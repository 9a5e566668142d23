/*
 * Bean pairing a category id with its display name. The id is a boxed Long, so it is null when
 * unset, and callers that unbox it must check first.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * FAQ category; its id selects the category's questions. Serializable extra.
 */
public class CommonProblemsTypeVO implements Serializable {

    private Long id;
    private String name;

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
}
