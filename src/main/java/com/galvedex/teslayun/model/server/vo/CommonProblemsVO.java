/*
 * Bean pairing an FAQ entry's id with its title; both start null and are set only through the
 * setters.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * One FAQ entry; the answer page is help/toH5Page?id=<id>. Serializable extra.
 */
public class CommonProblemsVO implements Serializable {

    /**
     * Boxed, so an unset id stays null rather than 0.
     */
    private Long id;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
