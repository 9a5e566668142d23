/*
 * Plain entity for one department search entry, mapped to its table by DeptSearchHistoryDao, which
 * reads and writes the four fields in constructor order.
 */
package com.galvedex.teslayun.model.database.bean;

import java.io.Serializable;

/**
 * 部门搜索历史（表 DEPT_SEARCH_HISTORY），按 currentTime 倒序列出。
 */
public class DeptSearchHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    /**
     * The name-only constructor leaves this null, so the caller sets it before saving.
     */
    private Long userId;
    private String name;
    /**
     * Epoch milliseconds, used as the sort key for newest-first listing.
     */
    private Long currentTime;

    /**
     * Argument order matches the DAO's column order: id, userId, name, currentTime.
     */
    public DeptSearchHistory(Long id, Long userId, String name, Long currentTime) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.currentTime = currentTime;
    }

    public DeptSearchHistory() {
    }

    /** A new entry for the searched text, stamped with the current time. */
    public DeptSearchHistory(String name) {
        this.name = name;
        this.currentTime = System.currentTimeMillis();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

}
