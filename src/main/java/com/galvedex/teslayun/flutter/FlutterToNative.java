/*
 * Receives method calls from the Flutter side over a named MethodChannel and dispatches them by
 * method name. The constructor creates the channel and registers this object as its handler, so
 * calls arrive only after construction. A call may carry a JSON string under "param", which only
 * the WeChat mini program branch uses, passing it on to DCUniMPPresenter.
 */
package com.galvedex.teslayun.flutter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galvedex.teslayun.flutter.constant.FlutterConstant;
import com.galvedex.teslayun.presenter.pay.DCUniMPPresenter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 接收从Flutter过来的消息
 */
public class FlutterToNative implements MethodChannel.MethodCallHandler {

    private static final String PARAM = "param";

    private Activity activity;

    public FlutterToNative(Activity activity, BinaryMessenger binaryMessenger, String channelName) {
        this.activity = activity;
        MethodChannel messageChannel = new MethodChannel(binaryMessenger, channelName);
        messageChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, @NonNull MethodChannel.Result result) {
        String method = methodCall.method;
        // This is null when the call has no "param" argument.
        String jsonData = methodCall.argument(PARAM);

        // This branch and the device ID branch compare names exactly, while the rest ignore case,
        // so "BACKDESKTOP" also matches.
        if (FlutterConstant.METHOD_TO_NATIVE_PAGE.equals(method)) {
            result.success("success");
        } else if (FlutterConstant.METHOD_TO_TAKE_PICTURE.equalsIgnoreCase(method)) {
            // 不做处理
            result.success(null);
        } else if (FlutterConstant.METHOD_TO_BACK_DESKTOP.equalsIgnoreCase(method)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Starting the home screen as a new task moves the app to the background without
            // finishing this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            activity.startActivity(intent);
        } else if (FlutterConstant.METHOD_TO_GET_DEVICE_UNIQUE_ID.equals(method)) {
            // 不做处理
        } else if (FlutterConstant.METHOD_APP_UPGRADE.equalsIgnoreCase(method)) {
            // 不做处理
            result.success(null);
        } else if (FlutterConstant.METHOD_OPEN_WECHAT_MP.equalsIgnoreCase(method)) {
            DCUniMPPresenter.openWeChatSmallApp(jsonData);
        }
        else {
            // Any other method name is reported back to the Dart caller as not implemented.
            result.notImplemented();
        }
    }
}
