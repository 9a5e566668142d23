package com.galvedex.teslayun.enums;

/**
 * 标识网络请求方式:
 * BASIC_MODULE：使用基本服务域名进行网络请求；
 * NON_BASIC_MODULE：为其它方式，即非基本功能网络请求。
 */

public enum NetworkServiceTypeEnum {

    /*** 基本服务功能模块 */
    BASIC_MODULE,

    /*** 非基本服务功能模块 */
    NON_BASIC_MODULE
}
