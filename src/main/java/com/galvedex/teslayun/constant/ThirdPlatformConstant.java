/*
 * Gathers the app IDs, keys and secrets the app passes to outside platforms for login, statistics,
 * face recognition, per-vendor push and error or usage reporting. Each is a compile-time string
 * constant, so Java copies it into every class that reads it. A changed value therefore takes
 * effect only after those classes are rebuilt.
 */
package com.galvedex.teslayun.constant;

public class ThirdPlatformConstant {

    /**********************************友盟第三方平台*************************************
     *登录*
     */
// 微信
    public final static String WECHAT_APP_ID =                  "YOUR_WECHAT_APP_ID";

    /**
     * Used together with WECHAT_APP_ID; the pair should come from the same registration.
     */
    public final static String WECHAT_SECRET =                  "YOUR_WECHAT_SECRET";

    /**
     * 统计友盟appkey
     */
    public final static String UMENG_KEY =                     "YOUR_UMENG_KEY";

    /******************************************************************************************
     * 人脸识别
     **********************************************************************************/
    public static final String FACE_RECOGNITION_API_KEY =                       "YOUR_FACE_RECOGNITION_API_KEY";
    /**
     * Paired with FACE_RECOGNITION_API_KEY; both are needed for the same account.
     */
    public static final String FACE_RECOGNITION_SECRET_KEY =                    "YOUR_FACE_RECOGNITION_SECRET_KEY";

    /**********************************各个第三方推送平台*************************************
     *小米
     */
    public static final String PUSH_XIAOMI_ID =                                 "YOUR_XIAOMI_APP_ID";

    /**
     * Each push vendor block pairs an identifier with a key.
     */
    public static final String PUSH_XIAOMI_KEY =                                "YOUR_XIAOMI_APP_KEY";

    /**
     * 魅族
     */
    public static final String PUSH_MEIZU_ID =                                 "YOUR_MEIZU_APP_ID";

    public static final String PUSH_MEIZU_KEY =                                "YOUR_MEIZU_APP_KEY";

    /**
     * oppo
     */
    public static final String PUSH_OPPO_KEY =                                 "YOUR_OPPO_APP_KEY";

    /**
     * OPPO pairs a key with a secret rather than an ID with a key.
     */
    public static final String PUSH_OPPO_SECRET =                              "YOUR_OPPO_APP_SECRET";
    /**
     * 谷歌FCM生成
     */

    public static final String PUSH_FCM_API_KEY =                              "YOUR_FCM_API_KEY";

    /**
     * FCM needs four values: API key, application ID, project ID and sender ID.
     */
    public static final String PUSH_FCM_APPLICATION_ID =                       "YOUR_FCM_APPLICATION_ID";

    public static final String PUSH_FCM_PROJECT_ID =                           "YOUR_FCM_PROJECT_ID";

    public static final String PUSH_FCM_SEND_ID =                              "YOUR_FCM_SENDER_ID";


    /**
     * TencentBugly
     */
    public static final String TENCENT_BUGLY_APP_ID =                           "YOUR_BUGLY_APP_ID";


    /**
     * TencentMTA
     */
    public static final String TENCENT_MTA_APP_KEY =                            "YOUR_MTA_APP_KEY";//腾讯网站分析
}
