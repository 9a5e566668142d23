package com.galvedex.teslayun.enums;

/**
 * 标识更新类型:
 * CREW:表示只更新公司相关信息;
 * PERSON:表示只更新个人基本信息;
 */

public enum UpdateTypeEnum {
    /*** 只更新公司相关信息 */
    CREW,
    /*** 只更新个人信息 */
    PERSON
}
