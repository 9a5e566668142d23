/*
 * Holds two search results side by side: a list of GensetVO units and a list of MemberVO people.
 * Each getter returns a new empty list when its field is null.
 */
package com.galvedex.teslayun.model.server.vo.merge;

import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

import java.util.ArrayList;
import java.util.List;

public class UnitOrUserVo {

    /**
     * ユニット結果
     * Unit results
     */
    private List<GensetVO> unitList;
    /**
     * 人の結果
     * People's results
     */
    private List<MemberVO> userList;

    public List<GensetVO> getUnitList() {
        // The empty list is made fresh on each call and never stored. Items added to it are lost
        // until setUnitList is called.
        return unitList == null ? new ArrayList<>() : unitList;
    }

    public void setUnitList(List<GensetVO> unitList) {
        this.unitList = unitList;
    }

    public List<MemberVO> getUserList() {
        return userList == null ? new ArrayList<>() : userList;
    }

    public void setUserList(List<MemberVO> userList) {
        this.userList = userList;
    }
}
