package com.galvedex.teslayun.constant;

//返回码常量

public class ResponseCodeConstant {

    /**
     * 服务器帐号禁用
     */
    public static final int SERVER_ACCOUNT_FORBID = 20000;

    /**
     * 服务器帐号登录到别的设备上
     */
    public static final int SERVER_ACCOUNT_LOGIN_OTHER_DEVICE = 20001;

    /**
     * 服务器帐号密码错误返回码
     */
    public static final int SERVER_ACCOUNT_PASSWORD_WRONG = 20002;

    /**
     * 数据返回后更新机组看板界面
     */
    public static final int RESPONSE_FOCUS_GENSET = 20003;

    /**
     * 实时参数界面
     */
    public static final int RESPONSE_REAL_TIME_EDIT = 20004;

    /**
     * 监视设备重新选取
     */
    public static final int RESPONSE_VIDEO_ENQUIPMENT_ADD = 20005;
}
