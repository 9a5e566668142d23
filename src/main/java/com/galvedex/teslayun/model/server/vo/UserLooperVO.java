/*
 * Result of a user polling call: a boxed status code that may be null, and unit statistics in a
 * GensetStatisticsVO. Java serialization of a non-null unitCount works only if that type is
 * Serializable too.
 */
package com.galvedex.teslayun.model.server.vo;

import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;

import java.io.Serializable;

/**
 * 用户轮询返回
 */

public class UserLooperVO implements Serializable{
    private Integer code;
    private GensetStatisticsVO unitCount;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public GensetStatisticsVO getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(GensetStatisticsVO unitCount) {
        this.unitCount = unitCount;
    }
}
