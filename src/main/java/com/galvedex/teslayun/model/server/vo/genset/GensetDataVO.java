/*
 * Generic page wrapper; T is fixed by the type the caller decodes into.
 */
package com.galvedex.teslayun.model.server.vo.genset;

import java.util.List;

/**
 * A page of rows with the total row count (total is shown as text).
 */
public class GensetDataVO<T> {

    private List<T> rows;
    /**
     * A string, so parse it before using it as a number; rows.size() is only this page's count.
     */
    private String total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
