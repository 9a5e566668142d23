/*
 * Shared names for the Flutter bridge: the two channel names and the method names carried in calls
 * and events. Both sides must use the same strings for a message to match.
 */
package com.galvedex.teslayun.flutter.constant;

public interface FlutterConstant {
    String FLUTTER_PARAMETER_KEY = "flutterParameterKey";          // 跳转Flutter页面的固定kay

    // 通信通道名字
    String CHANNEL_TO_FLUTTER = "NativeToFlutter";          // 发送java数据给Flutter的通道名字
    String CHANNEL_TO_NATIVE = "FlutterToNative";           // 接收Flutter数据的通道名字

    // 方法名字
    String METHOD_TO_NATIVE_PAGE = "toNativePage";          // 切换到本地页面
    String METHOD_TO_TAKE_PICTURE = "takePicture";          // 拍照
    String METHOD_TO_BACK_DESKTOP = "backDesktop";          // 返回桌面
    String METHOD_TO_GET_DEVICE_UNIQUE_ID = "getDeviceUniqueId";   // 获取设备唯一标识
    String METHOD_APP_UPGRADE = "appUpgrade";               // 版本升级

    /**
     * userInfo, gensetInfo and openFlutterPage go from native code to Flutter as an event's
     * "method" value, while openWeChatSmallApp arrives from Flutter.
     */
    String METHOD_USER_INFO = "userInfo";                   // 登录用户信息
    String METHOD_GENSET_INFO = "gensetInfo";               // 机组信息
    String METHOD_OPEN_FLUTTER_PAGE = "openFlutterPage";    // 打开Flutter页面
    String METHOD_OPEN_WECHAT_MP = "openWeChatSmallApp";    // 打开微信支付小程序
}
