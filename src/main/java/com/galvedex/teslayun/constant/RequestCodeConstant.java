/*
 * Gives each request a distinct int code so that the callback can tell which request came back.
 * The small codes lie between 0x62 and 0x6E (98 to 110), and the rest run from 0x3E8 to 0x3F7
 * (1000 to 1015). A new code must avoid all of these values.
 */
package com.galvedex.teslayun.constant;

//请求码常量

public class RequestCodeConstant {

    //判断权限集合
    public static final int PERMISSION_ALL = 0x62;

    //回调的返回码
    public static final int COMMON_EDIT_CODE = 0x64;

    //打电话常量
    public static final int CALL_PHONE = 0x63;

    //默认选取图片
    public static final int SELECT_IMAGE = 0x3E8;

    //二维码扫描
    public static final int QR_CODE_SCAN = 0x3E9;

    /**
     * 当前用户所属企业所有成员列表
     */
    public static final int MEMBER_ALL_ITEM = 0x3EA;

    /**
     * 邀请了的当前用户所属企业所有成员列表
     */
    public static final int MEMBER_ALL_ITEM_BACK = 0x3EB;

    /**
     * 当前用户所属企业机组列表
     */
    public static final int GENSET_EDIT = 0x3EC;

    /**
     * 当前用户所属企业是否邀请比较
     */
    public static final int GENSET_EDIT_BACK = 0x3ED;

    /**
     * 当前用户部门列表
     */
    public static final int CAT_EDIT_BACK = 0x3EE;

    /**
     * 当前企业部门
     */
    public static final int CAT_ALL_ITEM = 0x3EF;

    /**
     * Continues the run that starts at SELECT_IMAGE 0x3E8 (1000); this is 0x3F0 (1008).
     */
    public static final int CAT_ALL_ITEM_BACK = 0x3F0;

    /**
     * 远程控制省份和密码
     */
    public static final int REMOTE_CONTROL_CODE = 0x3F1;

    /**
     * 监视器相关
     */
    public static final int CAT_IMEI_CARD = 0x69;

    /**
     * Codes 0x65 to 0x69 (101 to 105) sit between COMMON_EDIT_CODE 0x64 (100) and
     * REQUEST_ADD_MONITOR 0x6E (110), so 106 to 109 are the only free values in that range.
     */
    public static final int CAT_TRAFFIC_CARD = 0x65;

    public static final int CAT_UNIT_NAME = 0x66;

    public static final int CAT_UNIT_CONTROL_CODE = 0x67;

    public static final int CAT_UNIT_LOCK_CODE = 0x68;

    public static final int MAP_SEARCH_GENSET = 0x3F2;

    public static final int REAL_TIME_ALARM_STAT_CHOICE_PARM = 0x3F3;

    public static final int REQUEST_FOCUS_GENSET = 0x3F4;

    public static final int REQUEST_REAL_TIME_EDIT = 0x3F5;

    public static final int REQUEST_VIDEO_ENQUIPMENT_ADD = 0x3F6;

    public static final int REQUEST_ADD_MONITOR = 0x6E;

    /**
     * The highest code in the 1000 run, 0x3F7 (1015); 0x3F8 is the next value not in use.
     */
    public static final int REQUEST_MEMBER_INFO_EDIT = 0x3F7;
}
