/*
 * Holds app-wide settings: the paging size, type codes kept as numeric strings, share and download
 * paths, payment result codes and storage keys. Every member is static, and only IS_UPDATE can be
 * reassigned while the app runs.
 */
package com.galvedex.teslayun.constant;

//app常量
public class AppConstant {

	public static final String SERVER_KEY = "SERVER_KEY";

	public static final String SIGN_KEY = "YOUR_SIGN_KEY";

	public static final int INTERVAL = 500;

	/**
	 * Has no leading slash and ends with one, so a file name can be appended directly; the SHARE_
	 * and DOWN_LOAD_ paths instead start with a slash.
	 */
	public static final String URL_PREFIX = "web/images/ioimage/";

	public static final String IMAGE_FORMAT = ".png";

	/**
	 * Boxed Integer rather than int, unlike INTERVAL.
	 */
	public static final Integer ROWS = 20;//每页行数

	public static final String STANDARD_SERVER = "0";//标准服务器

	public static final String STANDARD_LOCK = "6";//工模锁

	public static final String STANDARD_HISTORY = "7";//工模看历史

	public static final String REMOTE_SETTING = "1";//远程设置

	public static final String VIDEO_TYPE = "3";//视频

	/**
	 * Not final, so any class can change it and every reader then sees the new value; it starts as
	 * true.
	 */
	public static boolean IS_UPDATE = true; //是否需要更新

	public static final String SHARE_REAL_TIME_INFO = "/unlogin/toZhxsH5";

	public static final String SHARE_MEMBER_ADD = "/urlmanager/toInvite";

	public static final String SHARE_LOGO_URL = "web/images/app/appicon.png";

	public static final String DOWN_LOAD_APP_URL = "/unlogin/pdadownload";

	/**
	 * 购买相关
	 */
	public static final String ZFB_SUCCESS = "9000";// 支付成功

	/**
	 * These result codes are strings, while PAY_SUCCESS, PAY_FAIL and PAY_CANCEL are ints 0, -1
	 * and -2, so a code must be mapped before it can be compared with them.
	 */
	public static final String ZFB_FAIL = "4000";// 支付失败

	public static final String ZFB_CANCEL = "6001";// 取消支付

	public static final int PAY_SUCCESS = 0;

	public static final int PAY_FAIL = -1;

	public static final int PAY_CANCEL = -2;


	/**
	 * 友盟统计
	 */
	public static final String STAT_EVENT_ID = "HomePage";

	/**
	 * 企业id
	 */
	public static final String COMPANY_ID = "COMPANY_ID";

	/**
	 * 登录信息
	 */
	public static final String SP_LOGIN_INFO = "loginInfo";
}
