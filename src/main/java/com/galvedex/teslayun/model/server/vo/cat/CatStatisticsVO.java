/*
 * Bean pairing one page of CatVO hosts with three state counts. The counts are ints, so a reply
 * without them reads as 0, and list is null rather than empty when absent.
 */
package com.galvedex.teslayun.model.server.vo.cat;

import java.util.List;

/**
 * One page of hosts plus the host counts per state, shown in the tab titles.
 */
public class CatStatisticsVO {

    private List<CatVO> list;
    /**
     * None of the three counts is derived from list, whose size only counts the hosts on this
     * page.
     */
    private int onLineCount;
    private int offLineCount;
    private int notActiveCount;

    public List<CatVO> getList() {
        return list;
    }

    public void setList(List<CatVO> list) {
        this.list = list;
    }

    public int getOnLineCount() {
        return onLineCount;
    }

    public void setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
    }

    public int getOffLineCount() {
        return offLineCount;
    }

    public void setOffLineCount(int offLineCount) {
        this.offLineCount = offLineCount;
    }

    public int getNotActiveCount() {
        return notActiveCount;
    }

    public void setNotActiveCount(int notActiveCount) {
        this.notActiveCount = notActiveCount;
    }
}
