/*
 * Builds FlutterMainActivity under Robolectric and takes its engine's binary messenger. It then
 * pulls out the handlers registered under "NativeToFlutter" and "FlutterToNative" and calls them
 * directly, in the way Dart would. A StandInServer and a logged-in session come first, because the
 * userInfo event carries the logged-in account and the session id. The Reply class records each
 * answer, so a test can check both how many answers came back and what kind each was.
 */
package com.galvedex.teslayun.flutter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.model.server.request.RequestServer;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The Flutter screen's channels, called as the Dart side would (nothing in the app starts the screen). */
@RunWith(RobolectricTestRunner.class)
public class FlutterMainActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Running the main looper's queued tasks before the server stops lets work the calls
        // posted finish against a live server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** What a Dart call got back. */
    private static final class Reply implements MethodChannel.Result {
        /**
         * Each answer is one entry, so an equality check against a one-element list also proves
         * only one answer came back.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void success(Object result) {
            got.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // Errors are stored as "error " plus their code, which never equals "success" or
            // "notImplemented" in the checks.
            got.add("error " + errorCode);
        }

        @Override
        public void notImplemented() {
            got.add("notImplemented");
        }
    }

    private static BinaryMessenger open() {
        // setup() takes the activity through create and resume, so its engine and channel handlers
        // are in place before the messenger is returned.
        FlutterActivity flutter = Robolectric.buildActivity(FlutterMainActivity.class).setup().get();
        return flutter.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    @Test
    public void dartGetsTheUserAndItsCallsAreAnswered() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        BinaryMessenger messenger = open();

        List<Object> events = new ArrayList<>();
        ((EventChannel.StreamHandler) messenger.getMessageHandler("NativeToFlutter")).onListen(null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add(event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void endOfStream() {
            }
        });
        // Exactly one event arrives on subscribing.
        assertEquals(1, events.size());
        Map<String, Object> event = (Map<String, Object>) events.get(0);
        assertEquals("userInfo", event.get("method"));
        Map<String, String> data = (Map<String, String>) event.get("data");
        assertTrue(data.get("userInfo").contains("\"userAccount\":\"demo@teslayun.test\""));
        assertEquals(RequestServer.JSESSIONID, data.get("JSESSIONID"));
        // Without this check, the equality above would also pass if both session ids were empty.
        assertTrue(!RequestServer.JSESSIONID.isEmpty());
        assertEquals("1.0", data.get("appVersionCode"));

        MethodChannel.MethodCallHandler toNative = (MethodChannel.MethodCallHandler) messenger.getMessageHandler("FlutterToNative");
        Reply page = new Reply();
        // The argument map holds the JSON text under "param", here an empty object.
        toNative.onMethodCall(new MethodCall("toNativePage", Collections.singletonMap("param", "{}")), page);
        assertEquals(Collections.singletonList("success"), page.got);

        toNative.onMethodCall(new MethodCall("backDesktop", null), new Reply());
        // backDesktop shows up as a started activity: the home screen intent, action MAIN with
        // category HOME.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        Reply unknown = new Reply();
        toNative.onMethodCall(new MethodCall("scanCode", null), unknown);
        assertEquals(Collections.singletonList("notImplemented"), unknown.got);

        // The pay fields go in as one JSON string under "param", the same shape toNativePage
        // takes.
        toNative.onMethodCall(new MethodCall("openWeChatSmallApp", Collections.singletonMap("param",
                "{\"cmbOrderId\":\"C1\",\"orderId\":\"O1\",\"encryptedTradeInfo\":\"E1\",\"merId\":\"M1\","
                        + "\"encryptedCmbOrderId\":\"EC1\",\"cmbMiniAppId\":\"gh_pay\"}")), new Reply());
        // The pay mini program request reaches WeChat's SDK, which turns it down: WeChat is not installed here.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }
}
