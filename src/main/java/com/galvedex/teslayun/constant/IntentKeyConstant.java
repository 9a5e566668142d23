/*
 * Lists the extra names that screens use to pass values to one another, for company, genset,
 * member, edit, web view, login and control data. A value is read back only under the same key
 * string, so the sender and the reader must use the same constant. Values mix upper case, lower
 * case and camelCase, so each must be copied exactly.
 */
package com.galvedex.teslayun.constant;

/**
 * intent key
 */
public class IntentKeyConstant {

	/**
	 * Equal character for character to AppConstant.COMPANY_ID.
	 */
	public static final String COMPANY_ID = "COMPANY_ID";

	public static final String QR_CODE_SCAN_ENTER_CLASS_NAME = "qr_code_scan_enter_class_name";

	public static final String QR_CODE_SCAN_AFTER_TO_ACTIVITY = "qr_code_scan_after_to_activity";

	/**
	 * Differs from QR_CODE_SCAN_RESULT only by the _key suffix; the two are separate keys, so
	 * using one for the other reads back nothing.
	 */
	public static final String QR_CODE_SCAN_RESULT_KEY = "qr_code_scan_result_key";

	public static final String QR_CODE_SCAN_RESULT = "qr_code_scan_result";

	public static final String LEFT_MENU_RED_POINT = "left_menu_red_point";

	public static final String CAT_ID = "cat_id";

	public static final String GENSET_CODE_IDS = "genset_code_ids";

	public static final String GENSET_LIST = "genset_list";

	public static final String GENSET_STATUS = "genset_status";

	public static final String MEMBER_LIST = "member_list";

	public static final String FINANCIAL_INFO = "financial_info";

	public static final String REMOTE_CONTROL_CODE = "remote_control_code";

	public static final String REAL_TIME_SETTING_TYPE = "real_time_setting_type";

	/**
	 * The cat, user and enterprise edit screens each have their own title, content and server
	 * parameter keys, so their extras never overwrite one another.
	 */
	public static final String CAT_COMMENT_EDIT_TITLE = "CAT_COMMENT_EDIT_TITLE";

	public static final String CAT_COMMENT_EDIT_CONTENT = "CAT_COMMENT_EDIT_CONTENT";

	public static final String CAT_COMMENT_EDIT_SERVER_PARAMETER = "CAT_COMMENT_EDIT_SERVER_PARAMETER";

	public static final String USER_INPUT_CONTENT = "USER_INPUT_CONTENT";

	public static final String ENTERPRISE_INPUT_CONTENT = "ENTERPRISE_INPUT_CONTENT";

	public static final String USER_COMMENT_EDIT_TITLE = "USER_COMMENT_EDIT_TITLE";

	public static final String USER_COMMENT_EDIT_CONTENT = "USER_COMMENT_EDIT_CONTENT";

	public static final String USER_COMMENT_EDIT_SERVER_PARAMETER = "USER_COMMENT_EDIT_SERVER_PARAMETER";

	public static final String ENTERPRISE_COMMENT_EDIT_TITLE = "ENTERPRISE_COMMENT_EDIT_TITLE";

	public static final String ENTERPRISE_COMMENT_EDIT_CONTENT = "ENTERPRISE_COMMENT_EDIT_CONTENT";

	public static final String ENTERPRISE_COMMENT_EDIT_SERVER_PARAMETER = "ENTERPRISE_COMMENT_EDIT_SERVER_PARAMETER";

	public static final String ACCOUNT = "ACCOUNT";

	public static final String MEMBER_INVITE_TYPE = "member_invite_type";

	public static final String WEB_VIEW_URL = "web_view_url";

	public static final String WEB_VIEW_TITLE = "web_view_title";

	public static final String TITLE_KEY = "TITLE_KEY";

	/**
	 * CamelCase, unlike most keys here; CONTROL_COMMAND follows the same style.
	 */
	public static final String INVITE_CODE = "inviteCode";

	public static final String GENSET_STATISTICS_DATA = "genset_statistics_data";

	public static final String GENSET_DETAIL_EDIT_TITLE = "genset_detail_edit_title";

	public static final String GENSET_DETAIL_EDIT_TYPE = "genset_detail_edit_type";

	/**
	 * A key name only; the lower-case password_forget in TypeValueConstant is a value and does not
	 * match this key.
	 */
	public static final String PASSWORD_FORGET = "PASSWORD_FORGET";

	public static final String PREVIEW_IMAGE = "PREVIEW_IMAGE";

	public static final String MERGE_TYPE = "MERGE_TYPE";

	public static final String CONTROL_COMMAND = "controlCommand";

	public static final String LOGIN_PHONE = "login_phone";

	public static final String GROUP_ID = "group_id";

	public static final String ADAPTER_REAL_TIME = "adapter_real_time";

	public static final String REGISTER_OR_CHANGE_ACCOUNT = "REGISTER_OR_CHANGE_ACCOUNT";

	public static final String SHARE_IS_VISIBLE = "share_is_visible";

	public static final String LOGOUT_MESSAGE = "logout_message";

	public static final String IS_CONTROL = "IS_CONTROL";

}
