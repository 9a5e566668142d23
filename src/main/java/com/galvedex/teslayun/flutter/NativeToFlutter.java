/*
 * Pushes native data to Flutter over a named EventChannel. The constructor registers this object
 * as the stream handler. Once Flutter listens, onListen keeps the sink and at once sends the
 * logged-in user and, if one is cached, the genset data. Each message is a map with "method" and
 * "data" keys, built by sendMessageToFlutter, which drops messages while no sink is held.
 */
package com.galvedex.teslayun.flutter;

import com.blankj.utilcode.util.AppUtils;
import com.galvedex.teslayun.flutter.constant.FlutterConstant;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.JsonParseUtil;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送java给Flutter的消息
 */
public class NativeToFlutter implements EventChannel.StreamHandler {

    // 机组信息
    public static GensetVO gensetVO;
    /**
     * These fields are static, so other code can set the genset info before any listener exists,
     * and onListen reads them together.
     */
    public static String oilPercent;
    public static String oilValue;

    /**
     * This stays null until onListen runs, and it is public so callers can check whether Flutter
     * is listening yet.
     */
    public EventChannel.EventSink eventSink; //用于发送到Flutter 数据

    public NativeToFlutter(BinaryMessenger binaryMessenger, String channelName) {
        new EventChannel(binaryMessenger, channelName).setStreamHandler(this);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        this.eventSink = events;

        //页面成功加载之后给Flutter发送消息
        User user = UserDBHelper.getInstance().queryLoginUser();
        // With no logged-in user, the user message is skipped entirely.
        if (user != null) {
            Map<String, String> userInfoArgs = new HashMap<>();
            userInfoArgs.put("userInfo", JsonParseUtil.objToJson(user));
            userInfoArgs.put("JSESSIONID", RequestServer.JSESSIONID);
            userInfoArgs.put("appVersionCode", AppUtils.getAppVersionName());
            sendMessageToFlutter(FlutterConstant.METHOD_USER_INFO, userInfoArgs);
        }

        if (gensetVO != null) {
            Map<String, String> gensetVOArgs = new HashMap<>();
            gensetVOArgs.put("gensetVO", JsonParseUtil.objToJson(gensetVO));
            gensetVOArgs.put("oilPercent", oilPercent);
            gensetVOArgs.put("oilValue", oilValue);
            sendMessageToFlutter(FlutterConstant.METHOD_GENSET_INFO, gensetVOArgs);
        }
    }

    @Override
    public void onCancel(Object arguments) {

    }

    /**
     * For example, ("userInfo", args) is sent as {method: "userInfo", data: args}.
     */
    public void sendMessageToFlutter(String method, Object param) {
        if (eventSink != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("method", method);
            map.put("data", param);
            eventSink.success(map);
        }
    }
}
