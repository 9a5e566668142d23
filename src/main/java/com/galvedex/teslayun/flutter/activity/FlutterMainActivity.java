/*
 * Hosts the Flutter UI and connects its two channels to native code. When the engine is
 * configured, plugins are registered first, and then the FlutterToNative handler and the
 * NativeToFlutter stream are built on the engine's binary messenger and kept in fields. Intents
 * from onCreate and onNewIntent both go through parseIntentData. openFlutterPage sends a page
 * request to Flutter and retries until the event sink exists.
 */
package com.galvedex.teslayun.flutter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.galvedex.teslayun.flutter.FlutterToNative;
import com.galvedex.teslayun.flutter.NativeToFlutter;
import com.galvedex.teslayun.flutter.constant.FlutterConstant;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.Map;

public class FlutterMainActivity extends FlutterActivity {

    private FlutterToNative flutterToNative;
    private NativeToFlutter nativeToFlutter;

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        BinaryMessenger binaryMessenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        // The channel names come from FlutterConstant and must match the names used on the Dart
        // side.
        registerChannel(binaryMessenger);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntentData(getIntent());
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // A running instance that receives a new intent is handled the same way as a fresh launch.
        parseIntentData(intent);
    }

    private void registerChannel(BinaryMessenger binaryMessenger) {
        flutterToNative = new FlutterToNative(this, binaryMessenger, FlutterConstant.CHANNEL_TO_NATIVE);
        nativeToFlutter = new NativeToFlutter(binaryMessenger, FlutterConstant.CHANNEL_TO_FLUTTER);
    }

    /**
     * 解析java端传递来的数据
     */
    private void parseIntentData(Intent intent) {
        if (intent == null) {
            return;
        }
    }

    /**
     * 打开指定的Flutter页面 - 带参数
     * @param paramsMap 页面参数
     */
    private void openFlutterPage(Map<String, String> paramsMap) {
        // 如果Flutter端还没有开始监听，则等待1s之后再处理
        if (nativeToFlutter == null || nativeToFlutter.eventSink == null) {
            // Re-posts itself every 1000 ms on the calling thread's looper until onListen has set
            // the sink, then sends the page map.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openFlutterPage(paramsMap);
                }
            }, 1000);
            return;
        }
        nativeToFlutter.sendMessageToFlutter(FlutterConstant.METHOD_OPEN_FLUTTER_PAGE, paramsMap);
    }
}
