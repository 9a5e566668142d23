/*
 * Wrapper around one list of MemberVO. The list is null, not empty, when never set, so check it
 * before iterating.
 */
package com.galvedex.teslayun.model.server.vo;

import java.util.List;

/**
 * One page of members (getMemberList).
 */
public class MemberStatisticsVO {

    private List<MemberVO> list;

    public List<MemberVO> getList() {
        return list;
    }

    public void setList(List<MemberVO> list) {
        this.list = list;
    }
}
