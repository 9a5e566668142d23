/*
 * Wrapper around one GensetVO list, which is null rather than empty when never set, so check it
 * before iterating.
 */
package com.galvedex.teslayun.model.server.vo.genset;

import java.util.List;

/**
 * Gensets to show on the map.
 */
public class GensetMapStatsVO {

    private List<GensetVO> list;

    public List<GensetVO> getList() {
        return list;
    }

    public void setList(List<GensetVO> list) {
        this.list = list;
    }
}
