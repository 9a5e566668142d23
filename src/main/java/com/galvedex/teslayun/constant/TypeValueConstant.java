/*
 * Holds type values that select a flow: strings for invite and account actions, and ints for
 * entering the real-time screens.
 */
package com.galvedex.teslayun.constant;

//类型值常量

public class TypeValueConstant {
    public final static String MEMBER_INVITE_MSG = "member_invite_msg";

    public final static String MEMBER_INVITE_EMAIL = "member_invite_email"; //邮箱注册的

    public final static String CHANGE_ACCOUNT = "change_account"; //修改账号

    public final static String PASSWORD_FORGET = "password_forget"; //忘记密码

    public final static int ENTER_REAL_TIME_CONTROL =  4; //实时数据进入控制按钮

    /**
     * The ints 0, 1 and 4 are all different, so a switch over them can tell each entry apart.
     */
    public final static int ADAPTER_REAL_TIME_ALARM =  0; //进入报警实时数据

    public final static int ADAPTER_REAL_TIME_ENGINE =  1; //进入发动机实时数据
}
